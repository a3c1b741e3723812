package suppliers

/** Supplies a value on each call (Guava's Supplier). */
fun interface ValueSupplier {
    fun get(): Any?
}
