package app.inference

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

internal class InferenceRunner(
  private val client: GenAiClient,
  private val prompts: Array<Turn>,
) {

  suspend fun run(): InferenceResult {
    return try {
      // Create the inference service once, under the lock
      client.mutex.withLock {
        // Checking inside the lock means concurrent runs create at most one service; later runs
        // reuse it.
        if (client.inferenceService == null) {
          // Create the inference service
          client.inferenceService = GenAiClient.createService(client)
        }
      }

      // Run inference with the request
      val request = client.buildRequest(*prompts)
      val result =
        client.inferenceService!!
          .zzc(request)
          .await()

      InferenceResult(with(client) { result.toResults() })
    } catch (e: Exception) {
      // Failures from service creation, request building or inference all surface converted by
      // toGenAiException.
      throw e.toGenAiException()
    }
  }
}
