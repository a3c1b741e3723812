package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** A future that runs listeners when it completes (Guava's ListenableFuture). */
interface ObservableFuture<V> : ListenableFuture<V>
