/*
 * Accepts progress, its bounds and buffered progress as floats, and reports the current progress.
 */
package app.core;

public interface ProgressTracker {

    public void setProgress(float progress);
    public void setMinProgress(float minProgress);
    public void setMaxProgress(float maxProgress);
    public void setBufferedProgress(float bufferedProgress);


    public float getProgress();

}
