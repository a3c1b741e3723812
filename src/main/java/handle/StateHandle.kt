package handle

import kotlinx.coroutines.flow.MutableStateFlow
import provider.StateProvider

/**
 * Saved values by key, with the flows and state providers that stand for some of them.
 */
class StateHandle {
    val values = LinkedHashMap<String, Any?>()
    val flows = LinkedHashMap<String, MutableStateFlow<Any?>>()
    val providers = LinkedHashMap<String, StateProvider>()

    fun set(value: Any?, key: String) {
        values[key] = value
        flows[key]?.value = value
    }
}
