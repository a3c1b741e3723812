/*
 * Keeps key-value entries in a doubly linked list in insertion order, tracking head, tail and a
 * size count. put appends at the tail, and findNode walks forward from the head. removeNode first
 * calls onRemove on every live iterator and only then unlinks the node, so iteration can go on
 * while entries are removed. Each iterator() call registers its iterator as a weak key in
 * iterators, so an iterator nobody holds any more drops out of that notification set. equals,
 * hashCode and toString all walk the entries through iterator().
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Node head;
    /**
     * Keys are the iterators handed out by iterator() and values are unused placeholders; weak
     * keys mean this map does not keep an abandoned iterator alive.
     */
    public final WeakHashMap iterators;
    public int size;
    public Node tail;

    public SafeIterableMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof SafeIterableMap)) {
            return false;
        }

        SafeIterableMap otherMap = (SafeIterableMap) other;
        // Checking size first lets maps of different lengths fail without walking either list.
        if(this.size != otherMap.size) {
            return false;
        }

        Iterator iterator = this.iterator();
        Iterator otherIterator = otherMap.iterator();
        // Entries are compared pairwise in list order, so two maps holding the same entries in a
        // different order are not equal.
        while(iterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object otherEntry = otherIterator.next();
            if(entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                return false;
            }
        }

        // True only when both walks ran out at the same time.
        return !iterator.hasNext() && !otherIterator.hasNext();
    }

    /**
     * Appends the entry at the tail.
     */
    public Node put(Object key, Object value) {
        // No existing key is looked up, so putting the same key twice leaves two nodes, and
        // findNode then returns the one nearer the head.
        Node node = new Node(key, value);
        ++this.size;
        // An empty list has a null tail, so the first node becomes both head and tail.
        if(this.tail == null) {
            this.head = node;
        }
        else {
            this.tail.next = node;
            node.previous = this.tail;
        }

        this.tail = node;
        return node;
    }

    public Node findNode(Object key) {
        Node node;
        for(node = this.head; node != null; node = node.next) {
            // The stored key's equals decides the match, and the first match from the head wins.
            if(node.key.equals(key)) {
                return node;
            }
        }

        return null;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();
        int hash = 0;
        while(iterator.hasNext()) {
            // Summing entry hashes makes the result independent of order, and int addition wraps
            // on overflow.
            hash += ((Map.Entry) iterator.next()).hashCode();
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        SafeIterator iterator = new SafeIterator(this.head, this.tail, 0);
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Object removeNode(Object key) {
        Node node = this.findNode(key);
        if(node == null) {
            return null;
        }

        --this.size;
        WeakHashMap iterators = this.iterators;
        if(!iterators.isEmpty()) {
            // Let live iterators step past the node before it is unlinked.
            for(RemoveListener listener : (Set<RemoveListener>) iterators.keySet()) {
                listener.onRemove(node);
            }
        }

        // Example: for A <-> B <-> C, removing B sets A.next to C and C.previous to A; removing A
        // instead moves head to B, and removing C moves tail to B.
        Node previous = node.previous;
        if(previous != null) {
            previous.next = node.next;
        }
        else {
            this.head = node.next;
        }

        Node next = node.next;
        if(next != null) {
            next.previous = previous;
        }
        else {
            this.tail = previous;
        }

        // The removed node's links are cleared last, after the listeners have already seen it with
        // its links intact.
        node.next = null;
        node.previous = null;
        return node.value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator iterator = this.iterator();
        while(iterator.hasNext()) {
            builder.append(((Map.Entry) iterator.next()).toString());
            if(iterator.hasNext()) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
