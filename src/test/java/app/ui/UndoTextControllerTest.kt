/*
 * Checks UndoTextController on an EditText. Each text change made while it listens becomes one
 * history entry, and undo and redo step through those entries. An edit made after an undo drops
 * the entries that could have been redone. Changes made while ignoreChanges is set are not
 * recorded.
 */
package app.ui

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UndoTextControllerTest {
    private val field = EditText(RuntimeEnvironment.getApplication())
    private val controller = UndoTextController(field)

    private fun text() = field.text.toString()

    @Test
    fun undoAndRedoGiveBackEachEarlierText() {
        field.text.insert(0, "Hello")
        field.text.append(" world")
        // Three edits give three entries: the insert, the append, and the replacement of the first
        // five characters.
        field.text.replace(0, 5, "Howdy")

        controller.undo()
        assertEquals("Hello world", text())
        controller.undo()
        assertEquals("Hello", text())
        controller.undo()
        assertEquals("", text())
        controller.redo()
        controller.redo()
        assertEquals("Hello world", text())
        controller.redo()
        assertEquals("Howdy world", text())
        // Redo past the newest entry changes nothing.
        controller.redo()
        assertEquals("Howdy world", text())
        assertEquals(3, controller.history.entries.size)
    }

    @Test
    fun anEditAfterAnUndoDropsWhatCouldBeRedone() {
        field.text.append("one")
        field.text.append(" two")
        controller.undo()
        // This edit after one undo replaces the undone entry, so history holds two entries and
        // redo gives one!.
        field.text.append("!")

        assertEquals(2, controller.history.entries.size)
        controller.redo()
        assertEquals("one!", text())
        controller.undo()
        controller.undo()
        assertEquals("", text())
    }

    @Test
    fun undoWithNothingRecordedChangesNothing() {
        controller.ignoreChanges = true
        field.setText("typed while ignored")
        controller.ignoreChanges = false

        controller.undo()
        assertEquals("typed while ignored", text())
        // Nothing was recorded, so position stays at 0.
        assertEquals(0, controller.history.position)
    }
}
