// Stand-in for the device's ad services measurement manager, which is not rebuilt: it keeps each
// registration it is given, answers the API status that is set, and fails every call with the
// failure that is set.
package androidx.privacysandbox.ads.adservices.measurement

import android.net.Uri
import android.view.InputEvent

class StandInMeasurementManager(var status: Int = 1) : MeasurementManager() {
    val registrations = ArrayList<Any>()
    var failure: Exception? = null

    private fun record(registration: Any) {
        failure?.let { throw it }
        registrations.add(registration)
    }

    override suspend fun deleteRegistrations(deletionRequest: DeletionRequest) = record(deletionRequest)

    override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) = record(attributionSource)

    override suspend fun registerTrigger(trigger: Uri) = record(trigger)

    override suspend fun registerWebSource(request: WebSourceRegistrationRequest) = record(request)

    override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) = record(request)

    override suspend fun registerSource(request: SourceRegistrationRequest) = record(request)

    override suspend fun getMeasurementApiStatus(): Int {
        failure?.let { throw it }
        return status
    }
}
