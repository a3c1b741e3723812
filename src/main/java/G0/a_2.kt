package G0

import androidx.sqlite.SQLiteConnection

/**
 * Room's SQLiteConnection under the name the queries use; `C` prepares a statement.
 */
class a_2(val connection: SQLiteConnection) : SQLiteConnection by connection {
    fun C(sql: String): c_2 = c_2(connection.prepare(sql))
}
