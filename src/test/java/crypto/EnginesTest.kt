package crypto

import android.os.SystemClock
import android.util.Log
import androidx.cardview.widget.CardView
import app.database.Components
import app.ui.CardShadow
import app.ui.CardViewDelegate
import app.ui.RoundRectDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import kotlin.math.ceil

@RunWith(RobolectricTestRunner::class)
class EnginesTest {
    @Test
    fun enginesByTypeWithAndWithoutAProvider() {
        val cipher = Components(8).b("AES/GCM/NoPadding", null) as Cipher
        assertSame(cipher.provider, (Components(8).b("AES/GCM/NoPadding", cipher.provider) as Cipher).provider)
        assertTrue(Components(9).b("RSA", null) is KeyFactory)
        assertTrue(Components(10).b("HmacSHA256", null) is Mac)
        assertTrue(Components(0).b("SHA256withRSA", null) is Signature)
        assertTrue(CryptoUtils(9).b("DH", null) is KeyAgreement)
        val generator = CryptoUtils(10).b("RSA", null) as KeyPairGenerator
        assertSame(generator.provider, (CryptoUtils(10).b("RSA", generator.provider) as KeyPairGenerator).provider)
        assertTrue(CryptoUtils(0).b("SHA-256", null) is MessageDigest)
    }

    @Test
    fun clocksDiagnosticsAndSchedule() {
        assertEquals(SystemClock.elapsedRealtime(), Components(0).a())
        assertTrue(Math.abs(CryptoUtils(0).a() - System.currentTimeMillis()) < 1000)

        ShadowLog.clear()
        val failure = Exception("io")
        Components(0).d(7, failure)
        Components(0).d(1, failure)
        Components(0).d(42, null)
        Components(0).c()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller").map { Triple(it.type, it.msg, it.throwable) }
        assertEquals(listOf(
            Triple(Log.ERROR, "RESULT_IO_EXCEPTION", failure),
            Triple(Log.DEBUG, "RESULT_INSTALL_SUCCESS", null),
            Triple(Log.DEBUG, "", null),
            Triple(Log.DEBUG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED", null),
        ), logs)

        val config = Components(0).get() as s1.b_2
        assertEquals(j1.d_2.values().toSet(), config.configs.keys)
        assertEquals(s1.c_2(86400000L, 86400000L, setOf(s1.e_2.DEVICE_IDLE)), config.configs[j1.d_2.VERY_LOW])
        assertEquals(s1.c_2(1000L, 86400000L, emptySet()), config.configs[j1.d_2.HIGHEST])
        assertTrue(config.clock is CryptoUtils)
    }

    @Test
    fun compatPaddingOnACard() {
        val card = CardView(RuntimeEnvironment.getApplication())
        val background = RoundRectDrawable(0, 4f).apply { setBounds(0, 0, 100, 100) }
        val holder = CardViewDelegate(background, card)
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        assertEquals(8f, background.padding)
        assertEquals(android.graphics.Rect(0, 0, 0, 0), holder.shadowPadding)

        card.useCompatPadding = true
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        val horizontal = ceil(CardShadow.calculateHorizontalPadding(8f, 4f, true)).toInt()
        val vertical = ceil(CardShadow.calculateVerticalPadding(8f, 4f, true)).toInt()
        assertEquals(android.graphics.Rect(horizontal, vertical, horizontal, vertical), holder.shadowPadding)
        assertEquals(android.graphics.Rect(horizontal, vertical, 100 - horizontal, 100 - vertical), background.boundsI)

        background.boundsI.set(1, 1, 2, 2)
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        assertEquals(android.graphics.Rect(1, 1, 2, 2), background.boundsI)
        card.preventCornerOverlap = false
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        assertEquals(android.graphics.Rect(8, 12, 92, 88), background.boundsI)
    }
}
