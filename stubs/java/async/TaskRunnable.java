package async;

import common.FormLoader;

/** Stand-in for the User Messaging Platform's loader task: kind 2 loads the next form. */
public final class TaskRunnable implements Runnable {
    public final FormLoader loader;
    public final int kind;

    public TaskRunnable(FormLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            loader.load();
        }
    }
}
