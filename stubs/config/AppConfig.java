// Stand-in for a library's module configuration value, read by app.version.ModuleStatus.
package config;

public class AppConfig {
    public boolean ready;
    public boolean pending;
    public boolean disabled;
    public int maxVersion;
    public int minVersion;
}
