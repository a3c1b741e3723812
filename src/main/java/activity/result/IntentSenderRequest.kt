package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.api.ParcelCreator

/**
 * Request model for launching an [IntentSender].
 *
 * @param intentSender The intent to be launched.
 * @param fillInIntent Additional intent data merged with [intentSender].
 * @param flagsMask Bit mask of flags that should overwrite their equivalent flag values in
 * [fillInIntent].
 * @param flagsValues Bit mask of flags to enable or disable in [fillInIntent].
 */
class IntentSenderRequest(
    /**
     * The intent to be launched.
     */
    val intentSender: IntentSender,
    /**
     * The intent to be merged with [intentSender] to create the request.
     */
    val fillInIntent: Intent?,
    /**
     * Bit mask of flags that should overwrite their equivalent flag values in
     * [fillInIntent].
     */
    val flagsMask: Int,
    /**
     * Bit mask of flags used for enabling or disabling flags in [fillInIntent]
     * where [flagsMask] is set.
     */
    val flagsValues: Int,
) : Parcelable {

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in a fixed order: sender, fill-in intent, mask, values. A reader must
        // consume them in that same order.
        dest.writeParcelable(intentSender, flags)
        // writeParcelable records null itself, so a null fillInIntent needs no separate flag.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(16)
    }
}
