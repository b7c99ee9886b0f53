package display;

/** What RenderMode.fromInfo reads of a display. */
public final class DisplayInfo {
    public boolean isCustom;
    public boolean isLegacy;
    public boolean isEmpty;
    public int width;
    public int height;
}
