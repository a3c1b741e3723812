/*
 * Exposes the suspending MeasurementManager calls as Guava ListenableFutures for callers that
 * cannot suspend. Each method starts its call with async in a new CoroutineScope on
 * Dispatchers.Default and converts the Deferred with asListenableFuture. Cancelling the future
 * therefore cancels the call, and an exception thrown by the call fails the future. Three methods
 * go through the top-level suspend helpers, which read the measurementManager property back from
 * this object; the rest call the manager directly.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.guava.asListenableFuture
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerFacade(
    val measurementManager: MeasurementManager
) {
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async { measurementManager.deleteRegistrations(deletionRequest) }.asListenableFuture()

    /**
     * The Int is the status value the manager reports, fetched through ApiStatusTask.
     */
    fun getMeasurementApiStatus(): ListenableFuture<Int> = CoroutineScope(Dispatchers.Default).async {
        ApiStatusTask(this@MeasurementManagerFacade)
    }.asListenableFuture()

    /**
     * A null event is passed through to registerSource unchanged.
     */
    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async {RegisterSourceTask(this@MeasurementManagerFacade, attributionSource, event)}.asListenableFuture()

    fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async { measurementManager.registerWebSource(request) }.asListenableFuture()

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async { measurementManager.registerWebTrigger(request) }.asListenableFuture()

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async {RegisterTriggerTask(this@MeasurementManagerFacade, trigger)}.asListenableFuture()

    /**
     * Takes a SourceRegistrationRequest and passes it to the manager's registerSource overload for
     * that type, not to registerWebSource.
     */
    fun registerWebSourceRequest(request: SourceRegistrationRequest): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async { measurementManager.registerSource(request) }.asListenableFuture()
}
