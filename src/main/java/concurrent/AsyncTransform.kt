package concurrent

/** Turns a future's value into the next future of a chain (Guava's AsyncFunction). */
fun interface AsyncTransform {
    fun apply(input: Any?): ObservableFuture<*>
}
