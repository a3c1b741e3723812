/*
 * Shows a short toast once an upload succeeds and ignores the snapshot. The text is read from
 * activity's resources, while context hosts the toast.
 */
package app.listeners

import android.widget.Toast
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask

/**
 * Tells the user the backup is uploaded.
 */
class UploadSuccessCallback(val mode: Int, val context: Profile, val activity: Profile) : OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        Toast.makeText(context, activity.resources.getString(R.string.backup_uploaded), Toast.LENGTH_SHORT).show()
    }
}
