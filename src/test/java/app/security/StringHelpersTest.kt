/*
 * Checks StringHelpers. The two FIPS checks follow FipsState.fipsCheckEnabled, and the text
 * helpers concatenate, append and name anchors as the asserted strings show.
 */
package app.security

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringHelpersTest {
    @After
    fun reset() = FipsState.fipsCheckEnabled.set(false)

    @Test
    fun fipsFollowsTheFlagAndConscrypt() {
        // With the flag off both checks return true for argument 0; turning it on makes both
        // return false.
        assertTrue(StringHelpers.isFipsDisabled(0))
        assertTrue(StringHelpers.isFipsBuild(0))
        FipsState.fipsCheckEnabled.set(true)
        assertFalse(StringHelpers.isFipsDisabled(0))
        assertFalse(StringHelpers.isFipsBuild(0))
    }

    @Test
    fun helpersBuildTheirText() {
        assertEquals("ab", StringHelpers.concat2("a", "b"))
        assertEquals("abc", StringHelpers.concat3("a", "b", "c"))
        assertEquals("n=5px", StringHelpers.appendIntAndString(StringBuilder("n="), 5, "px"))
        assertEquals("xyz", StringHelpers.appendTwoStrings(StringBuilder("x"), "y", "z"))
        assertEquals("a1b", StringHelpers.newBuilder("a", 1, "b").toString())
        assertEquals("NONE", StringHelpers.anchorName(1))
        assertEquals("CENTER_Y", StringHelpers.anchorName(9))
        // 1 and 9 map to names, while 10 throws NullPointerException.
        assertThrows(NullPointerException::class.java) { StringHelpers.anchorName(10) }

        val view = RecyclerView(RuntimeEnvironment.getApplication())
        val text = StringHelpers.appendViewName(view, StringBuilder("in "))
        // The built text doubles as the failure message; only its prefix is fixed, since the rest
        // comes from the view.
        assertTrue(text, text.startsWith("in androidx.recyclerview.widget.RecyclerView"))
    }
}
