/*
 * Gives a TextView undo and redo over an EditHistory whose position splits the entries into
 * applied ones before it and undone ones after it.
 */
package app.ui

import android.text.SpannableStringBuilder
import android.widget.TextView
import app.history.EditHistory

class UndoTextController(val textView: TextView) {
    val history: EditHistory =
        EditHistory(4)
    var ignoreChanges: Boolean = false

    init {
        textView.addTextChangedListener(UndoTextWatcher(this))
    }

    /**
     * Puts back the text before the newest change in effect.
     */
    fun undo() {
        if (history.position == 0)
            return
        // Example: a change at start 5 from "ab" to "xyz" is undone by replacing 5 until 8 with
        // "ab"; redo then replaces 5 until 7 with "xyz".
        val change = history.entries[--history.position]
        replace(change.start, change.after.length, change.before ?: "")
    }

    /**
     * Applies again the newest change that was undone.
     */
    fun redo() {
        if (history.position >= history.entries.size)
            return
        val change = history.entries[history.position++]
        replace(change.start, change.before?.length ?: 0, change.after)
    }

    private fun replace(start: Int, length: Int, text: CharSequence) {
        // Setting the text notifies the watcher synchronously, so this flag keeps the edit out of
        // the history; finally clears it even if replace throws.
        ignoreChanges = true
        try {
            textView.text = SpannableStringBuilder(textView.text).replace(start, start + length, text)
        } finally {
            ignoreChanges = false
        }
    }
}
