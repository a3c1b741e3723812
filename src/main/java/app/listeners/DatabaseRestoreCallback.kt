package app.listeners

import backup.DatabaseBackup
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.Notes.NoteDatabase

class DatabaseRestoreCallback(
    val request: DatabaseBackup,
    val context: Profile,
    val uid: String?,
    val activity: Profile
) : (com.google.firebase.storage.b_2) -> Unit {

    override fun invoke(snapshot: com.google.firebase.storage.b_2) {
        request.database = NoteDatabase.getDatabase(context)
        request.backupLocation = 1
        request.encrypted = true
        request.encryptPassword = uid.toString()

        request.onCompleteListener(LogResultCallback(activity, 1))
        request.restore()
    }
}
