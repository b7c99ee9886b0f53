/*
 * Carries a mode number plus a width and height; fromInfo picks the mode from display flags, and
 * SceneState reuses the same holder for a GL texture name and its size.
 */
package app.wallpaper;

import display.DisplayInfo;

public final class RenderMode {
    public int mode;
    public int width;
    public int height;

    public RenderMode() {
        this.mode = 0;
        this.width = 0;
        this.height = 0;
    }

    /**
     * Takes height before width, unlike the four-argument constructor.
     */
    public RenderMode(int mode, int height, int width) {
        this.mode = mode;
        this.height = height;
        this.width = width;
    }

    /**
     * Custom wins over legacy and legacy over empty; only mode 1 keeps the display size.
     */
    public static RenderMode fromInfo(DisplayInfo displayInfo) {
        if (displayInfo.isCustom) {
            return new RenderMode(3, 0, 0);
        }
        if (displayInfo.isLegacy) {
            return new RenderMode(2, 0, 0);
        }
        if (displayInfo.isEmpty) {
            return new RenderMode(0, 0, 0);
        }
        return new RenderMode(1, displayInfo.height, displayInfo.width);
    }

    public boolean isSpecialMode() {
        return this.mode == 3;
    }

    public RenderMode(int mode, int width, int height, boolean flag) {
        this.mode = mode;
        this.width = width;
        this.height = height;
    }

    public RenderMode(int variant) {
    }
}
