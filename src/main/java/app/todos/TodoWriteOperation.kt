package app.todos

import androidx.sqlite.SQLiteConnection
import app.database.EntityStatementAdapter
import app.database.RecaptchaCallWrapper
import app.db.EntityInserter

/**
 * One write of a todo through the DAO's adapters: kind 0 deletes it, 1 inserts it, any other
 * kind updates it.
 */
class TodoWriteOperation(val dao: RecaptchaCallWrapper, val todo: Todo, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> (dao.continuation as EntityStatementAdapter).handle(connection, todo)
            1 -> (dao.client as EntityInserter).insert(connection, todo)
            else -> (dao.action as EntityStatementAdapter).handle(connection, todo)
        }
    }
}
