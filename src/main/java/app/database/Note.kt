/*
 * Holds one note's text fields, label, nullable category id and background id, plus a mutable
 * position starting at 0.
 */
package app.database

class Note (
    @JvmField val noteTitle: String,
    @JvmField val description: String,
    @JvmField val timeStamp: String,
    @JvmField val security: String,
    @JvmField val label: String,
    @JvmField val categoryId: Int?,
    @JvmField val bgId: Int,
) {
    @JvmField var position: Int = 0
}
