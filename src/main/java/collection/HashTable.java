package collection;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An int-keyed hash table that its users fill and grow themselves: a key's chain starts at
 * table[key & mask]. Iterates over every node.
 */
public final class HashTable implements Iterable<HashNode> {
    public int capacity = 16;
    /**
     * Indexing with key & mask equals key modulo capacity only while capacity is a power of two;
     * 16 gives mask 15.
     */
    public int mask = capacity - 1;
    public int threshold = (int) (capacity * 0.75f);
    public int size;
    public HashNode[] table = new HashNode[capacity];

    @Override
    public Iterator<HashNode> iterator() {
        // Nodes are copied into a list first, bucket by bucket and then along each chain, so
        // changes made during iteration are not seen.
        ArrayList<HashNode> nodes = new ArrayList<>(size);
        for (HashNode node : table) {
            for (; node != null; node = node.next) {
                nodes.add(node);
            }
        }
        return nodes.iterator();
    }
}
