/*
 * Supplies the concrete NoteDatabase. It builds two DAO wrappers lazily, each bound to this
 * database, and creates the open delegate. Its invalidation tracker and clear both cover the
 * notesTable and categories tables.
 */
package com.galvovio.justnotes.Notes

import androidx.room.InvalidationTracker
import androidx.sqlite.SQLiteConnection
import app.database.DatabaseOpenDelegate
import app.database.EntityStatementAdapter
import app.database.RecaptchaCallWrapper
import app.db.EntityInserter

/**
 * The notes database as Room's annotation processor would write it.
 */
class NoteDatabase_Impl : NoteDatabase() {
    /**
     * Built on the first noteDao call and reused afterwards, with only an inserter set.
     */
    private val categories by lazy {
        RecaptchaCallWrapper().also {
            it.tenant = this
            it.client = EntityInserter(0)
        }
    }

    /**
     * Inserter 1 adds a note, adapter 1 updates one and adapter 0 deletes one.
     */
    private val notes by lazy {
        RecaptchaCallWrapper().also {
            it.tenant = this
            it.client = EntityInserter(1)
            it.action = EntityStatementAdapter(1)
            it.continuation = EntityStatementAdapter(0)
        }
    }

    /** Starts the invalidation tracker on the opened connection, for the open delegate. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun createOpenDelegate() = DatabaseOpenDelegate(this)

    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), "notesTable", "categories")

    override fun clearAllTables() = performClear(false, "notesTable", "categories")

    /**
     * noteDao hands out the categories wrapper, and notesDao hands out the notes one.
     */
    override fun noteDao() = categories

    override fun notesDao() = notes
}
