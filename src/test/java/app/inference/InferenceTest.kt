/*
 * Runs InferenceRunner through GenAiClient against AiCoreService and checks the generated text,
 * status polling, error codes and messages, and recovery after a failure. Before each test the
 * service is reset, given two feature entries and a status. Each test then changes the status, the
 * stop reason or the feature list and reads the outcome of a generate call.
 */
package app.inference

import android.os.Looper
import com.google.android.gms.internal.aicore.AiCoreService
import com.google.android.gms.internal.aicore.zzd
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class InferenceTest {
    /**
     * The executor runs work on the calling thread. The expected replies echo at most three prompt
     * words, the same number as maxTokens.
     */
    private val client = GenAiClient(GenAiOptions(RuntimeEnvironment.getApplication(), Executor { it.run() }, maxTokens = 3))

    @Before
    fun device() {
        AiCoreService.reset()
        AiCoreService.features.add(zzd.zza("other", "1", 0, 0, 7, 0))
        AiCoreService.features.add(zzd.zza("llm", "1", 1, 0, 10200, 0))
        AiCoreService.setStatus(10200, 3)
    }

    private fun prompt(role: Int, text: String) = arrayOf(Turn(role, listOf(TextPart(text))))

    /**
     * Builds one turn with the given role, runs it, and unwraps the single text part of the single
     * candidate; any other shape makes single() throw.
     */
    private suspend fun generate(role: Int = 0, text: String = "tell me a story please"): String =
        (InferenceRunner(client, prompt(role, text)).run().candidates.single().content.parts.single() as TextPart).text

    private fun failure(block: suspend () -> Unit): GenAiException =
        assertThrows(GenAiException::class.java) { runBlocking { block() } }

    @Test
    fun generatesTheServicesTextWithOneService() = runBlocking {
        assertEquals("You said: tell me a", generate())
        val service = client.inferenceService
        assertEquals("You said: hi", generate(text = "hi"))
        // The second call reuses the same inferenceService, and the service has counted two
        // requests.
        assertSame(service, client.inferenceService)
        assertEquals(2, AiCoreService.requests)
    }

    @Test
    fun aDownloadingFeatureIsPolledUntilReady() = runTest {
        // With three downloading polls before the feature is ready, the virtual clock under
        // runTest ends at 15 000 ms, so the waits between polls use virtual time.
        AiCoreService.setStatus(10200, 2, polls = 3)
        assertEquals("You said: tell me a", generate())
        assertEquals(15_000, testScheduler.currentTime)
    }

    @Test
    fun aFeatureThatStaysDownloadingFailsWithCode9() {
        AiCoreService.setStatus(10200, 2)
        // Without a polls count the status stays downloading, and the runner gives up with error
        // code 9.
        val error = assertThrows(GenAiException::class.java) { runTest { generate() } }
        assertEquals(9, error.errorCode)
        assertEquals("Feature is still downloading", error.message)
    }

    @Test
    fun unknownRolesAndStopReasonsAreRejected() {
        assertEquals("Unknown role: 5", failure { generate(role = 5) }.message)
        AiCoreService.stopReason = 4
        assertEquals("Unknown stop reason: 4", failure { generate() }.message)
    }

    @Test
    fun anUnavailableFeatureFailsTellsTheListenerAndTheChainIsRebuilt() {
        AiCoreService.setStatus(10200, 0)
        assertEquals("Feature is unavailable.", failure { generate() }.message)
        shadowOf(Looper.getMainLooper()).idle()
        // The same failure reaches ServiceCallback, which logs it under its TAG once the main
        // looper runs.
        assertEquals("Feature is unavailable.", ShadowLog.getLogsForTag(ServiceCallback.TAG).single().msg)

        // Restoring the status makes the next call succeed, so the failed state does not stick.
        AiCoreService.setStatus(10200, 3)
        assertEquals("You said: tell me a", runBlocking { generate() })
    }

    @Test
    fun noMatchingFeatureFailsWithCode8() {
        // Removing the second feature entry leaves no matching feature.
        AiCoreService.features.removeAt(1)
        val error = failure { generate() }
        assertEquals(8, error.errorCode)
        assertEquals("Required LLM feature not found", error.message)
    }
}
