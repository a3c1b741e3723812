/*
 * Besides the JCA engine and clock roles, implements ProfileInstaller callbacks that discard every
 * call, and applyCompatPadding, which copies a CardView's radius and compat flags into its
 * RoundRectDrawable and then sets matching shadow padding on the holder. Its companion derives AES
 * keys with PBKDF2 and keeps a generated backup password in SharedPreferences; Components.encrypt
 * and decrypt call both with their nonce as salt.
 */
package crypto

import android.content.SharedPreferences

import androidx.profileinstaller.ProfileInstaller

import app.ui.CardShadow
import app.ui.CardViewDelegate
import app.ui.RoundRectDrawable

import com.google.android.datatransport.runtime.time.Clock
import com.google.crypto.tink.subtle.EngineWrapper

import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Provider
import java.security.SecureRandom

import javax.crypto.KeyAgreement
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.random.asKotlinRandom

/**
 * Which JCA class getInstance() builds is chosen by providerType, and getTime() returns wall-clock milliseconds.
 */
class CryptoUtils(val providerType: Int) : EngineWrapper<Any>, Clock, ProfileInstaller.DiagnosticsCallback {

    public override fun onDiagnosticReceived(code: Int, data: Any?) {
    }

    public override fun onResultReceived(code: Int, data: Any?) {
    }

    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Type 9 yields a KeyAgreement, 10 a KeyPairGenerator and any other value, 7 included, a
     * MessageDigest; a null provider uses the default lookup.
     */
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (providerType) {
            9 -> provider?.let { KeyAgreement.getInstance(algorithm, it) } ?: KeyAgreement.getInstance(algorithm)
            10 -> provider?.let { KeyPairGenerator.getInstance(algorithm, it) } ?: KeyPairGenerator.getInstance(algorithm)
            else -> provider?.let { MessageDigest.getInstance(algorithm, it) } ?: MessageDigest.getInstance(algorithm)
        }
    }


    fun applyCompatPadding(holder: CardViewDelegate, radius: Float) {
        // Both casts throw ClassCastException when the holder's objects are of another type.
        val cardBackground: RoundRectDrawable = holder.cardBackground as RoundRectDrawable
        val cardView: androidx.cardview.widget.CardView = holder.cardView as androidx.cardview.widget.CardView
        val useCompatPadding: Boolean = cardView.useCompatPadding
        val preventCornerOverlap: Boolean = cardView.preventCornerOverlap
        // The values are written and updateBounds(null) and invalidateSelf() are called only when
        // the radius or either flag has changed.
        if (radius != cardBackground.padding || cardBackground.insetForPadding != useCompatPadding || cardBackground.insetForRadius != preventCornerOverlap) {
            // The radius argument is stored in the drawable's padding field.
            cardBackground.padding = radius
            cardBackground.insetForPadding = useCompatPadding
            cardBackground.insetForRadius = preventCornerOverlap
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
        } else {
            // These are read back from the drawable after the update above, so they reflect the
            // current radius and flags.
            val padding = cardBackground.padding
            val cornerRadius = cardBackground.radius
            // Both values are rounded up, so 3.2 becomes 4 and a fractional inset is never cut
            // short. They are passed in the order horizontal, vertical, horizontal, vertical.
            val horizontalPadding: Int = Math.ceil(CardShadow.calculateHorizontalPadding(padding, cornerRadius, preventCornerOverlap).toDouble())
                .toInt()
            val verticalPadding: Int = Math.ceil(CardShadow.calculateVerticalPadding(padding, cornerRadius, preventCornerOverlap).toDouble())
                .toInt()
            holder.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }


    companion object {
        // Generates and stores a random backup password on first use
        @JvmStatic
        fun getOrCreateKey(sharedPref: SharedPreferences, salt: ByteArray): SecretKeySpec {
            // The plain password, not a key, is stored, because each key depends on the salt
            // passed in and must be derived again on every call.
            val existingKey = sharedPref.getString("backupsecretkey", null)

            if (existingKey == null) {
                // 26 + 26 + 9 = 61 characters; the digit 0 is not in the pool.
                val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('1'..'9')
                val random = SecureRandom().asKotlinRandom()
                val password = (1..15)
                    .map { charPool.random(random) }
                    .joinToString(separator = "")
                val secretKeySpec = deriveKey(password, salt)


                val editor = sharedPref.edit()
                editor.putString("backupsecretkey", password)
                // commit writes synchronously, so the password is persisted before the key built
                // from it is returned.
                editor.commit()
                return secretKeySpec
            }

            return deriveKey(existingKey, salt)
        }

        @JvmStatic
        fun deriveKey(password: String, salt: ByteArray): SecretKeySpec {
            // 65 536 iterations of PBKDF2-HMAC-SHA1 with a 128-bit length give 16 key bytes, an
            // AES-128 key; the same password and salt always yield the same key, which is what
            // lets decrypt rebuild it.
            val spec = PBEKeySpec(password.toCharArray(), salt, 65536, 128)
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val keyBytes = factory.generateSecret(spec).encoded
            return SecretKeySpec(keyBytes, "AES")
        }
    }
}
