package callbacks

import com.google.common.util.concurrent.Futures
import concurrent.FutureResultCallback
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** Run once the future is done: tells the callback its value or the cause of its failure. */
class CallbackRunnable(val kind: Int, val future: Future<*>, val callback: FutureResultCallback) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
