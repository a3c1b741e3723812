package concurrent

/** A future already completed with its value. */
class ImmediateValueFuture<V>(value: V) : ChainableFuture<V>() {
    init {
        set(value)
    }

    companion object {
        @JvmField
        val NULL_FUTURE = ImmediateValueFuture<Any?>(null)
    }
}
