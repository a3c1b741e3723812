package y0

import androidx.room.util.performBlocking

object B_2 {
    /**
     * Runs the query on the calling thread and returns its result.
     */
    @JvmStatic
    fun b(query: C0.c_2): Any? =
        performBlocking(query.database, query.isReadOnly, query.inTransaction) { query.block(G0.a_2(it)) }
}
