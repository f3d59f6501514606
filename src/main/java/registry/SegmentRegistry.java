package registry;

import java.util.HashMap;

/** Shared materials (material.Appearance) by texture name. */
public final class SegmentRegistry {
    public static SegmentRegistry instance;
    public final HashMap segmentSets;

    public SegmentRegistry(int capacity) {
        segmentSets = new HashMap(capacity);
    }
}
