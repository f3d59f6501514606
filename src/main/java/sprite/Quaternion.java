/*
 * Declares a final subclass of ie, built with 3, plus one shared instance.
 */
package sprite;

import com.google.android.gms.internal.ads.ie;

public final class Quaternion extends ie {
    public static final Quaternion INSTANCE = new Quaternion();

    public Quaternion() {
        super(3);
    }
}
