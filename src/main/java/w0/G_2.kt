package w0

/**
 * The outcome of a schema check: a null message when the schema is valid.
 */
class G_2(val message: String?, val code: Int, val isValid: Boolean)
