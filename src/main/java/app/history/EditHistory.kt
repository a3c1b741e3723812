package app.history

import app.ui.TextChange
import java.util.LinkedList

/**
 * The recorded changes of a text, oldest first; position counts the ones in effect, so the entries
 * past it are the ones a redo applies again.
 */
class EditHistory(val kind: Int) {
    val entries = LinkedList<TextChange>()
    var position = 0
}
