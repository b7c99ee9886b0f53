/*
 * The constructor loads the jnicore library, creates a 256x256 ARGB_8888 bitmap and passes its
 * size and the current uptime to init. instance is a static slot that the shown code does not
 * fill.
 */
package scene;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.dravenex.jni.JniCore;

/** The native core, drawing into one 256x256 bitmap shared by every engine. */
public final class SceneRenderer extends JniCore {
    public static SceneRenderer instance;
    public final Bitmap bitmap;
    public boolean enabled;

    public SceneRenderer(AssetManager assets) {
        // The library must be loaded before the first call into JniCore below.
        System.loadLibrary("jnicore");
        // At 4 bytes per pixel this is 256 × 256 × 4 = 262144 bytes, the upload size the engine
        // test expects.
        bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        init(assets, bitmap.getWidth(), bitmap.getHeight(), (int) SystemClock.uptimeMillis(), (short) 1, (short) 0, 1, 0, 1);
    }
}
