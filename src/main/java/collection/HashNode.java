/*
 * Chain link; the constructor leaves hash at 0 for the caller to set.
 */
package collection;

/** An entry of a HashTable chain. */
public final class HashNode {
    public int hash;
    public HashNode next;
    public Object value;

    public HashNode(Object value, HashNode next) {
        this.value = value;
        this.next = next;
    }
}
