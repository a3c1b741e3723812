/*
 * Logs the success flag, message and exit code that a DatabaseBackup run reports, and calls the
 * activity's onDatabaseRestored only when the run succeeded.
 */
package app.listeners

import android.util.Log
import com.galvovio.justnotes.Activities.Profile

class LogResultCallback(
    val activity: Profile,
    val mode: Int
) : (Boolean, String, Int) -> Unit {

    override fun invoke(success: Boolean, message: String, exitCode: Int) {
        // Both branches do the same thing, so every mode value behaves identically.
        when (mode) {
            0 -> {
                Log.d("ContentValues", "success: $success, message: $message, exitCode: $exitCode")
                if (success) {
                    activity.onDatabaseRestored()
                }
            }

            else -> {
                Log.d("ContentValues", "success: $success, message: $message, exitCode: $exitCode")
                if (success) {
                    activity.onDatabaseRestored()
                }
            }
        }
    }
}
