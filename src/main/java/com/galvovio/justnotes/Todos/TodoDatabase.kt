package com.galvovio.justnotes.Todos

import android.content.ContextWrapper
import androidx.room.RoomDatabase
import app.database.RecaptchaCallWrapper
import com.galvovio.justnotes.Notes.NoteDatabase

/**
 * The todos, version 4; an older file is recreated.
 */
abstract class TodoDatabase : RoomDatabase() {
    /** The todos' DAO: client inserts, action updates, continuation deletes a todo. */
    abstract fun todoDao(): RecaptchaCallWrapper

    companion object {
        @Volatile
        var instance: TodoDatabase? = null

        fun getTodoDatabase(context: ContextWrapper): TodoDatabase = NoteDatabase.components.getTodoDatabase(context)
    }
}
