/*
 * When the watched operation fails, it shows a toast and opens a password dialog. The dialog's
 * Reset button is a mode-1 DialogClickHandler that reauthenticates with the typed password, and
 * Cancel goes to DialogCancelListener(4).
 */
package app.listeners

import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.StorageReference
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R

class ResetFailureListener(
    val activity: Profile,
    val uid: String?,
    val storage: StorageReference,
    val password: String?
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Toast.makeText(
            activity,
            activity.resources.getString(R.string.databank_old_didnt_opened),
            Toast.LENGTH_SHORT
        ).show()
        val dialog = MaterialAlertDialogBuilder(activity)
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_enter_password, null)
        // The field is handed to DialogClickHandler, which reads its text only when Reset is
        // clicked, not at this point.
        val passwordEditText = dialogView.findViewById<TextInputEditText>(R.id.password)
        dialog.setView(dialogView)
        // The password string held by this listener becomes the handler's extra and is forwarded
        // to ReauthSuccessCallback after reauthentication succeeds.
        dialog.setPositiveButton(R.string.reset, DialogClickHandler(uid, activity, passwordEditText, storage, password))
        dialog.setNegativeButton(R.string.cancel, DialogCancelListener(4))
        dialog.create().show()
    }
}
