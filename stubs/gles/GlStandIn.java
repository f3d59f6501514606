// Stand-in for the GL driver behind GLSurfaceView's GL10: accepts every call and draws nothing;
// glGenTextures hands out new texture names (1, 2, 3, ...), and calls that return a value return 0.
package gles;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn {
    public int lastTextureName;

    public GL10 gl() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
            // Names start at 1 and rise by one each; a real driver may hand out any unused nonzero
            // names.
            if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
                int[] names = (int[]) args[1];
                for (int i = 0; i < (Integer) args[0]; ++i) {
                    names[(Integer) args[2] + i] = ++lastTextureName;
                }
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "GlStandIn";
            }
            return method.getReturnType() == int.class ? (Object) 0 : null;
        });
    }
}
