package w3

/** Told when the baseline profile is compressed. */
interface j_2 {
    fun c()
}
