package t0

import java.security.Provider

/** Makes a JCA engine for an algorithm, from the given provider or, when null, the default lookup. */
interface c_2 {
    fun b(algorithm: String, provider: Provider?): Any
}
