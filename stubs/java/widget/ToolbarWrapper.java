package widget;

import android.app.ActionBar;

/** Stand-in for AppCompat's toolbar wrapper: display options reach the platform action bar. */
public final class ToolbarWrapper {
    public final ActionBar actionBar;
    public int displayOptions;

    public ToolbarWrapper(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.displayOptions = actionBar.getDisplayOptions();
    }

    public final void setDisplayOptions(int options) {
        displayOptions = options;
        actionBar.setDisplayOptions(options);
    }
}
