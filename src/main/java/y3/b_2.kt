package y3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object b_2 {
    @JvmStatic
    fun w(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
