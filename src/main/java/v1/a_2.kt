package v1

/** A clock, in milliseconds. */
interface a_2 {
    fun a(): Long
}
