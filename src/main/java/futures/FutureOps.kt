package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import concurrent.AsyncTransform
import concurrent.ObservableFuture
import concurrent.WrappingChainableFuture
import java.util.concurrent.Executor

object FutureOps {
    /** The future of transform applied, on executor, to the input's value; a failure passes on. */
    @JvmStatic
    fun transformAsync(input: ListenableFuture<*>, transform: AsyncTransform, executor: Executor): ObservableFuture<Any?> =
        WrappingChainableFuture(Futures.transformAsync(input, { value: Any? -> transform.apply(value) }, executor))

    @JvmStatic
    fun failedFuture(throwable: Throwable): ObservableFuture<Any?> =
        WrappingChainableFuture(Futures.immediateFailedFuture(throwable))
}
