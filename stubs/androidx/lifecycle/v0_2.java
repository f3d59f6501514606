// Stand-in for androidx.lifecycle's ViewModelProvider.Factory (shrunk name).
package androidx.lifecycle;

import kotlin.reflect.KClass;

public interface v0_2 {
    t0_2 c(Class clazz);

    t0_2 d(KClass modelClass, c1.c_2 extras);

    t0_2 i(Class clazz, c1.c_2 extras);
}
