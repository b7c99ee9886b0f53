/*
 * Keeps the scene's size and preference values and turns each new frame into a GL texture.
 * uploadFrame renders into the SceneRenderer bitmap, copies its pixels into a reused byte buffer
 * and uploads them to a single texture made on the first call. RenderThread fills width and
 * height; WallpaperEngine fills the settings.
 */
package app.wallpaper;

import android.graphics.Rect;

import com.dravenex.lwp.My3DWallpaperService;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import scene.SceneRenderer;

// Renders the scene bitmap into a GL texture
public final class SceneState {
    /**
     * Reused across frames and reallocated only when the frame's byte count changes.
     */
    public ByteBuffer pixelBuffer;
    public int bufferLength;
    public RenderMode texture;

    public SceneRenderer renderer;
    public My3DWallpaperService service;
    public Rect visibleRect;
    public int width;
    public int height;
    public Rect bounds;

    public int frameRate;
    public boolean interactive;
    public boolean use8Bit;
    public int renderType;
    public int palette;
    public int speed;
    public int parameterA;
    public int parameterB;
    public int parameterC;
    public int parameterD;

    public final void uploadFrame(GL10 gl, int frame) {
        SceneRenderer sceneRenderer = this.renderer;
        sceneRenderer.render(sceneRenderer.bitmap, sceneRenderer.bitmap.getWidth(), sceneRenderer.bitmap.getHeight(), frame);
        int rowBytes = sceneRenderer.bitmap.getRowBytes();
        // Sized as row count times row stride: height 256 with 1024 bytes per row gives 262144
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(sceneRenderer.bitmap.getHeight() * rowBytes);
        sceneRenderer.bitmap.copyPixelsToBuffer(buffer);
        byte[] pixels = buffer.array();
        if(pixels != null) {
            if(this.pixelBuffer == null || this.bufferLength != pixels.length) {
                this.pixelBuffer = ByteBuffer.allocate(pixels.length);
                this.bufferLength = pixels.length;
            }

            // put leaves the position at the end, so it is reset to 0 for GL to read from the
            // start.
            this.pixelBuffer.put(pixels);
            ((Buffer) this.pixelBuffer).position(0);
        }
        else {
            return;
        }

        boolean created = false;
        // The first frame fixes the texture name and size, and later frames reuse them.
        if(this.texture == null) {
            RenderMode newTexture = new RenderMode(0);
            int[] textureIds = new int[1];
            gl.glGenTextures(1, textureIds, 0);
            newTexture.mode = textureIds[0];
            newTexture.width = sceneRenderer.bitmap.getWidth();
            newTexture.height = sceneRenderer.bitmap.getHeight();
            this.texture = newTexture;
            created = true;
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture.mode);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // Alignment 1 makes GL read rows tightly packed.
        gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
        gl.glPixelStorei(GL10.GL_PACK_ALIGNMENT, 1);
        // The first upload allocates storage; later ones overwrite it in place.
        if(created) {
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, this.texture.width, this.texture.height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, this.pixelBuffer);
        }
        else {
            gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, this.texture.width, this.texture.height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, this.pixelBuffer);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }
}
