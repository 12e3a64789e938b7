/*
 * Gives subclasses progress tracking on top of an immutable state object. Each setter compares the
 * new value with the current state and acts only when the value differs: it builds a changed copy
 * through toBuilder, stores it with setState, then calls notifyChanged. Subclasses supply where
 * the state is kept and what a change notification does, and getProgress reads straight from the
 * current state.
 */
package app.core;

public abstract class AbstractTransform implements ProgressTracker {
    public abstract void notifyChanged();

    public abstract TransformState getState();

    public abstract void setState(TransformState state);

    @Override
    public void setProgress(float progress) {
        // The float comparison uses !=, so a NaN argument always counts as a change, because NaN
        // never equals itself.
        if (getState().getProgress() != progress) {
            setState(getState().toBuilder().setProgress(progress).build());
            notifyChanged();
        }
    }

    @Override
    public void setBufferedProgress(float bufferedProgress) {
        if (getState().getBufferedProgress() != bufferedProgress) {
            setState(getState().toBuilder().setBufferedProgress(bufferedProgress).build());
            notifyChanged();
        }
    }

    @Override
    public void setMaxProgress(float maxProgress) {
        if (getState().getMaxProgress() != maxProgress) {
            setState(getState().toBuilder().setMaxProgress(maxProgress).build());
            notifyChanged();
        }
    }

    @Override
    public void setMinProgress(float minProgress) {
        if (getState().getMinProgress() != minProgress) {
            setState(getState().toBuilder().setMinProgress(minProgress).build());
            notifyChanged();
        }
    }

    @Override
    public float getProgress() {
        return getState().getProgress();
    }
}
