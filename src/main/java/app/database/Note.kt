package app.database

class Note (
    @JvmField val noteTitle: String,
    @JvmField val noteDescription: String,
    @JvmField val timeStamp: String,
    @JvmField val security: String,
    @JvmField val label: String,
    val categoryId: Int?,
    val bgId: Int,
) {
    /**
     * position is not a constructor parameter, so every new Note starts at 0.
     */
    var position: Int = 0
}
