package app.ui

/**
 * One edit: at start, before was replaced by after.
 */
class TextChange(val start: Int, val before: CharSequence?, val after: CharSequence)
