package G0

import androidx.sqlite.SQLiteStatement

/**
 * Room's SQLiteStatement under the names the queries and adapters use.
 */
class c_2(val statement: SQLiteStatement) : SQLiteStatement by statement {
    fun a(index: Int, value: Long) = statement.bindLong(index, value)

    fun b(index: Int) = statement.bindNull(index)

    fun i(index: Int, value: String) = statement.bindText(index, value)

    fun w(): Boolean = statement.step()

    fun r(index: Int): Boolean = statement.isNull(index)

    fun e(index: Int): String = statement.getText(index)

    fun h(index: Int): Long = statement.getLong(index)
}
