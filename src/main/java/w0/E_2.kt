package w0

import androidx.room.RoomDatabase

/**
 * The app's Room databases: the thread checks and the invalidation tracker's start.
 */
abstract class E_2 : RoomDatabase() {
    fun a() = assertNotMainThread()

    fun b() = assertNotSuspendingTransaction()

    fun q(connection: G0.a_2) = internalInitInvalidationTracker(connection.connection)
}
