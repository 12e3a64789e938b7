/*
 * Observer base whose disposal state lives in a single ToggleGroup. Everything passed to add is
 * disposed together, and subclasses supply onNext and onError.
 */
package app.core;

public abstract class DisposableObserver implements Toggle {
    public final ToggleGroup disposables = new ToggleGroup();

    public final void add(Toggle disposable) {
        this.disposables.add(disposable);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposables.isDisposed();
    }

    @Override
    public final void dispose() {
        this.disposables.dispose();
    }

    public abstract void onError(Throwable e);

    public abstract void onNext(Object t);
}
