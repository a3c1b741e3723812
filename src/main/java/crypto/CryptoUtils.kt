package crypto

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
 * Which JCA class b() builds is chosen by providerType, and a() returns wall-clock milliseconds.
 */
class CryptoUtils(val providerType: Int) : t0.c_2, v1.a_2, w3.j_2, A4.h {

    public override fun c() {
    }

    public override fun d(code: Int, exception: Exception?) {
    }

    override fun a(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 9 gives a KeyAgreement, 10 a KeyPairGenerator, and any other value a MessageDigest. A null
     * provider uses the default provider lookup.
     */
    override fun b(algorithm: String, provider: Provider?): Any {
        return when (providerType) {
            9 -> provider?.let { KeyAgreement.getInstance(algorithm, it) } ?: KeyAgreement.getInstance(algorithm)
            10 -> provider?.let { KeyPairGenerator.getInstance(algorithm, it) } ?: KeyPairGenerator.getInstance(algorithm)
            else -> provider?.let { MessageDigest.getInstance(algorithm, it) } ?: MessageDigest.getInstance(algorithm)
        }
    }


    fun applyCompatPadding(holder: e1.q_2, radius: Float) {
        val cardViewContentPadding: r.b_2 = holder.b as r.b_2
        val cardView: androidx.cardview.widget.CardView = holder.c as androidx.cardview.widget.CardView
        val useCompatPadding: Boolean = cardView.getUseCompatPadding()
        val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()
        // The values are written and b(null) and invalidateSelf() are called only when the radius
        // or either flag has changed.
        if (radius != cardViewContentPadding.e || cardViewContentPadding.f != useCompatPadding || cardViewContentPadding.g != preventCornerOverlap) {
            cardViewContentPadding.e = radius
            cardViewContentPadding.f = useCompatPadding
            cardViewContentPadding.g = preventCornerOverlap
            cardViewContentPadding.b(null)
            cardViewContentPadding.invalidateSelf()
        }
        if (!cardView.getUseCompatPadding()) {
            holder.g(0, 0, 0, 0)
        } else {
            val cardViewContentPadding2: r.b_2 = holder.b as r.b_2
            val padding = cardViewContentPadding2.e
            val cornerRadius = cardViewContentPadding2.a
            val preventCornerOverlap2: Boolean = cardView.getPreventCornerOverlap()
            // Both values are rounded up, so 3.2 becomes 4 and a fractional inset is never cut
            // short. They are passed in the order a, b, a, b.
            val ceil: Int = Math.ceil(r.c_2.a(padding, cornerRadius, preventCornerOverlap2).toDouble())
                .toInt()
            val ceil2: Int = Math.ceil(r.c_2.b(padding, cornerRadius, preventCornerOverlap2).toDouble())
                .toInt()
            holder.g(ceil, ceil2, ceil, ceil2)
        }
    }


    companion object {
        // Generates and stores a random backup password on first use
        @JvmStatic
        fun getOrCreateKey(sharedPref: F0.b_2, salt: ByteArray): SecretKeySpec {
            // The stored value is the password, not the key, so the key is derived again from it
            // with the caller's salt on every call.
            val existingKey = sharedPref.getString("backupsecretkey", null)

            if (existingKey == null) {
                // The pool has 61 characters and leaves out '0'. Fifteen picks give about 89 bits,
                // since 15 × log2(61) ≈ 89.
                val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('1'..'9')
                val random = SecureRandom().asKotlinRandom()
                val password = (1..15)
                    .map { charPool.random(random) }
                    .joinToString(separator = "")
                val secretKeySpec = deriveKey(password, salt)


                val editor = sharedPref.edit()
                editor.putString("backupsecretkey", password)
                // commit() writes synchronously, and its result is ignored.
                editor.commit()
                return secretKeySpec
            }

            return deriveKey(existingKey, salt)
        }

        @JvmStatic
        fun deriveKey(password: String, salt: ByteArray): SecretKeySpec {
            // This runs 65536 PBKDF2 iterations and yields 128 bits, a 16-byte AES key. The same
            // password and salt always give the same key.
            val spec = PBEKeySpec(password.toCharArray(), salt, 65536, 128)
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val keyBytes = factory.generateSecret(spec).encoded
            return SecretKeySpec(keyBytes, "AES")
        }
    }
}
