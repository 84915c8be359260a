// Device stand-in for tests (this machine has no EGL): replaces android-all's EGLContext, whose
// EGL classes link natives that Robolectric lacks. getEGL() answers every EGL10 call: configs are
// "found" (one), boolean calls succeed, the rest return null or 0. It draws nothing.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // The fifth argument is num_config. Writing 1 there makes callers see one matching
                // config.
                if (method.getName().equals("eglChooseConfig") && args[4] != null) {
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return true;
                }
                return type == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
