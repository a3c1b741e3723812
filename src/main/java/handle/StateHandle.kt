package handle

import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Saved values by key, with the flows and state providers that stand for some of them.
 */
class StateHandle {
    val values = LinkedHashMap<String, Any?>()
    val flows = LinkedHashMap<String, MutableStateFlow<Any?>>()
    val providers = LinkedHashMap<String, SavedStateRegistry.SavedStateProvider>()

    fun set(value: Any?, key: String) {
        values[key] = value
        flows[key]?.value = value
    }
}
