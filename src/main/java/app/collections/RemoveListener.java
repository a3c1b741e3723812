package app.collections;

/**
 * Told of a node before the map unlinks it.
 */
public interface RemoveListener {
    void onRemove(Node node);
}
