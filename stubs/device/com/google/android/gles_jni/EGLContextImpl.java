// Device stand-in for tests: replaces android-all's EGLContextImpl, which links natives. No GL
// context stands behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long handle) {
    }

    @Override
    public GL getGL() {
        // Always null here. The real class returns its GL object.
        return null;
    }
}
