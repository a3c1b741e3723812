/*
 * Checks that MeasurementManagerFacade turns each call into a Future backed by one measurement
 * manager built with status 1. On success the Future yields the manager's answer, and the manager
 * records each request in the order the facade forwarded it. On failure, get throws an
 * ExecutionException whose cause is the manager's own exception.
 */
package app.measurement

import android.net.Uri
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.StandInMeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceParams
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerParams
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MeasurementManagerFacadeTest {
    private val manager = StandInMeasurementManager(status = 1)
    private val facade = MeasurementManagerFacade(manager)
    private val uri = Uri.parse("https://example.com/a")

    /**
     * A bounded wait, so a future that never completes fails the test after five seconds instead
     * of hanging it.
     */
    private fun <T> Future<T>.await() = get(5, TimeUnit.SECONDS)

    @Test
    fun futuresCompleteWithTheManagersAnswer() {
        assertEquals(1, facade.getMeasurementApiStatus().await())
        // Each await returns only once the manager has handled the request, so the list checked
        // below is in call order.
        facade.registerSource(uri, null).await()
        facade.registerTrigger(uri).await()
        val deletion = DeletionRequest.Builder(DeletionRequest.DELETION_MODE_ALL, DeletionRequest.MATCH_BEHAVIOR_DELETE).build()
        facade.deleteRegistrations(deletion).await()
        val webSource = WebSourceRegistrationRequest.Builder(listOf(WebSourceParams(uri, false)), uri).build()
        facade.registerWebSource(webSource).await()
        val webTrigger = WebTriggerRegistrationRequest(listOf(WebTriggerParams(uri, false)), uri)
        facade.registerWebTrigger(webTrigger).await()
        val source = SourceRegistrationRequest.Builder(listOf(uri)).build()
        facade.registerWebSourceRequest(source).await()
        // The source and trigger calls both record the same uri, and each request object is
        // recorded equal to the one passed in.
        assertEquals(listOf(uri, uri, deletion, webSource, webTrigger, source), manager.registrations)
    }

    @Test
    fun futuresFailWithTheManagersException() {
        val failure = IllegalStateException("measurement is off")
        manager.failure = failure
        // Setting failure makes the manager throw; the cause must be that very instance, not a
        // wrapped or copied one.
        assertSame(failure, assertThrows(ExecutionException::class.java) { facade.getMeasurementApiStatus().await() }.cause)
        assertSame(failure, assertThrows(ExecutionException::class.java) { facade.registerTrigger(uri).await() }.cause)
        assertSame(failure, assertThrows(ExecutionException::class.java) { facade.registerSource(uri, null).await() }.cause)
    }
}
