/*
 * Declares the native entry points of the wallpaper renderer, implemented outside Java. init
 * receives the asset manager, surface size, start time, quality, shader and page settings. render
 * receives a Bitmap with x, y and a frame time. run, setKeys, the mouse setters and setParameter
 * pass further state to native code.
 */
package com.dravenex.jni;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

/*****************************************
* My 3D dynamic Wallpaper                *
* Functions requested from JniCore       *
*                                        *
*****************************************/

public abstract class JniCore {
	public native boolean init(
		AssetManager AssetManagerCtrl,                   
		int         width,
		int         height,
		int         start_time,
		short       render_quality,
		short       optimized_shader,
		int         number_of_pages,
		int         requested_page,
		int         scrolls_per_page
	);

    public native boolean render(Bitmap wl_pixels,
                                 int x,
                                 int y,
                                 int frame_time
    );
	
    public native boolean run();
	       
    public native void setKeys(int Keys);

    public native void setXMouse(int x_mouse);

    public native void setYMouse(int y_mouse);

    public native void setParameter(int par, float value);

}
