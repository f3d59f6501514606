// Stand-in for the consent SDK's store (shrunk name): a its context, b its preferences, c the keys
// it wrote.
package r5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public class h_2 {
    public Context a;
    public SharedPreferences b;
    public final HashSet c = new HashSet();
}
