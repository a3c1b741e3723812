/*
 * Walks a doubly linked chain of Node between two cursors, next and expectedEnd. next() hands out
 * the current node and then advances through nextNode. As a RemoveListener it moves either cursor
 * off a node that is about to be unlinked, using that node's links, which are still intact.
 */
package app.collections;

import java.util.Iterator;

/**
 * Walks the nodes from next to expectedEnd, head to tail; a node removed on the way is stepped past.
 */
public class SafeIterator implements Iterator, RemoveListener {
    public Node next;
    public Node expectedEnd;
    public final int kind;

    public SafeIterator(Node start, Node expectedEnd, int kind) {
        this.next = start;
        this.expectedEnd = expectedEnd;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public Object next() {
        Node result = this.next;
        this.next = this.nextNode();
        return result;
    }

    private Node nextNode() {
        // The end node is returned but never followed, and a null end means the walk is over.
        if(this.next == this.expectedEnd || this.expectedEnd == null) {
            return null;
        }

        return this.next.next;
    }

    @Override
    public void onRemove(Node node) {
        // Removing the last node left in the walk ends the iteration.
        if(this.expectedEnd == node && node == this.next) {
            this.next = null;
            this.expectedEnd = null;
        }

        if(this.expectedEnd == node) {
            // The end steps back one, so for A,B,C removing C makes B the end.
            this.expectedEnd = this.expectedEnd.previous;
        }

        if(this.next == node) {
            // The cursor moves on through the removed node's next link.
            this.next = this.nextNode();
        }
    }
}
