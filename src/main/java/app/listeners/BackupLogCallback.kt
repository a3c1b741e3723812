/*
 * Writes a backup's success flag, message and exit code to the debug log, in the shape of a
 * DatabaseBackup listener.
 */
package app.listeners

import android.util.Log

/**
 * Logs how a backup ended.
 */
class BackupLogCallback(val mode: Int) : (Boolean, String, Int) -> Unit {
    override fun invoke(success: Boolean, message: String, exitCode: Int) {
        Log.d("ContentValues", "backup success: $success, message: $message, exitCode: $exitCode")
    }
}
