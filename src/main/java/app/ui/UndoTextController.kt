package app.ui

import android.widget.TextView
import app.history.EditHistory

class UndoTextController(val textView: TextView) {
    val history: EditHistory =
        EditHistory(4)
    var ignoreChanges: Boolean = false

    /**
     * Every later edit of textView is recorded into history.
     */
    init {
        textView.addTextChangedListener(UndoTextWatcher(this))
    }
}
