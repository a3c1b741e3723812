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
        val wrapped = G0.a_2(connection)
        when (kind) {
            0 -> (dao.continuation as EntityStatementAdapter).e(wrapped, todo)
            1 -> (dao.client as EntityInserter).f(wrapped, todo)
            else -> (dao.action as EntityStatementAdapter).e(wrapped, todo)
        }
    }
}
