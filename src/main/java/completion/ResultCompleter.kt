package completion

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/** Completes the future it was handed with (concurrent-futures' Completer). */
class ResultCompleter(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun set(value: Any?) = completer.set(value)

    fun setException(throwable: Throwable) = completer.setException(throwable)

    fun addCancellationListener(listener: Runnable, executor: Executor) = completer.addCancellationListener(listener, executor)
}
