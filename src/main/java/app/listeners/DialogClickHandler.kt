/*
 * Serves as the positive-button listener for two Profile dialogs, and which constructor built it
 * fixes its behaviour. One path encrypts a copy of the note database with the uid as password,
 * uploads the local databasebackup/database.aes file and reports success through
 * UploadSuccessCallback. The other reauthenticates the current user with the typed password,
 * passes success to ReauthSuccessCallback and failure to ToastFailureListener in mode 1.
 */
package app.listeners

import android.content.DialogInterface
import android.net.Uri
import android.widget.Toast
import backup.DatabaseBackup
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.storage.StorageReference
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.R
import java.io.File

/**
 * Mode 0 backs up the local database and uploads it to storage,
 * mode 1 reauthenticates the user with the password entered in the dialog.
 */
class DialogClickHandler : DialogInterface.OnClickListener {
    /**
     * Only the constructors set this: 1 for the password constructor, 0 for the backup one.
     * onClick treats any value other than 0 as the reauthenticate path.
     */
    val mode: Int
    val uid: String?
    val activity: Profile
    /**
     * Holds the password field in mode 1 and the Profile used as context in mode 0, and onClick
     * casts it back according to mode.
     */
    val target: Any?
    val storage: StorageReference
    /**
     * Holds the optional string in mode 1 and the DatabaseBackup in mode 0, cast back in onClick.
     */
    val extra: Any?

    constructor(uid: String?, activity: Profile, password: TextInputEditText,
                storage: StorageReference, uriString: String?) {
        this.mode = 1
        this.uid = uid
        this.activity = activity
        this.target = password
        this.storage = storage
        this.extra = uriString
    }

    constructor(uid: String?, activity: Profile, step: DatabaseBackup, context: Profile,
                storage: StorageReference) {
        this.mode = 0
        this.uid = uid
        this.activity = activity
        this.target = context
        this.storage = storage
        this.extra = step
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val backup = extra as DatabaseBackup
                val context = target as Profile
                // Without a uid there is no storage path, so the handler shows a toast and returns
                // before any backup or upload starts.
                if (uid == null) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.guest_signin),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                backup.database = NoteDatabase.getDatabase(context)
                backup.backupLocation = 1
                backup.backupFileName = "database"
                backup.encrypted = true
                backup.encryptPassword = uid.toString()
                backup.onCompleteListener(BackupLogCallback(1))
                backup.backup()

                // The remote object sits under the uid, so uid abc uploads to
                // user/abc/database.aes.
                val fileRef = storage.child("user/$uid/database.aes")
                val file: File = File(context.filesDir, "databasebackup/database.aes")

                val task = fileRef.putFile(Uri.fromFile(file))
                task.addOnSuccessListener(UploadSuccessCallback(1, context, activity))
            }

            else -> {
                // credential stays null when uid is null, so reauthentication is skipped and the
                // click does nothing.
                val credential = if (uid != null) {
                    val password = (target as TextInputEditText).text.toString()
                    EmailAuthProvider.getCredential(uid, password)
                } else {
                    null
                }

                if (credential != null) {
                    val authResult = activity.auth.currentUser?.reauthenticate(credential)

                    authResult!!.addOnSuccessListener(
                        ReauthSuccessCallback(
                            storage,
                            extra as String?,
                            activity
                        )
                    )
                        .addOnFailureListener(ToastFailureListener(activity, 1))
                }
            }
        }
    }
}
