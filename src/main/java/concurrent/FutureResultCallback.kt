package concurrent

/** Told how a future ended (Guava's FutureCallback). */
interface FutureResultCallback {
    fun onSuccess(result: Any?)

    fun onFailure(throwable: Throwable)
}
