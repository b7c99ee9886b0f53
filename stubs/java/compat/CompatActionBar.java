package compat;

/** Stand-in for AppCompat's action bar: holds the toolbar wrapper around the platform bar. */
public final class CompatActionBar {
    public final Object toolbar;
    public boolean homeAsUpSet;

    public CompatActionBar(Object toolbar) {
        this.toolbar = toolbar;
    }
}
