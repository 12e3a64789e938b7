/*
 * Creates threads named glide-active-resources, wrapping each task in BackgroundPriorityRunnable
 * so it runs at background priority.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public class ActiveResourcesThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        BackgroundPriorityRunnable backgroundPriorityRunnable = new BackgroundPriorityRunnable(this, runnable);
        return new Thread(backgroundPriorityRunnable, "glide-active-resources");
    }
}
