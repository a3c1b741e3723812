package o1

/** Supplies one value. */
interface b_2 {
    fun get(): Any
}
