/*
 * Name lookup over a map held by reference, so later changes to the caller's map show up in get.
 */
package backends;

import java.util.Map;

/**
 * The backends by name.
 */
public final class BackendRegistry {
    public final Map<String, Backend> backends;

    public BackendRegistry(Map<String, Backend> backends) {
        this.backends = backends;
    }

    /** null when no backend has that name. */
    public final Backend get(String backendName) {
        return this.backends.get(backendName);
    }
}
