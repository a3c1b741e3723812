package app.listeners

import androidx.sqlite.SQLiteConnection
import app.database.RecaptchaCallWrapper
import app.db.EntityInserter

/**
 * Inserts an entity through the DAO's inserter (kind 2: a category).
 */
class DaoQuery(val kind: Int, val dao: RecaptchaCallWrapper, val entity: Any) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        (dao.client as EntityInserter).insert(connection, entity)
    }
}
