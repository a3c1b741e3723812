package app.inference

import com.google.android.gms.internal.aicore.zzav
import java.util.concurrent.ExecutionException

/** A failure of text generation, with the service's error code (0 when it has none). */
class GenAiException(val errorCode: Int, message: String?, cause: Throwable?) : Exception(message, cause)

/** The failure as a [GenAiException]: the service's own code when it gave one. */
fun Throwable.toGenAiException(): GenAiException = when (this) {
  is GenAiException -> this
  is zzav -> GenAiException(code, message, this)
  is ExecutionException -> cause?.toGenAiException() ?: GenAiException(0, message, this)
  else -> GenAiException(0, message, this)
}
