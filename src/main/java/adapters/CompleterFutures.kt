package adapters

import androidx.concurrent.futures.CallbackToFutureAdapter
import completion.CompleterResolver
import completion.ResultCompleter
import concurrent.ObservableFuture
import concurrent.WrappingChainableFuture

object CompleterFutures {
    /** A future that the resolver's work completes. */
    @JvmStatic
    fun getFuture(resolver: CompleterResolver): ObservableFuture<Any?> =
        WrappingChainableFuture(CallbackToFutureAdapter.getFuture { resolver.attachCompleter(ResultCompleter(it)) })
}
