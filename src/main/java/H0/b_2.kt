package H0

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The SupportSQLiteDatabase that a migration gets on the framework SQLite; `k` runs one statement.
 */
class b_2(val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {
    fun k(sql: String) = database.execSQL(sql)
}
