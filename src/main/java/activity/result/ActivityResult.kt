package activity.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.api.ParcelCreator

/**
 * The resulting data from an activity: the [resultCode] that the result was
 * finished with, as well as any returned [Intent] data.
 *
 * @param data An Intent, which can return result data to the caller
 * @param resultCode The integer result code returned by the child activity
 */
class ActivityResult(
    val data: Intent?,
    val resultCode: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // RESULT_OK and RESULT_CANCELED print by name; any other code prints as its number.
        return "ActivityResult{" +
                "resultCode=" + (if (resultCode == Activity.RESULT_OK) "RESULT_OK" else (if (resultCode == Activity.RESULT_CANCELED) "RESULT_CANCELED" else resultCode.toString())) +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The presence flag comes before the intent so a reader can tell null data apart. The
        // intent is written only when the flag is 1.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(15)
    }
}
