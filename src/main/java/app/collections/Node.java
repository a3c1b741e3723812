/*
 * Holds one key and value as a Map.Entry whose key and value never change after construction. Only
 * the next and previous links change, and the map and SafeIterator follow and rewrite them.
 */
package app.collections;

import java.util.Map;

/**
 * One entry of a SafeIterableMap, linked to its neighbours in insertion order.
 */
public class Node implements Map.Entry {
    public final Object key;
    public final Object value;
    public Node next;
    public Node previous;

    public Node(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * The value field is final, so the entry refuses any change in place.
     */
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry is not modifiable");
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof Node)) {
            return false;
        }

        Node node = (Node) other;
        // Values compare with Objects.equals, so two nodes with equal keys and null values are
        // equal.
        return this.key.equals(node.key) && java.util.Objects.equals(this.value, node.value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, so equal nodes always get equal hashes.
        return this.key.hashCode() ^ java.util.Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
