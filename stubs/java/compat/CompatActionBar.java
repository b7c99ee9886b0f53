package compat;

import widget.ToolbarWrapper;

/** Stand-in for AppCompat's action bar: holds the toolbar wrapper around the platform bar. */
public final class CompatActionBar {
    public final ToolbarWrapper toolbar;
    public boolean homeAsUpSet;

    public CompatActionBar(ToolbarWrapper toolbar) {
        this.toolbar = toolbar;
    }
}
