package app.core;

public interface Registrar {

    /**
     * Default-argument bridge: bit 2 in mask means injected was omitted and becomes true; a
     * non-null marker is rejected.
     */
    static void register$default(Registrar registrar, RegisterHandler consumer, boolean injected, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
        }
        if ((mask & 2) != 0) {
            injected = true;
        }
        registrar.register(consumer, injected);
    }

    void register(RegisterHandler registerHandler, boolean injected);
}
