/*
 * Tracks whether an object has been released. create returns the default implementation,
 * setReleased sets or clears the flag, and checkActive throws IllegalStateException while the flag
 * is set.
 */
package app.core;

public abstract class Releasable {
    public static Releasable create() {
        return new ReleasableImpl();
    }

    public abstract void checkActive();

    public abstract void setReleased(boolean z);

    public Releasable() {
    }

    public static class ReleasableImpl extends Releasable {
        /**
         * volatile, so a release on one thread is seen by checkActive on another.
         */
        public volatile boolean released;

        public ReleasableImpl() {
            super();
        }

        @Override // app.core.Releasable
        public void setReleased(boolean z) {
            this.released = z;
        }

        @Override // app.core.Releasable
        public void checkActive() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
