package app.inference

import android.content.Context
import com.google.android.gms.internal.aicore.zzbb
import java.util.concurrent.Executor

/**
 * How a [GenAiClient] runs: its context, the executor of its service steps, the listener of its
 * feature, and the generation settings (null for the defaults).
 */
class GenAiOptions(
  val context: Context,
  val executor: Executor,
  val listener: zzbb? = null,
  val temperature: Float? = null,
  val topK: Int? = null,
  val maxTokens: Int? = null,
)
