/*
 * Checks SafeIterableMap as an ordered map. Entries keep insertion order, and removeNode returns
 * the removed value or null. A live iterator steps past nodes removed under it. Equality depends
 * on both the entries and their order, while hashCode does not depend on order. Every map here is
 * built by the local mapOf helper, which calls put once per pair in argument order.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SafeIterableMapTest {
    /**
     * Hides the standard-library mapOf inside this class, so each mapOf call below builds a
     * SafeIterableMap rather than a Kotlin Map.
     */
    private fun mapOf(vararg entries: Pair<String, Int>) = SafeIterableMap().apply { entries.forEach { put(it.first, it.second) } }

    /**
     * Iteration yields Node objects, so each element is cast to read its key.
     */
    private fun keys(map: SafeIterableMap) = map.map { (it as Node).key }

    @Test
    fun keepsInsertionOrderAndRemoves() {
        val map = mapOf("a" to 1, "b" to 2, "c" to 3)
        assertEquals(listOf("a", "b", "c"), keys(map))
        assertEquals(2, map.removeNode("b"))
        assertNull(map.removeNode("x"))
        assertEquals(2, map.size)
        assertEquals("[a=1, c=3]", map.toString())
        map.removeNode("a")
        map.removeNode("c")
        assertNull(map.head)
        assertNull(map.tail)
        assertEquals("[]", map.toString())
    }

    @Test
    fun aLiveIteratorStepsPastRemovedNodes() {
        val map = mapOf("a" to 1, "b" to 2, "c" to 3, "d" to 4)
        val iterator = map.iterator()
        assertEquals("a", (iterator.next() as Node).key)
        // Removing b after a has been returned must not break the iterator; its next step lands on
        // c.
        map.removeNode("b")
        assertEquals("c", (iterator.next() as Node).key)
        map.removeNode("d")
        assertFalse(iterator.hasNext())

        val whole = mapOf("a" to 1, "b" to 2)
        val seen = ArrayList<Any>()
        for (entry in whole) {
            seen.add((entry as Node).key)
            // Removing the entry just returned, inside a for loop, still lets the loop reach b,
            // and the map ends empty.
            whole.removeNode(entry.key)
        }
        assertEquals(listOf("a", "b"), seen)
        assertEquals(0, whole.size)
    }

    @Test
    fun equalityFollowsTheEntriesInOrder() {
        assertEquals(mapOf("a" to 1, "b" to 2), mapOf("a" to 1, "b" to 2))
        // The same pairs in reversed order hash alike, although the next line shows they are not
        // equal.
        assertEquals(mapOf("a" to 1, "b" to 2).hashCode(), mapOf("b" to 2, "a" to 1).hashCode())
        assertNotEquals(mapOf("a" to 1, "b" to 2), mapOf("b" to 2, "a" to 1))
        assertNotEquals(mapOf("a" to 1), mapOf("a" to 2))
        assertNotEquals(mapOf("a" to 1), mapOf("a" to 1, "b" to 2))
        assertNotEquals(mapOf("a" to 1), "a=1")
    }
}
