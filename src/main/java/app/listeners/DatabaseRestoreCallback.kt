/*
 * Runs after a storage download finishes. It points the given DatabaseBackup request at the local
 * note database with encryption on and the uid as password, then starts a restore whose result
 * goes to LogResultCallback in mode 1.
 */
package app.listeners

import backup.DatabaseBackup
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.Notes.NoteDatabase
import com.google.firebase.storage.FileDownloadTask

class DatabaseRestoreCallback(
    val request: DatabaseBackup,
    val context: Profile,
    val uid: String?,
    val activity: Profile
) : (FileDownloadTask.TaskSnapshot) -> Unit {

    override fun invoke(snapshot: FileDownloadTask.TaskSnapshot) {
        request.database = NoteDatabase.getDatabase(context)
        request.backupLocation = 1
        request.encrypted = true
        request.encryptPassword = uid.toString()

        request.onCompleteListener(LogResultCallback(activity, 1))
        // restore() is called only after every field and the completion listener are set.
        request.restore()
    }
}
