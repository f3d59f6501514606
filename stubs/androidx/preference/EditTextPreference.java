// Stand-in for androidx.preference's EditTextPreference: getText() is the stored text (none here).
package androidx.preference;

public class EditTextPreference extends Preference {
    public String getText() {
        // Always null here, whereas the library returns the stored text.
        return null;
    }
}
