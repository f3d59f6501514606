// Stand-in for androidx.preference's ListPreference: d() is the selected entry (none here).
package androidx.preference;

public class ListPreference extends Preference {
    public CharSequence d() {
        return null;
    }
}
