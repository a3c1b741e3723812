/*
 * Reads the localized welcome header string, wraps it with 0 in a NoteTitleQuery and runs that
 * query on the shared note database, suspending the caller until it completes.
 */
package app.database

import android.content.Context
import androidx.room.util.performSuspending

import app.db.NoteTitleQuery

import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.R

suspend fun insertWelcomeNote(context: Context) {
    val title = context.getString(R.string.note_welcome_header)

    val noteTitleQuery = NoteTitleQuery(title, 0)
    val noteDao = NoteDatabase
        .components
        .getNoteDatabase(context).noteDao()
    // Runs the insert as a write transaction
    performSuspending(noteDao.database, false, true, noteTitleQuery)
}
