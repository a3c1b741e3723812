package app.listeners

import app.ui.ProfileItem

/** Told which settings item was clicked. */
fun interface ProfileItemListener {
    fun onProfileClick(item: ProfileItem)
}
