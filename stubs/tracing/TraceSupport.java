// Stand-in for androidx.tracing's Trace (isEnabled, for app.startup.AppInitializer).
package tracing;

public final class TraceSupport {

    public static boolean isEnabled() {
        return android.os.Trace.isEnabled();
    }
}
