package gl;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.wallpaper.RenderThread;
import app.wallpaper.SceneState;

/**
 * Kind 15 is the scene renderer: target is the SceneState, and drawFrame uploads its frame and
 * draws that texture over the whole surface. Kind 14 is a RenderThread's lock: target is that
 * thread, which keeps the thread owning the EGL context.
 */
public final class GLThreadManager {
    private static final FloatBuffer TEXTURE_CORNERS = floats(0, 0, 1, 0, 0, 1, 1, 1);
    public final int kind;
    public Object target;

    public GLThreadManager(int kind) {
        this.kind = kind;
    }

    public GLThreadManager(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Also keeps to the scene's frame rate by sleeping one frame's time after each frame. */
    public final void drawFrame(GL10 gl) throws InterruptedException {
        SceneState scene = (SceneState) target;
        scene.uploadFrame(gl, (int) SystemClock.uptimeMillis());
        // A quad in the projection RenderThread sets up: origin top left, surface size in pixels.
        float w = scene.width;
        float h = scene.height;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, scene.texture.mode);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, floats(0, 0, w, 0, 0, h, w, h));
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE_CORNERS);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        Thread.sleep(1000 / scene.frameRate);
    }

    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Gives the EGL context to the thread unless another thread holds it. */
    public synchronized boolean tryAcquireEglContext(RenderThread thread) {
        RenderThread owner = (RenderThread) target;
        if (owner.ownerThread == null || owner.ownerThread == thread) {
            owner.ownerThread = thread;
            notifyAll();
            return true;
        }
        return false;
    }

    public synchronized void threadExiting(RenderThread thread) {
        RenderThread owner = (RenderThread) target;
        if (owner.ownerThread == thread) {
            owner.ownerThread = null;
        }
        notifyAll();
    }
}
