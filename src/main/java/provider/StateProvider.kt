package provider

import android.os.Bundle

/** Gives its state to be saved. */
fun interface StateProvider {
    fun saveState(): Bundle
}
