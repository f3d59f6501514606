/*
 * Collects renderables into one RenderableList, kept in a custom HashTable under the fixed key 50.
 * getOrCreateGroup finds the key by scanning its bucket chain. When the key is absent, it inserts
 * a new list at the head of that chain and doubles the table once the size reaches the threshold.
 * The constructor creates the entry, so register, which calls getOrCreateGroup for every add,
 * normally takes the lookup path.
 */
package app.render;

import java.util.ArrayList;

import collection.HashNode;
import collection.HashTable;
import scenegraph.Renderable;

public final class RenderGroups {
    /**
     * getOrCreateGroup reads and writes this table's buckets, mask, size, capacity and threshold
     * fields directly.
     */
    public final HashTable table = new HashTable();
    public final ArrayList items = new ArrayList();

    public RenderGroups() {
        // Creates the key 50 entry up front, so later calls find it instead of inserting.
        getOrCreateGroup();
    }

    // Returns the list stored under key 50, inserting a new one (and growing the table) when absent
    public final RenderableList getOrCreateGroup() {
        HashTable map = table;
        HashNode[] entries = map.table;
        // The bucket is key & mask; with mask 15, key 50 lands in bucket 2.
        int index = 50 & map.mask;
        // Stays null unless the second scan finds the node.
        Object any = null;
        HashNode current = entries[index];
        boolean contains = false;
        while (true) {
            if (current == null) {
                break;
            }
            if (current.hash == 50) {
                contains = true;
                break;
            }
            current = current.next;
        }
        // A second scan fetches the value that the first scan found present.
        if (contains) {
            map = table;
            entries = map.table;
            index = 50 & map.mask;
            HashNode current1 = entries[index];
            while (true) {
                if (current1 == null) {
                    break;
                }
                if (current1.hash == 50) {
                    any = current1.value;
                    break;
                } else current1 = current1.next;
            }
            return (RenderableList) any;
        } else {
            // The new list is made before the chain is scanned again for the key.
            RenderableList group = new RenderableList();
            map = table;
            entries = map.table;
            index = 50 & map.mask;
            current = entries[index];
            while (true) {
                if (current != null) {
                    if (current.hash == 50) {
                        break;
                    }
                    current = current.next;
                } else {
                    // The new node becomes the bucket's head, with the old head as its next.
                    HashNode next = map.table[index];
                    HashNode node = new HashNode(group, next);
                    node.hash = 50;
                    HashNode[] old = map.table;
                    old[index] = node;
                    // Compares the size before this insert; for example, threshold 12 grows the
                    // table on the 13th insert.
                    if (map.size++ >= map.threshold) {
                        // Doubles the capacity and rehashes every node by hash & new mask; for
                        // example, 16 becomes 32 with mask 31 and threshold 24, and key 50 moves
                        // to bucket 18.
                        int newCapacity = map.capacity * 2;
                        HashNode[] newEntries = new HashNode[newCapacity];
                        int nextMask = newCapacity - 1;
                        int i = 0;
                        while (i < old.length) {
                            HashNode h = old[i];
                            boolean moreNodes;
                            if (h != null) {
                                // Old buckets are cleared as their chains move.
                                old[i] = null;
                                HashNode currentReinsert = h;
                                moreNodes = true;
                                while (moreNodes) {
                                    HashNode nextReinsert = currentReinsert.next;
                                    index = currentReinsert.hash & nextMask;
                                    // Each node goes to the front of its new bucket, so the chain
                                    // order is reversed.
                                    currentReinsert.next = newEntries[index];
                                    newEntries[index] = currentReinsert;
                                    if (nextReinsert == null) {
                                        moreNodes = false;
                                    } else {
                                        currentReinsert = nextReinsert;
                                    }
                                }
                            }
                            i++;
                        }
                        // The new table and its sizes are stored only after every chain has moved.
                        // During the loop the old array is emptied bucket by bucket.
                        map.table = newEntries;
                        map.capacity = newCapacity;
                        // The threshold stays at three quarters of capacity: 64 gives 48.
                        map.threshold = (int)(newCapacity * 0.75f);
                        map.mask = nextMask;
                    }
                    // The new list is returned whether or not the table grew.
                    return group;
                }
            }
            // Reached only if this scan finds key 50 after the first scan did not. The new list
            // then overwrites that node's value instead of adding a node.
            current.value = group;
            return group;
        }
    }

    public final void register(Renderable renderable) {
        RenderableList group = getOrCreateGroup();
        // All renderables go into the single list stored under key 50.
        group.items.add(renderable);
    }
}
