// Stand-in for androidx.lifecycle's ViewModelProvider.Factory (shrunk name).
package androidx.lifecycle;

public interface v0_2 {
    t0_2 c(Class clazz);

    t0_2 d(l7.c_2 modelClass, c1.c_2 extras);

    t0_2 i(Class clazz, c1.c_2 extras);
}
