/*
 * Rebuilds an ActivityResult or an IntentSenderRequest from a Parcel, chosen by kind. Any kind
 * other than 15 builds an IntentSenderRequest. newArray follows the same choice of type.
 */
package com.google.android.gms.common.api

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import activity.result.ActivityResult
import activity.result.IntentSenderRequest

/**
 * Reads back what writeToParcel wrote, in the same order: kind 15 an ActivityResult, kind 16 an
 * IntentSenderRequest.
 */
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * The when yields Any, so the result is cast to T without a check.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        15 -> {
            val resultCode = source.readInt()
            // An int flag comes before the intent: 0 means it was null, and any other value means
            // an Intent follows.
            val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
            ActivityResult(data, resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
    } as T

    /**
     * Gives a null-filled array of the concrete type, so size 2 gives two nulls.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        15 -> arrayOfNulls<ActivityResult>(size)
        else -> arrayOfNulls<IntentSenderRequest>(size)
    } as Array<T?>
}
