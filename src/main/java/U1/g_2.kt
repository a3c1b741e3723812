package U1

import androidx.room.util.TableInfo

object g_2 {
    /**
     * Reads the schema that the database holds for the table.
     */
    @JvmStatic
    fun D(connection: G0.a_2, tableName: String): C0.l_2 = C0.l_2(TableInfo.read(connection.connection, tableName))
}
