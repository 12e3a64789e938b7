package app.core;

/**
 * Base for components that are initialized once, either through {@link #initialize()}
 * or through {@link #forceInitialize()}.
 */
public abstract class InitializableComponent extends BaseRequest {
    public boolean initialized;

    public InitializableComponent(RequestParams params) {
        super(params);
        // Every component is reported to AppContainer2 when constructed, before it is initialized.
        AppContainer2.onComponentCreated();
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public void onInitialize() {
    }

    /**
     * Runs {@link #doInitialize()}; when it returns {@code false}, this component is marked
     * as initialized here.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When doInitialize() returns true, the flag stays false. A later initialize() or
        // forceInitialize() is then still allowed, and checkInitialized() keeps throwing.
        if (!doInitialize()) {
            // AppContainer2 is told before the flag is set.
            AppContainer2.onComponentInitialized();
            initialized = true;
        }
    }

    /**
     * Initializes {@code this} component without calling {@link #doInitialize};
     * {@link #onInitialize()} runs instead.
     */
    public final void forceInitialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize() throws, the component stays uninitialized and may be initialized
        // again.
        onInitialize();
        AppContainer2.onComponentInitialized();
        initialized = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }
}
