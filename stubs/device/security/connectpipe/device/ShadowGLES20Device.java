// Device stand-in for tests: adds to Robolectric's GLES20 shadow the three answers that libGDX's
// AndroidGL20 needs to build shaders and textures. Shaders "compile" and "link"; nothing is drawn.
package security.connectpipe.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Device extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Every pname reads 1, so the compile status passes but a log length also reads 1.
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static String glGetString(int name) {
        // The same text answers every name, including vendor and extensions.
        return "OpenGL ES 2.0";
    }
}
