/*
 * Tests the note database and NoteWidget through the query objects handed to performSuspending.
 * StatementDispatcher writes notes, CategoryNoteQuery and NoteTitleQuery take an id or text plus
 * an operation code, and DaoQuery adds categories. Every call goes through the local run, which
 * opens the database with getDatabase and blocks on it. Tests cover the label seeded on first open
 * and its check on reopening, migration of a version-1 file, and rejection of a file with another
 * schema. They also cover the widget's defaults when its stored note id matches no note.
 */
package com.galvovio.justnotes

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.TextView
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import org.robolectric.RuntimeEnvironment
import app.db.CategoryNoteQuery
import app.database.Note
import app.database.StatementDispatcher
import app.db.Category
import app.db.NoteTitleQuery
import app.listeners.DaoQuery
import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.Notes.NoteWidget
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() = closeDatabases()

    private fun database() = NoteDatabase.getDatabase(context)

    /** Opens the database and waits until the first open's seeding has renamed the label. */
    private fun seeded(): String =
        awaitValue { (run(CategoryNoteQuery(1, 1)) as String?)?.takeIf { it == context.getString(R.string.note_welcome_header) } }

    /**
     * Runs the block not read-only and inside a transaction; since it takes a connection function,
     * calls with a query object resolve here, not to the standard run.
     */
    private fun <R> run(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database(), false, true, block) }

    private fun addNote(title: String, categoryId: Int?): Note {
        // The sixth argument is the category id and the last becomes bgId, as the update test's
        // check of bgId 5 shows.
        val note = Note(title, "about $title", "today", "", "", categoryId, 3)
        run(StatementDispatcher(database().notesDao(), note, 1))
        // Reads the note back to get its generated position; NoteTitleQuery matches part of a
        // title, so no other note's title may contain this one.
        return (run(NoteTitleQuery(title, 1)) as List<*>).single() as Note
    }

    @Test
    fun widgetShowsTheStoredNoteOrTheDefaults() {
        seeded()
        val note = addNote("Groceries", null)
        // The widget reads its note id from widget_prefs under note_id; commit writes
        // synchronously, so onUpdate sees the new value.
        context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit().putInt("note_id", note.position).commit()
        val manager = AppWidgetManager.getInstance(context)
        val widgets = shadowOf(manager)
        val shown = widgets.createWidget(NoteWidget::class.java, R.layout.note_widget)
        val missing = widgets.createWidget(NoteWidget::class.java, R.layout.note_widget)

        NoteWidget().onUpdate(context, manager, intArrayOf(shown))
        // The text is awaited because the widget fills in after onUpdate returns.
        awaitText(widgets.getViewFor(shown).findViewById(R.id.widget_note_text), "about Groceries")
        assertEquals("Groceries", widgets.getViewFor(shown).findViewById<TextView>(R.id.widget_note_title).text.toString())

        // No note has id 99, so the second widget shows the default title and text.
        context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit().putInt("note_id", 99).commit()
        NoteWidget().onUpdate(context, manager, intArrayOf(missing))
        awaitText(widgets.getViewFor(missing).findViewById(R.id.widget_note_title), context.getString(R.string.default_note_title))
        assertEquals(context.getString(R.string.default_note_text),
            widgets.getViewFor(missing).findViewById<TextView>(R.id.widget_note_text).text.toString())
    }

    @Test
    fun firstOpenSeedsTheLabelAndAReopenValidates() {
        seeded()
        // After closing, reopening must keep the seeded label and pass the schema check.
        closeDatabases()
        assertEquals(context.getString(R.string.note_welcome_header), run(CategoryNoteQuery(1, 1)))
    }

    @Test
    fun aFileWithAnotherSchemaIsRejected() {
        // A version-5 file whose notesTable lacks the expected columns; opening it fails with an
        // IllegalStateException naming that table.
        writeDatabase(context, "note_database", 5,
            "CREATE TABLE notesTable (id INTEGER PRIMARY KEY, Title TEXT)",
            "CREATE TABLE categories (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL)")
        val error = assertThrows(IllegalStateException::class.java) { run(CategoryNoteQuery(1, 1)) }
        assert(error.message!!.contains("notesTable")) { error.message!! }
    }

    @Test
    fun aVersionOneFileMigrates() {
        // A version-1 table without category and background columns; its one row must survive
        // migration.
        writeDatabase(context, "note_database", 1,
            "CREATE TABLE notesTable (`Title` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `security` TEXT NOT NULL DEFAULT '', `label` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "INSERT INTO notesTable (Title, description, timestamp) VALUES ('Old', 'kept', 'then')")
        val note = run(CategoryNoteQuery(1, 2)) as Note
        assertEquals("kept", note.description)
        // A migrated row gets no category and bgId -1, and label 1 reads Unlabeled.
        assertNull(note.categoryId)
        assertEquals(-1, note.bgId)
        assertEquals("Unlabeled", run(CategoryNoteQuery(1, 1)))

        closeDatabases()
        context.deleteDatabase("note_database")
        // A version-1 file with no statements migrates as well: there is no note 1, but label 1
        // still reads Unlabeled.
        writeDatabase(context, "note_database", 1)
        assertNull(run(CategoryNoteQuery(1, 2)))
        assertEquals("Unlabeled", run(CategoryNoteQuery(1, 1)))
    }

    @Test
    fun categoriesAreAddedRenamedReadAndDeleted() {
        seeded()
        val dao = database().noteDao()
        // DaoQuery code 2 inserts category 7; CategoryNoteQuery code 1 reads a category name by
        // id.
        run(DaoQuery(2, dao, Category(7, "Work")))
        assertEquals("Work", run(CategoryNoteQuery(7, 1)))
        // NoteTitleQuery with code 0 renames category 1, as the next line checks.
        run(NoteTitleQuery("Renamed", 0))
        assertEquals("Renamed", run(CategoryNoteQuery(1, 1)))
        // CategoryNoteQuery code 0 deletes category 7.
        run(CategoryNoteQuery(7, 0))
        assertNull(run(CategoryNoteQuery(7, 1)))
        // Inserting another category with id 1 must throw, because the seeded one already uses
        // that id.
        assertThrows(Exception::class.java) { run(DaoQuery(2, dao, Category(1, "Twice"))) }
    }

    @Test
    fun notesAreAddedUpdatedListedSearchedAndDeleted() {
        seeded()
        val dao = database().notesDao()
        val first = addNote("Shopping list", 4)
        addNote("Holiday", 4)
        addNote("Recipes", null)
        // Code 3 lists a category's notes in the order they were added; NoteTitleQuery code 1
        // matches any part of a title, so olid finds only Holiday.
        assertEquals(listOf("Shopping list", "Holiday"), (run(CategoryNoteQuery(4, 3)) as List<*>).map { (it as Note).noteTitle })
        assertEquals(listOf("Holiday"), (run(NoteTitleQuery("olid", 1)) as List<*>).map { (it as Note).noteTitle })

        val changed = Note("Shopping", "milk", "now", "", "", null, 5).apply { position = first.position }
        // Dispatch code 2 updates the row with the same position, replacing its fields, including
        // setting the category to null.
        run(StatementDispatcher(dao, changed, 2))
        val loaded = run(CategoryNoteQuery(first.position, 2)) as Note
        assertEquals("milk", loaded.description)
        assertNull(loaded.categoryId)
        assertEquals(5, loaded.bgId)

        // Code 0 deletes the note; a null search text then matches no note, even though two
        // remain.
        run(StatementDispatcher(dao, loaded, 0))
        assertNull(run(CategoryNoteQuery(first.position, 2)))
        assertEquals(emptyList<Note>(), run(NoteTitleQuery(null, 1)))
    }
}
