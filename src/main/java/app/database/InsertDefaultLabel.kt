/*
 * Hands a Category with id 0 and name Unlabeled, together with the note DAO, to DaoQuery with code
 * 2 and runs it on the shared note database, suspending the caller.
 */
package app.database

import android.content.Context
import androidx.room.util.performSuspending

import app.db.Category
import app.listeners.DaoQuery

import com.galvovio.justnotes.Notes.NoteDatabase

suspend fun insertDefaultLabel(context: Context) {
    val categoryDao = NoteDatabase.components.getNoteDatabase(context).noteDao()
    val category = Category(0, "Unlabeled")
    // Runs the insert as a write transaction
    performSuspending(categoryDao.database, false, true, DaoQuery(2, categoryDao, category))
}
