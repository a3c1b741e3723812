/*
 * Robolectric tests. The first writes ActivityResult and IntentSenderRequest to a Parcel and reads
 * them back through their CREATORs, covering null data and a null fill-in intent. The second calls
 * RequestCodeProvider.DEFAULT 1000 times and checks each code is at least 0x10000.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityResultTest {
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start so the creator reads what was just written.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the object has been rebuilt.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun resultsAndRequestsComeBackThroughTheirCreators() {
        val data = Intent("pick").putExtra("id", 7)
        val result = roundTrip(ActivityResult(data, Activity.RESULT_OK), ActivityResult.CREATOR)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // filterEquals compares action and the like but not extras, so the extra is checked on its
        // own.
        assertTrue(data.filterEquals(result.data))
        assertEquals(7, result.data!!.getIntExtra("id", 0))
        val empty = roundTrip(ActivityResult(null, 5), ActivityResult.CREATOR)
        assertNull(empty.data)
        // Pins the exact toString text for a result with null data.
        assertEquals("ActivityResult{resultCode=5, data=null}", empty.toString())

        val sender = IntentSender(Binder() as IBinder)
        val request = roundTrip(IntentSenderRequest(sender, Intent("fill"), 3, 1), IntentSenderRequest.CREATOR)
        assertEquals(sender, request.intentSender)
        assertEquals("fill", request.fillInIntent!!.action)
        assertEquals(3, request.flagsMask)
        assertEquals(1, request.flagsValues)
        assertNull(roundTrip(IntentSenderRequest(sender, null, 0, 0), IntentSenderRequest.CREATOR).fillInIntent)
        // newArray only allocates, so its length must equal the size requested.
        assertEquals(2, IntentSenderRequest.CREATOR.newArray(2).size)
    }

    @Test
    fun requestCodesStartAt0x10000() {
        repeat(1000) { assertTrue(RequestCodeProvider.DEFAULT() >= 0x10000) }
    }
}
