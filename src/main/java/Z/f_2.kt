package Z

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/**
 * Room's open delegate, handing each step to the short-named method of the subclass.
 */
abstract class f_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    abstract fun a(connection: G0.a_2)

    abstract fun c(connection: G0.a_2)

    abstract fun s(connection: G0.a_2)

    abstract fun t(connection: G0.a_2)

    abstract fun u(connection: G0.a_2)

    abstract fun v(connection: G0.a_2)

    abstract fun w(connection: G0.a_2): w0.G_2

    override fun createAllTables(connection: SQLiteConnection) = a(G0.a_2(connection))

    override fun dropAllTables(connection: SQLiteConnection) = c(G0.a_2(connection))

    override fun onCreate(connection: SQLiteConnection) = s(G0.a_2(connection))

    override fun onOpen(connection: SQLiteConnection) = t(G0.a_2(connection))

    override fun onPostMigrate(connection: SQLiteConnection) = u(G0.a_2(connection))

    override fun onPreMigrate(connection: SQLiteConnection) = v(G0.a_2(connection))

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
        w(G0.a_2(connection)).let { ValidationResult(it.isValid, it.message) }
}
