package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** Completes as the wrapped future does. */
class WrappingChainableFuture<V>(delegate: ListenableFuture<out V>) : ChainableFuture<V>() {
    init {
        setFuture(delegate)
    }
}
