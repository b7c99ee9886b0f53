/*
 * Holds a homogeneous point; the three-float constructor sets w to 1, and the empty one leaves all
 * four components at 0.
 */
package app.wallpaper;

public final class Vector4 {
    public float x;
    public float y;
    public float z;
    public float w;

    static {
        new Vector4(0.0f, 0.0f, 0.0f);
        new Vector4(1.0f, 1.0f, 1.0f);
    }

    public Vector4() {
    }

    public Vector4(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = 1f;
    }
}
