// Stand-in for a shrunk holder of the coroutine dispatcher in use.
package support;

import dispatch.Contexts;
import scheduler.Plane;

public final class DispatcherSource {
    public static final Plane dispatcher = Contexts.Default;
}
