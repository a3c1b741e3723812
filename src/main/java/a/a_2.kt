package a

import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL

/**
 * Room's statement helpers under the names the open delegate, migrations and seeders use.
 */
object a_2 {
    @JvmStatic
    fun x(connection: G0.a_2, sql: String) = connection.connection.execSQL(sql)

    @JvmStatic
    fun u(connection: G0.a_2) = dropFtsSyncTriggers(connection.connection)

    /**
     * Runs the block on a connection of the database, in a transaction when inTransaction is set.
     */
    suspend fun <R> k0(block: (G0.a_2) -> R, database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
        performSuspending(database, isReadOnly, inTransaction) { block(G0.a_2(it)) }
}
