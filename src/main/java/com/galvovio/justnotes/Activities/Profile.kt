/*
 * Shows who is signed in and a two-column grid of six settings items. A click is routed by the
 * item's title resource id to backup, restore, reset, reload, verification or sign-out. Every
 * action needs a current Firebase user, so clicks while signed out do nothing. The cloud copy
 * lives at user/<uid>/database.aes in Firebase Storage. Restore downloads it into
 * filesDir/databasebackup/database.aes, which is the file a DatabaseBackup with default settings
 * reads. Results of the asynchronous tasks come back through listener objects that receive this
 * activity.
 */
package com.galvovio.justnotes.Activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DatabaseRestoreCallback
import app.listeners.DialogCancelListener
import app.listeners.DialogClickHandler
import app.listeners.ProfileItemListener
import app.listeners.ResetFailureListener
import app.listeners.SignOutCallback
import app.listeners.TaskCompleteListener
import app.listeners.ToastFailureListener
import app.ui.ProfileAdapter
import app.ui.ProfileItem
import backup.DatabaseBackup
import com.galvovio.justnotes.R
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.storage.FirebaseStorage
import java.io.File

/**
 * The account screen: who is signed in, and the settings items for the cloud backup and the account.
 */
class Profile : AppCompatActivity(), ProfileItemListener {
    /**
     * Taken once per activity, but currentUser is read again on every click.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    lateinit var userEmailText: TextView
    lateinit var loginBtn: Button
    lateinit var accountOptions: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        userEmailText = findViewById(R.id.user_email)
        loginBtn = findViewById(R.id.login_btn)
        accountOptions = findViewById(R.id.account_options)
        // Each title resource id also serves as the item's id, which onProfileClick switches on.
        val items = listOf(
            item(R.string.cloud_backup, R.drawable.ic_backup, R.string.cloud_backup_hint),
            item(R.string.cloud_restore, R.drawable.ic_restore, R.string.cloud_restore_hint),
            item(R.string.reset_backup, R.drawable.ic_reset, R.string.reset_backup_hint),
            item(R.string.update_profile, R.drawable.ic_profile, R.string.update_profile_hint),
            item(R.string.verify_email, R.drawable.ic_verify, R.string.verify_email_hint),
            item(R.string.sign_out, R.drawable.ic_sign_out, R.string.sign_out_hint),
        )
        val list = findViewById<RecyclerView>(R.id.settings_list)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = ProfileAdapter(this, items, this)
        // A null user shows the signed-out state.
        updateUserInfo(auth.currentUser)
    }

    private fun item(title: Int, icon: Int, subtitle: Int) = ProfileItem(title, icon, getString(title), getString(subtitle))

    /** Signed in: the e-mail and the account's items; signed out: the sign-in hint and button. */
    fun updateUserInfo(user: FirebaseUser?) {
        // The sign-in prompt also shows for a user without an e-mail.
        userEmailText.text = user?.email ?: getString(R.string.need_sign_in)
        loginBtn.visibility = if (user == null) View.VISIBLE else View.GONE
        accountOptions.visibility = if (user == null) View.GONE else View.VISIBLE
    }

    fun onDatabaseRestored() {
        Toast.makeText(this, getString(R.string.database_restored), Toast.LENGTH_SHORT).show()
    }

    override fun onProfileClick(item: ProfileItem) {
        // Signed out: the click is ignored, since every branch needs the user or its uid.
        val user = auth.currentUser ?: return
        val uid = user.uid
        val storage = FirebaseStorage.getInstance().reference
        // Restore downloads from this path and reset deletes it.
        val backupPath = "user/$uid/database.aes"
        when (item.id) {
            // Backup starts only after the user confirms. The OK handler gets the uid, a new
            // DatabaseBackup and the storage root.
            R.string.cloud_backup -> MaterialAlertDialogBuilder(this)
                .setMessage(R.string.backup_confirm)
                .setPositiveButton(R.string.ok, DialogClickHandler(uid, this, DatabaseBackup(this), this, storage))
                .setNegativeButton(R.string.cancel, DialogCancelListener(4))
                .show()
            R.string.cloud_restore -> {
                val file = File(filesDir, "databasebackup/database.aes")
                // The download can only be written once its folder exists.
                file.parentFile!!.mkdirs()
                storage.child(backupPath).getFile(file)
                    .addOnSuccessListener(DatabaseRestoreCallback(DatabaseBackup(this), this, uid, this))
                    .addOnFailureListener(ToastFailureListener(this, 0))
            }
            // A failed delete hands the uid, storage root and path to ResetFailureListener.
            R.string.reset_backup -> storage.child(backupPath).delete()
                .addOnFailureListener(ResetFailureListener(this, uid, storage, backupPath))
            // Reload and verification share one listener class, told apart by 0 and 1.
            R.string.update_profile -> anyTask(user.reload()).addOnCompleteListener(TaskCompleteListener(this, 0))
            R.string.verify_email -> anyTask(user.sendEmailVerification()).addOnCompleteListener(TaskCompleteListener(this, 1))
            R.string.sign_out -> {
                auth.signOut()
                // signOut returns at once, so the callback is invoked right away with null.
                SignOutCallback(this, 0)(null)
            }
        }
    }

    /**
     * Task is invariant, so this unchecked cast lets a Task<Void> take the shared completion
     * listener.
     */
    @Suppress("UNCHECKED_CAST")
    private fun anyTask(task: Task<*>) = task as Task<Any?>
}
