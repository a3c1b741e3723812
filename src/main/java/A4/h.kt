package A4

/** Told the result code of a profile install, with its exception when it failed. */
interface h {
    fun d(code: Int, exception: Exception?)
}
