package fragment.state

import android.os.Bundle

/**
 * Holds the saved state of each fragment it hosts, by the fragment's tag.
 */
class FragmentHost {
    val fragmentStates = LinkedHashMap<String, Bundle>()

    fun saveAllState(): Bundle = Bundle().apply {
        fragmentStates.forEach { (tag, state) -> putBundle(tag, state) }
    }
}
