package app.inference

import com.google.android.gms.internal.aicore.zzau
import com.google.android.gms.internal.aicore.zzav
import com.google.android.gms.internal.aicore.zzaw
import com.google.android.gms.internal.aicore.zzcg
import com.google.android.gms.internal.aicore.zzda
import com.google.android.gms.internal.aicore.zzde
import com.google.android.gms.internal.aicore.zzdf
import com.google.android.gms.internal.aicore.zzdh
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await

class GenAiClient(internal val options: GenAiOptions) : AutoCloseable {

  /**
   * Client for low-level communication with underlying features.
   */
  private val featureClient =
    zzcg(
      zzau.zze(options.context)
        .apply { zza(options.executor) }
        .apply { zzb(options.listener) }
        .zzd(),
    )

  /**
   * Null until the first run creates it under mutex; reused by every later run.
   */
  internal var inferenceService: zzdh? = null

  /**
   * Guards the creation of [inferenceService].
   */
  internal val mutex = Mutex()

  /**
   * Holds the handler that is passed to the inference service's callback.
   */
  internal val cache = Cache<String, InferenceResult>(28)

  /**
   * Flattens only the text parts of the processed prompts and converts them to content items
   * that keep the role of their turn.
   */
  private val Array<out Turn>.asRequestItems
    get() = flatMap { turn -> turn.parts.mapNotNull { (it as? TextPart)?.let { it.text to turn.role } } }
      .map { (text, role) ->
        val itemRole = when (role) {
          // Roles pass through unchanged; any other role rejects the whole request.
          0 -> 0
          1 -> 1
          else -> throw IllegalArgumentException("Unknown role: $role")
        }
        zzda.zzg(itemRole, text)
      }
      .toList()

  /**
   * Converts results into a format that only supports text.
   */
  internal fun zzdf.toResults(): List<Candidate> {
    return zza()
      .map { candidate ->
        val content = Turn(
          role = 1,
          parts = listOf(TextPart(candidate.zza())),
        )
        // Only the two known stop reasons are accepted
        val stopReason = candidate.zzc()
        if (stopReason != 0 && stopReason != 1) {
          throw IllegalArgumentException("Unknown stop reason: $stopReason")
        }
        // The stop reason is only validated; it is not kept in the Candidate.
        Candidate(content = content)
      }
      .toList()
  }

  internal fun buildRequest(vararg prompt: Turn): zzde = zzde.zzm()
    .apply {
      zza(prompt.asRequestItems)
      // Unset options fall back to temperature 0, topK 1 and maxTokens 500.
      zzb(options.temperature ?: 0.0f)
      zzc(options.topK ?: 1)
      zzd(emptyList())
      zze(1)
      zzf(options.maxTokens ?: 500)
      zzg(1)
    }
    .zzl()

  /**
   * Finds the LLM feature and waits for it while it is still downloading.
   */
  @Throws(GenAiException::class)
  private suspend fun resolveFeature(): zzaw {
    // The first matching feature is used; no match throws code 8 converted to GenAiException.
    val feature = featureClient.zza()
      .await()
      .firstOrNull { feature ->
        feature.zze() == 108 || (feature.zzc() == 1 && feature.zze() in 10000..10500)
      }
      ?: throw zzav.zzb(
        8,
        "Required LLM feature not found",
        null,
      ).toGenAiException()

    // Only status 2 triggers waiting: 10 polls 5 seconds apart, up to 50 seconds, returning once
    // status 3 appears, else code 9.
    if (featureClient.zzb(feature).await() == 2) {
      // Check status multiple times
      repeat(10) {
        delay(5_000)
        val status = featureClient.zzb(feature).await()
        if (status == 3) return feature
      }

      throw zzav.zzb(
        9,
        "Feature is still downloading",
        null,
      ).toGenAiException()
    }

    return feature
  }

  override fun close(): Unit = featureClient.close()

  /**
   * createService runs while the caller holds mutex, so other runs wait through any feature
   * download polling.
   */
  companion object {

    /**
     * Helper function for building the [zzdh] inference service.
     */
    @Throws(GenAiException::class)
    internal suspend fun createService(client: GenAiClient): zzdh = zzdh.zzl(
      client.featureClient,
      client.resolveFeature(),
      ServiceCallback(client.cache.handler),
    )
  }
}
