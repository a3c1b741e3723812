/*
 * Reports the outcome of a profile-related Task to the user, with the reaction chosen by mode.
 * Mode 1 shows a long hint toast only when the task succeeds and stays silent on failure. Mode 0
 * and every other value refresh the displayed user info from the current auth user on success and
 * show an error toast on failure.
 */
package app.listeners

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R

class TaskCompleteListener(
    val activity: Profile,
    val mode: Int
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            0 -> {
                if (task.isSuccessful) {
                    // The user is read from auth only once the task has succeeded, not captured
                    // when the listener was built.
                    val currentUser = activity.auth.currentUser
                    activity.updateUserInfo(currentUser)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.profile_settings_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.general_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                if (task.isSuccessful) {
                    // LENGTH_LONG keeps this toast on screen longer than the short ones in the
                    // other branches.
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.profile_verification_send_hint),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                // These are the same steps as mode 0, so any mode other than 1 gets the
                // update-and-toast handling.
                if (task.isSuccessful) {
                    val currentUser = activity.auth.currentUser
                    activity.updateUserInfo(currentUser)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.profile_settings_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.general_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
