/*
 * Dispatches coroutine work by handing every call to an underlying dispatcher chosen at call time.
 * A value held in MainDispatcherState takes priority; when it is null, the dispatcher built from
 * the factory through LazyFactory is used. Delay operations go to the chosen dispatcher if it
 * implements Delay, and otherwise to DefaultDelayProvider's default delay. MainDispatcherState
 * records a stack trace on each read and counts the reads in progress. If a writer trace is
 * present during a read, it stores an IllegalStateException that names the state. The held value
 * starts null, so until something replaces it, the lazily built dispatcher serves every call.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Main dispatcher that delegates to a lazily created dispatcher.
 */
public final class MainDispatcher2 extends MainDispatcher implements Delay {

    // Holds the dispatcher value and flags reads that overlap a concurrent write.
    public static final class MainDispatcherState {
        public final String name;

        /**
         * Stack trace of the most recent read, overwritten on each read.
         */
        private volatile Object reader$volatile;
        /**
         * Number of reads in progress: read() increments it on entry and decrements it before
         * returning.
         */
        private volatile int readers$volatile;
        /**
         * Writer trace. When this is non-null during a read, read() records a concurrent-access
         * error built around it as the cause.
         */
        private volatile Object writer$volatile;
        /**
         * Last concurrent-access error seen by read(). It is stored, never thrown, by the code
         * here.
         */
        private volatile Object exceptionWhenReading$volatile;
        private volatile Object _value$volatile;

        /**
         * Each field updater gives atomic access to one volatile field above. Its name string must
         * match that field exactly, or newUpdater throws and class initialization fails.
         */
        public static final AtomicReferenceFieldUpdater readerUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(MainDispatcherState.class, Object.class, "reader$volatile");
        public static final AtomicIntegerFieldUpdater readersUpdater = (AtomicIntegerFieldUpdater) AtomicIntegerFieldUpdater.newUpdater(MainDispatcherState.class, "readers$volatile");
        public static final AtomicReferenceFieldUpdater writerUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(MainDispatcherState.class, Object.class, "writer$volatile");
        public static final AtomicReferenceFieldUpdater exceptionUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(MainDispatcherState.class, Object.class, "exceptionWhenReading$volatile");
        public static final AtomicReferenceFieldUpdater valueUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(MainDispatcherState.class, Object.class, "_value$volatile");

        public MainDispatcherState(final Object initialValue, final String name) {
            this.name = name;
            this._value$volatile = initialValue;
        }

        public static final AtomicReferenceFieldUpdater getExceptionUpdater() {
            return exceptionUpdater;
        }

        public static final AtomicReferenceFieldUpdater getReaderUpdater() {
            return readerUpdater;
        }

        public static final AtomicIntegerFieldUpdater getReadersUpdater() {
            return readersUpdater;
        }

        public static final AtomicReferenceFieldUpdater getWriterUpdater() {
            return writerUpdater;
        }

        public static final AtomicReferenceFieldUpdater getValueUpdater() {
            return valueUpdater;
        }

        public final Object read() {
            // A fresh Throwable captures the current caller's stack trace on every read.
            readerUpdater.set(this, new Throwable("reader location"));
            readersUpdater.incrementAndGet(this);
            final Throwable exceptionWhenSetting = (Throwable) writerUpdater.get(this);
            if (exceptionWhenSetting != null) {
                // The error is saved rather than thrown, and the read still goes on to return the
                // current value.
                exceptionUpdater.set(this, createConcurrentAccessError(exceptionWhenSetting));
            }
            final Object result = valueUpdater.get(this);
            readersUpdater.decrementAndGet(this);
            return result;
        }

        public final IllegalStateException createConcurrentAccessError(Throwable cause) {
            return new IllegalStateException(name + " is used concurrently with setting it", cause);
        }
    }

    public static final class MainDispatcherCompanion {
        public MainDispatcherCompanion() {
        }

        public MainDispatcherCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final MainDispatcherCompanion Companion = new MainDispatcherCompanion(null);

    public final Lazy<AppCoroutineContext> mainDispatcherLazy;
    public MainDispatcherState state;

    /**
     * Creates a dispatcher that always delegates to the given dispatcher.
     */
    public MainDispatcher2(AppCoroutineContext dispatcher) {
        // Wraps the given dispatcher in a factory, so the lazy value is this same object once it
        // is first read.
        this(() -> returnDispatcher(dispatcher));
    }

    public static final AppCoroutineContext returnDispatcher(AppCoroutineContext dispatcher) {
        return dispatcher;
    }

    @Override
    public void dispatch(ContextChain context, Runnable block) {
        getDispatcher().dispatch(context, block);
    }

    @Override
    public void dispatchYield(ContextChain context, Runnable block) {
        getDispatcher().dispatchYield(context, block);
    }

    @Override
    public boolean isDispatchNeeded(ContextChain context) {
        return getDispatcher().isDispatchNeeded(context);
    }

    @Override
    public MainDispatcher getImmediate() {
        // Asks the underlying dispatcher for its immediate form. If it is not a MainDispatcher, or
        // its immediate form is null, this wrapper itself is returned, so the result is never
        // null.
        AppCoroutineContext result = getDispatcher();
        MainDispatcher mainDispatcher = result instanceof MainDispatcher ? (MainDispatcher) result : null;
        if (mainDispatcher != null) {
            MainDispatcher nestedDispatcher = mainDispatcher.getImmediate();
            if (nestedDispatcher != null) {
                return nestedDispatcher;
            }
        }
        return this;
    }

    public MainDispatcher2(Function0<? extends AppCoroutineContext> factory) {
        // The factory is handed to LazyFactory.create, and getFallbackDispatcher reads its result
        // through getValue.
        this.mainDispatcherLazy = LazyFactory.create(factory);
        // The held value starts null, so getDispatcher falls back to the lazy dispatcher. The name
        // appears in any concurrent-access error message.
        this.state = new MainDispatcherState(null, "Dispatchers.Main");
    }

    private AppCoroutineContext getDispatcher() {
        // Every lookup goes through read(), so each dispatch, yield check or delay call also
        // records a reader trace and checks for a writer.
        AppCoroutineContext value = (AppCoroutineContext) state.read();
        return value == null ? getFallbackDispatcher() : value;
    }

    public final AppCoroutineContext getFallbackDispatcher() {
        return mainDispatcherLazy.getValue();
    }

    public final Delay getDelayDispatcher() {
        AppCoroutineContext dispatcher = getDispatcher();
        // Delay calls fall back to the default delay when the chosen dispatcher does not implement
        // Delay.
        Delay delay = dispatcher instanceof Delay ? (Delay) dispatcher : null;
        return delay == null ? DefaultDelayProvider.getDefaultDelay() : delay;
    }

    @Override
    public CancelHandlerFunction invokeOnTimeout(long timeMillis, Runnable block, ContextChain context) {
        return getDelayDispatcher().invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        getDelayDispatcher().scheduleResumeAfterDelay(timeMillis, continuation);
    }


}
