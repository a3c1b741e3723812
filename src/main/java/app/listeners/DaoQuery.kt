package app.listeners

import app.database.RecaptchaCallWrapper
import app.db.EntityInserter

/**
 * Inserts an entity through the DAO's inserter (kind 2: a category).
 */
class DaoQuery(val kind: Int, val dao: RecaptchaCallWrapper, val entity: Any) : (G0.a_2) -> Unit {
    override fun invoke(connection: G0.a_2) {
        (dao.client as EntityInserter).f(connection, entity)
    }
}
