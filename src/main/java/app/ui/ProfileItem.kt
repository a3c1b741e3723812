package app.ui

/**
 * One settings item of the Profile screen; id is its title's string resource.
 */
class ProfileItem(val id: Int, val icon: Int, val title: String, val subtitle: String)
