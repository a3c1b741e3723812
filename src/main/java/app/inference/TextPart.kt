package app.inference

/**
 * Text specific [Part].
 */
@ConsistentCopyVisibility
data class TextPart internal constructor(val text: String) : Part
