package A0

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A migration from start to end: `a` migrates on a connection; left to this class, it hands the
 * framework database to `b`. Room runs it as [migration].
 */
abstract class a_2(start: Int, end: Int) {
    val migration = Adapter(start, end)

    open fun a(db: G0.a_2) = migration.migrateFramework(db.connection)

    open fun b(db: H0.b_2): Unit = throw NotImplementedError("No migration step for this version")

    inner class Adapter(start: Int, end: Int) : Migration(start, end) {
        override fun migrate(connection: SQLiteConnection) = a(G0.a_2(connection))

        override fun migrate(db: SupportSQLiteDatabase) = b(H0.b_2(db))

        /** Room's own step: on the framework SQLite, it calls migrate with the database. */
        fun migrateFramework(connection: SQLiteConnection) = super.migrate(connection)
    }
}
