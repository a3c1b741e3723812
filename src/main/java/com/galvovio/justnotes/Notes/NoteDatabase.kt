package com.galvovio.justnotes.Notes

import android.content.Context
import androidx.room.RoomDatabase
import app.database.Components
import app.database.NoteMigration
import app.database.RecaptchaCallWrapper

/**
 * The notes and categories, version 5. Older files open through [migrations]: step n takes
 * version n + 1 to n + 2.
 */
abstract class NoteDatabase : RoomDatabase() {
    /** The categories' DAO: its client inserts a category. */
    abstract fun noteDao(): RecaptchaCallWrapper

    /** The notes' DAO: client inserts, action updates, continuation deletes a note. */
    abstract fun notesDao(): RecaptchaCallWrapper

    companion object {
        @Volatile
        var instance: NoteDatabase? = null

        val components = Components(0)

        val migrations = arrayOf(
            NoteMigration(1, 2, 0),
            NoteMigration(2, 3, 1),
            NoteMigration(3, 4, 2),
            NoteMigration(4, 5, 3),
        )

        fun getDatabase(context: Context): NoteDatabase = components.getNoteDatabase(context)
    }
}
