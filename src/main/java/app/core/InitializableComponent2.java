package app.core;

public abstract class InitializableComponent2 extends AbstractSession {

    public boolean initialized;

    public InitializableComponent2(ComponentContext componentContext) {
        super(componentContext);
        context.onComponentCreated();
    }

    /**
     * Check if the component has been initialized.
     *
     * @throws IllegalStateException if the component has not been initialized
     */
    public final void checkInitialized() {
        if (this.isInitialized()) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    /**
     * Initialize the component.
     *
     * @throws IllegalStateException if the component is already initialized
     */
    public final void initialize() {
        // The component should be initialized only once

        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        if (!isReadyToInitialize()) {
            context.onComponentInitialized();
            initialized = true;
        }
    }

    /**
     * Initialize the component.
     *
     * @throws IllegalStateException if the component is already initialized
     */
    public final void forceInitialize() {
        // Initialize the component
        // The component should be initialized only once

        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        onPreInitialize();
        context.onComponentInitialized();
        initialized = true;
    }

    /**
     * Called by {@link #forceInitialize()} before the component is marked initialized
     */
    public void onPreInitialize() {
    }

    /**
     * Check if the component should initialize itself
     *
     * @return true if the component should initialize itself else false
     */
    public abstract boolean isReadyToInitialize();

    /**
     * Check if the component has been initialized.
     *
     * @return true if the component has been initialized else false
     */
    public final boolean isInitialized() {
        if (initialized) {
            return true;
        } else {
            return false;
        }
    }
}
