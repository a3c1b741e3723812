/*
 * Drives the Profile activity under Robolectric with a signed-in Firebase user. FirebaseStorage
 * writes to a local cache folder, so uploaded backups show up as files there. Tests lay out the
 * settings RecyclerView at a fixed size, click rows by title text, and press dialog buttons. After
 * each action they idle the main looper so posted work runs, then read the latest toast. Sign-in
 * comes before the activity is built; each test signs out and closes the databases afterwards.
 */
package com.galvovio.justnotes.Activities

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DialogClickHandler
import app.listeners.ToastFailureListener
import backup.DatabaseBackup
import com.galvovio.justnotes.R
import com.galvovio.justnotes.closeDatabases
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val auth = FirebaseAuth.getInstance()
    private lateinit var profile: Profile
    private lateinit var cloud: File

    @Before
    fun start() {
        auth.signInWithEmailAndPassword("ada@example.com", "secret")
        profile = Robolectric.buildActivity(Profile::class.java).setup().get()
        cloud = File(profile.cacheDir, "cloud")
        // Points storage at this directory, so the tests can check uploads as plain files.
        FirebaseStorage.getInstance().folder = cloud
    }

    @After
    fun stop() {
        auth.signOut()
        closeDatabases()
    }

    /**
     * Path of the current user's uploaded backup; reading it while signed out would throw at
     * currentUser!!.
     */
    private val backup get() = File(cloud, "user/${auth.currentUser!!.uid}/database.aes")

    private fun layOut(): RecyclerView {
        val list = profile.findViewById<RecyclerView>(R.id.settings_list)
        // Without measure and layout the RecyclerView has no child views to find or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1600)
        return list
    }

    private fun click(title: Int) {
        val list = layOut()
        // Matches rows on their title text; exactly one laid-out row must carry it, or single
        // throws.
        val text = profile.getString(title)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.settings_item_title).text == text }.performClick()
        // Work posted by the click runs only when the main looper idles, so this comes before any
        // assertion.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun showsTheAccountStateAndSignsOut() {
        assertEquals("ada@example.com", profile.userEmailText.text.toString())
        assertEquals(View.VISIBLE, profile.accountOptions.visibility)
        assertEquals(View.GONE, profile.loginBtn.visibility)

        click(R.string.sign_out)
        assertEquals(profile.getString(R.string.need_sign_in), profile.userEmailText.text.toString())
        assertEquals(View.VISIBLE, profile.loginBtn.visibility)
        assertEquals(View.GONE, profile.accountOptions.visibility)
        assertEquals(profile.getString(R.string.signed_out), toast())
    }

    @Test
    fun cardsKeepTheirWidthWhenBoundAgain() {
        layOut()
        idle()
        // Width of the first card once layout has settled; binding all items again must not change
        // it.
        val width = layOut().getChildAt(0).width
        layOut().adapter!!.notifyDataSetChanged()
        layOut()
        idle()
        assertEquals(width, layOut().getChildAt(0).width)
    }

    @Test
    fun backsUpToTheCloudAndRestores() {
        // With a null first argument the handler reports guest_signin and uploads nothing, not
        // even under user/null.
        DialogClickHandler(null, profile, DatabaseBackup(profile), profile, FirebaseStorage.getInstance().reference)
            .onClick(null, DialogInterface.BUTTON_POSITIVE)
        idle()
        assertEquals(profile.getString(R.string.guest_signin), toast())
        assertFalse(File(cloud, "user/null/database.aes").exists())

        // Before any upload, restoring reports that no backup file exists.
        click(R.string.cloud_restore)
        assertEquals(profile.getString(R.string.file_not_exists_backups), toast())

        click(R.string.cloud_backup)
        // Confirming the backup dialog uploads to the signed-in user's path and reports
        // backup_uploaded.
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(backup.isFile)
        assertEquals(profile.getString(R.string.backup_uploaded), toast())

        click(R.string.cloud_restore)
        assertEquals(profile.getString(R.string.database_restored), toast())
    }

    @Test
    fun resettingTheBackupAsksForThePassword() {
        // Choosing reset shows this toast at once, before the password dialog is answered.
        click(R.string.reset_backup)
        assertEquals(profile.getString(R.string.databank_old_didnt_opened), toast())
        val password = ShadowDialog.getLatestDialog().findViewById<TextInputEditText>(R.id.password)
        // A wrong password gives the recent-login hint, and nothing is reset.
        password.setText("wrong")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(profile.getString(R.string.profile_recent_login_hint), toast())

        click(R.string.reset_backup)
        backup.parentFile!!.mkdirs()
        backup.writeText("old backup")
        // With the sign-in password and a file at the backup path, confirming deletes that file.
        ShadowDialog.getLatestDialog().findViewById<TextInputEditText>(R.id.password).setText("secret")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(profile.getString(R.string.backup_reset), toast())
        assertFalse(backup.exists())

        click(R.string.reset_backup)
        // The negative button only closes the dialog.
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun profileUpdateAndVerificationReportTheirResults() {
        click(R.string.update_profile)
        assertEquals(profile.getString(R.string.profile_settings_updated), toast())
        click(R.string.verify_email)
        assertEquals(profile.getString(R.string.profile_verification_send_hint), toast())

        val source = TaskCompletionSource<Void>()
        val failure = IllegalStateException("offline")
        // ToastFailureListener hands the exception to the TaskCompletionSource, so its task fails
        // with that same instance.
        ToastFailureListener(source, 2).onFailure(failure)
        assertSame(failure, source.task.exception)
    }
}
