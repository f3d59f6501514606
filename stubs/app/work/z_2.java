// Stand-in for WorkManager's WorkRequest (shrunk name): its id, work spec and tags.
package app.work;

import java.util.HashSet;
import java.util.UUID;

public class z_2 {
    public final UUID id;
    public final m2.j_2 workSpec;
    public final HashSet<String> tags;

    public z_2(UUID id, m2.j_2 workSpec, HashSet<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
