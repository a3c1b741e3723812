package w0

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/**
 * A statement adapter for one entity: `b` gives its SQL, `a` binds an entity to it, and `f`
 * (insert) or `e` (delete, update) runs it once on a connection.
 */
abstract class c_2 {
    abstract fun b(): String

    abstract fun a(statement: G0.c_2, entity: Any)

    fun f(connection: G0.a_2, entity: Any) = run(connection, entity)

    fun e(connection: G0.a_2, entity: Any) = run(connection, entity)

    private fun run(connection: G0.a_2, entity: Any) {
        val statement = connection.C(b())
        try {
            a(statement, entity)
            statement.w()
        } finally {
            statement.close()
        }
    }

    /**
     * Room's database builder with its callbacks (`d`), migrations (`a`), whether a missing
     * migration fails the open (`p`), and whether a downgrade recreates the tables (`q`).
     */
    class Builder<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        val d = ArrayList<RoomDatabase.Callback>()
        var p = true
        var q = false

        fun a(migrations: Array<out A0.a_2>) {
            builder.addMigrations(*migrations.map { it.migration }.toTypedArray<Migration>())
        }

        fun b(): T {
            d.forEach { builder.addCallback(it) }
            // Room's downgrade fallback also requires migrations again, so it goes first.
            if (q) builder.fallbackToDestructiveMigrationOnDowngrade(true)
            if (!p) builder.fallbackToDestructiveMigration(true)
            return builder.build()
        }
    }

    companion object {
        @JvmStatic
        fun <T : RoomDatabase> c(context: Context, klass: Class<T>, name: String) =
            Builder(Room.databaseBuilder(context, klass, name))
    }
}
