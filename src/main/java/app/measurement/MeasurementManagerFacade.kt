package app.measurement

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Adapts the suspending MeasurementManager calls into ListenableFuture results for callers that do
 * not use coroutines.
 */
class MeasurementManagerFacade(
    val measurementManager: MeasurementManager
) {
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Each call starts async on a new Default-dispatcher scope; the task's result or exception
     * completes the returned future.
     */
    fun getMeasurementApiStatus(): ListenableFuture<Int> = CoroutineScope(Dispatchers.Default).async {
        ApiStatusTask(this@MeasurementManagerFacade)
    }.asListenableFuture()

    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async {RegisterSourceTask(this@MeasurementManagerFacade, attributionSource, event)}.asListenableFuture()

    fun registerWebSource(request: s0.g_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: s0.f_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Same pattern as registerSource: the future completes when registration finishes or fails.
     */
    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async {RegisterTriggerTask(this@MeasurementManagerFacade, trigger)}.asListenableFuture()

    fun registerWebSourceRequest(request: s0.e_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
