package C0

import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation

/**
 * A query waiting to run on a connection of the database (see y0.B_2).
 */
class c_2(
    val continuation: Continuation<*>?,
    val block: (G0.a_2) -> Any?,
    val database: RoomDatabase,
    val isReadOnly: Boolean,
    val inTransaction: Boolean,
)
