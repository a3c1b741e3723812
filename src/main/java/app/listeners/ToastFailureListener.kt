/*
 * Handles a failed task in one of three ways, set by mode and by what target holds. Modes 0 and 1
 * cast target to the Profile activity and each show a different short toast. Any other mode
 * expects a TaskCompletionSource and fails it with the same exception.
 */
package app.listeners

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R

class ToastFailureListener(
    val target: Any,
    val mode: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                val activity = target as Profile
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.file_not_exists_backups),
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                val activity = target as Profile
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.profile_recent_login_hint),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // In this mode target must be a TaskCompletionSource; any other type throws
                // ClassCastException at this cast.
                val taskCompletionSource = target as TaskCompletionSource<*>
                taskCompletionSource.setException(e)
            }
        }
    }
}
