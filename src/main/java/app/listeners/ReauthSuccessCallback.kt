package app.listeners

import android.widget.Toast
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference

/**
 * Once the user has signed in again, deletes the old backup at path and tells the user.
 */
class ReauthSuccessCallback(val storage: StorageReference, val path: String?, val activity: Profile) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        val backup = if (path == null) storage else storage.child(path)
        backup.delete().addOnSuccessListener {
            Toast.makeText(activity, activity.resources.getString(R.string.backup_reset), Toast.LENGTH_SHORT).show()
        }
    }
}
