package app.database

import a.a_2

import android.content.Context

import app.db.NoteTitleQuery

import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.R

suspend fun insertWelcomeNote(context: Context) {
    // The title comes from a string resource, so it follows the current locale when this runs.
    val title = context.getString(R.string.note_welcome_header)

    val noteTitleQuery = NoteTitleQuery(title, 0)
    val noteDao = NoteDatabase
        .components
        .getNoteDatabase(context).noteDao()
    // Runs the insert as a write transaction
    a_2.k0(noteTitleQuery, noteDao.database, false, true)
}
