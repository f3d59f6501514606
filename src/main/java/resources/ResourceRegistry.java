/*
 * Gathers resources by key so that each key is uploaded once per processQueue call.
 */
package resources;

import java.util.HashMap;

import core.EngineGlobals;

import textures.Resource;

/** The resource registry: every resource by key, and those waiting for the GL thread to upload them. */
public final class ResourceRegistry {
    public final HashMap resourceMap = new HashMap();
    public final HashMap pending = new HashMap();

    public void queue(Resource resource) {
        // Queuing a second resource with the same key replaces the first before it uploads.
        pending.put(resource.getKey(), resource);
    }

    /** On the GL thread: uploads what was queued. */
    public void processQueue() {
        for (Object resource : pending.values()) {
            ((Resource) resource).upload(EngineGlobals.gl);
        }
        // Clearing runs after the loop, because changing a HashMap while its values are iterated
        // makes the iterator throw ConcurrentModificationException.
        pending.clear();
    }
}
