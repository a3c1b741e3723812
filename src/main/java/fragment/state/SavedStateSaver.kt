/*
 * Produces a saved-state Bundle. Kind 0 delegates to the fragment host, and any other kind gathers
 * a state handle's values into one bundle.
 */
package fragment.state

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

import handle.StateHandle

class SavedStateSaver(val owner: Any, val kind: Int) : SavedStateRegistry.SavedStateProvider {
  override fun saveState(): Bundle {
    return when (kind) {
      0 -> {
        val owner = owner as FragmentHost
        owner.saveAllState()
      }
      else -> {
        val registry = owner as StateHandle
        val restoredKeys = registry.flows
        val copy = restoredKeys.toMap()
        // Writes each flow's current value back under its key, iterating over a copy.
        for ((k, v) in copy) {
          val b = v.value
          registry.set(b, k)
        }

        val registered = registry.providers
        val restoredSavedState = registered.toMap()
        // Providers run after flows, so for a shared key the provider's bundle is set last.
        for ((k, v) in restoredSavedState) {
          val state = v.saveState()
          registry.set(state, k)
        }

        // Every stored entry becomes a key-value pair for bundleOf.
        val pairs = registry.values.map { entry ->
          val key = entry.key
          val value = entry.value
          Pair(key, value)
        }
        return bundleOf(*pairs.toTypedArray())
      }
    }
  }
}
