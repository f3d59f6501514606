// Stand-in for a shrunk immutable-list helper: l(list) gives an unmodifiable copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d0_2 {
    public static List l(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
