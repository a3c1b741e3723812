/*
 * Runs after sign-out completes and puts the Profile screen back in its signed-out state. The
 * email line shows the sign-in prompt, the login button appears, the account options are hidden,
 * and a short toast confirms the sign-out.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R

class SignOutCallback(
    val activity: Profile,
    val mode: Int
) : (Void?) -> Unit {

    override fun invoke(result: Void?) {
        // Both branches are identical, so the mode value does not change the result.
        when (mode) {
            0 -> {
                activity.userEmailText.setText(activity.resources.getString(R.string.need_sign_in))
                activity.loginBtn.visibility = View.VISIBLE
                // GONE rather than INVISIBLE also frees the space the account options took in the
                // layout.
                activity.accountOptions.visibility = View.GONE
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.signed_out),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                activity.userEmailText.setText(activity.resources.getString(R.string.need_sign_in))
                activity.loginBtn.visibility = View.VISIBLE
                activity.accountOptions.visibility = View.GONE
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.signed_out),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
