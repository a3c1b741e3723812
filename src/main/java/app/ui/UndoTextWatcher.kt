/*
 * Records each user edit of the watched text as a TextChange in its owner's history, and skips the
 * edits the owner makes itself while ignoreChanges is set.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import java.util.LinkedList

class UndoTextWatcher(val owner: UndoTextController) : TextWatcher {
    var beforeText: CharSequence? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (owner.ignoreChanges)
            return

        // Keeps the text about to be replaced for the onTextChanged call that follows.
        beforeText = s.subSequence(start, start + count)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (owner.ignoreChanges)
            return

        val changed = s.subSequence(start, start + count)
        val change = TextChange(start, beforeText, changed)
        val history = owner.history
        var entries: LinkedList<TextChange>
        // Drop the redo entries past the current position before recording the change
        while (true) {
            entries = history.entries as LinkedList<TextChange>
            if (entries.size <= history.position)
                break
            entries.removeLast()
        }
        // Example: with size 5 and position 3, two entries are dropped and one is added, which
        // ends at size 4 and position 4.
        entries.add(change)
        history.position++
    }

    override fun afterTextChanged(s: Editable) {}
}
