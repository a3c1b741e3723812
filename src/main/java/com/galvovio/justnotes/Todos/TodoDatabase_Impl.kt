package com.galvovio.justnotes.Todos

import androidx.room.InvalidationTracker
import androidx.sqlite.SQLiteConnection
import app.database.DatabaseOpenDelegate
import app.database.EntityStatementAdapter
import app.database.RecaptchaCallWrapper
import app.db.EntityInserter

/**
 * The todo database as Room's annotation processor would write it.
 */
class TodoDatabase_Impl : TodoDatabase() {
    private val todos by lazy {
        RecaptchaCallWrapper().also {
            it.tenant = this
            it.client = EntityInserter(2)
            it.action = EntityStatementAdapter(3)
            it.continuation = EntityStatementAdapter(2)
        }
    }

    /** Starts the invalidation tracker on the opened connection, for the open delegate. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun createOpenDelegate() = DatabaseOpenDelegate(this)

    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), "todos")

    override fun clearAllTables() = performClear(false, "todos")

    override fun todoDao() = todos
}
