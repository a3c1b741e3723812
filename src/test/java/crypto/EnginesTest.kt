/*
 * Checks what the Components and CryptoUtils classes hand back, using only their public calls. A
 * number given at construction picks which java.security or javax.crypto engine getInstance makes,
 * which clock getTime reads, how ProfileInstaller results reach the log, what scheduler config is
 * returned, and how a card's compat padding is laid out. Each call builds a fresh object, so no
 * state passes from one call to the next.
 */
package crypto

import android.os.SystemClock
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.profileinstaller.ProfileInstaller
import app.database.Components
import app.ui.CardShadow
import app.ui.CardViewDelegate
import app.ui.RoundRectDrawable
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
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
        // Selector 8 makes a Cipher. Asking again with that cipher's provider must give an engine
        // from the very same provider object, so a non-null provider is passed through, not
        // ignored.
        val cipher = Components(8).getInstance("AES/GCM/NoPadding", null) as Cipher
        assertSame(cipher.provider, (Components(8).getInstance("AES/GCM/NoPadding", cipher.provider) as Cipher).provider)
        // The same number means different engines on the two classes: 9 gives a KeyFactory here
        // but a KeyAgreement from CryptoUtils, 10 a Mac here but a KeyPairGenerator there, and 0 a
        // Signature here but a MessageDigest there.
        assertTrue(Components(9).getInstance("RSA", null) is KeyFactory)
        assertTrue(Components(10).getInstance("HmacSHA256", null) is Mac)
        assertTrue(Components(0).getInstance("SHA256withRSA", null) is Signature)
        assertTrue(CryptoUtils(9).getInstance("DH", null) is KeyAgreement)
        val generator = CryptoUtils(10).getInstance("RSA", null) as KeyPairGenerator
        assertSame(generator.provider, (CryptoUtils(10).getInstance("RSA", generator.provider) as KeyPairGenerator).provider)
        assertTrue(CryptoUtils(0).getInstance("SHA-256", null) is MessageDigest)
    }

    @Test
    fun clocksDiagnosticsAndSchedule() {
        // Robolectric holds SystemClock still between the two reads, so this clock since boot can
        // be compared exactly. CryptoUtils reads wall time instead, which is only checked to
        // within a second.
        assertEquals(SystemClock.elapsedRealtime(), Components(0).getTime())
        assertTrue(Math.abs(CryptoUtils(0).getTime() - System.currentTimeMillis()) < 1000)

        ShadowLog.clear()
        val failure = Exception("io")
        // The IO failure is logged at error level with its throwable. The success code is logged
        // at debug and drops the throwable it was given, and an unknown code such as 42 logs an
        // empty message.
        Components(0).onResultReceived(ProfileInstaller.RESULT_IO_EXCEPTION, failure)
        Components(0).onResultReceived(ProfileInstaller.RESULT_INSTALL_SUCCESS, failure)
        Components(0).onResultReceived(42, null)
        // Diagnostics go to the same tag at debug level, named by their constant.
        Components(0).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller").map { Triple(it.type, it.msg, it.throwable) }
        assertEquals(listOf(
            Triple(Log.ERROR, "RESULT_IO_EXCEPTION", failure),
            Triple(Log.DEBUG, "RESULT_INSTALL_SUCCESS", null),
            Triple(Log.DEBUG, "", null),
            Triple(Log.DEBUG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED", null),
        ), logs)

        // In the config from Components(0).get(), the lowest priority waits for an idle device and
        // the highest carries no flags.
        val config = Components(0).get() as SchedulerConfig
        assertEquals(setOf(SchedulerConfig.Flag.DEVICE_IDLE), config.getFlags(Priority.VERY_LOW))
        assertEquals(emptySet<SchedulerConfig.Flag>(), config.getFlags(Priority.HIGHEST))
        // The delay runs to a time an hour off on the wall clock, and is capped at a day.
        val inAnHour = System.currentTimeMillis() + 3600000L
        assertTrue(Math.abs(config.getScheduleDelay(Priority.HIGHEST, inAnHour, 1) - 3600000L) < 1000)
        // A target a day and an hour away would need 90000000 ms, but the delay comes back as
        // exactly 86400000, the one-day cap.
        assertEquals(86400000L, config.getScheduleDelay(Priority.DEFAULT, inAnHour + 86400000L, 1))
    }

    @Test
    fun compatPaddingOnACard() {
        // The test pairs the drawable's 4f with the corner radius it passes to CardShadow below,
        // and uses 8f as the elevation. The drawable's outer bounds are 100 by 100.
        val card = CardView(RuntimeEnvironment.getApplication())
        val background = RoundRectDrawable(0, 4f).apply { setBounds(0, 0, 100, 100) }
        val holder = CardViewDelegate(background, card)
        // Without compat padding, the elevation only becomes the drawable's padding, and the
        // holder gets no shadow padding.
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        assertEquals(8f, background.padding)
        assertEquals(android.graphics.Rect(0, 0, 0, 0), holder.shadowPadding)

        card.useCompatPadding = true
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        // With compat padding on and corner overlap prevented, as it is by default, each side's
        // padding is the CardShadow value rounded up. The drawable's inner bounds shrink by that
        // padding from the 100 by 100 frame.
        val horizontal = ceil(CardShadow.calculateHorizontalPadding(8f, 4f, true)).toInt()
        val vertical = ceil(CardShadow.calculateVerticalPadding(8f, 4f, true)).toInt()
        assertEquals(android.graphics.Rect(horizontal, vertical, horizontal, vertical), holder.shadowPadding)
        assertEquals(android.graphics.Rect(horizontal, vertical, 100 - horizontal, 100 - vertical), background.boundsI)

        // A call with unchanged settings must leave a hand-set inner rectangle alone.
        background.boundsI.set(1, 1, 2, 2)
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        assertEquals(android.graphics.Rect(1, 1, 2, 2), background.boundsI)
        card.preventCornerOverlap = false
        // Here the insets are 8 and 12, the elevation and one and a half times it. That gives 8,
        // 12, 100 − 8, 100 − 12, worked out from the outer bounds and not from the hand-set 1, 1,
        // 2, 2.
        CryptoUtils(0).applyCompatPadding(holder, 8f)
        assertEquals(android.graphics.Rect(8, 12, 92, 88), background.boundsI)
    }
}
