package concurrent

import com.google.common.util.concurrent.AbstractFuture

/** A future that further steps can be chained onto (see futures.FutureOps). */
abstract class ChainableFuture<V> : AbstractFuture<V>(), ObservableFuture<V> {
    companion object {
        @JvmField
        val INIT_MARKER = 0
    }
}
