package app.database

/**
 * Receives the title and text of a loaded note.
 */
fun interface NoteContentCallback {
    fun invoke(title: String, body: String)
}
