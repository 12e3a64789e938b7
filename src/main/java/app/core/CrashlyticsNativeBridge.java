/*
 * Forwards Store calls to a native component that becomes available later through a
 * DeferredProvider. The constructor registers a callback that puts the component into an atomic
 * reference when it arrives. Until then, find returns an all-null NativeFiles, and isOpen and
 * contains return false. putEntry never reads that reference; it queues its own call through the
 * provider's whenAvailable instead.
 */
package app.core;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages deferred access to the underlying {@link Store} implementation.
 */
public final class CrashlyticsNativeBridge implements Store {
    // No-op file provider used while the native component is not available yet.
    public static final NativeFiles noOpFiles = new NullNativeComponent();

    /**
     * Stays null until the provider's callback runs. Each method reads it once into a local, so a
     * single call works with one consistent value.
     */
    public final AtomicReference<Store> nativeComponent = new AtomicReference<>(null);

    public final DeferredProvider deferredProvider;

    public CrashlyticsNativeBridge(DeferredProvider deferredProvider) {
        this.deferredProvider = deferredProvider;

        // Runs when the provider delivers the component. The cast assumes the provided object
        // implements Store.
        this.deferredProvider.whenAvailable(
                provider -> {
                    Logger2.getDefault().debug("Crashlytics native component now available.");
                    nativeComponent.set((Store) provider.get());
                });
    }

    @Override
    public NativeFiles find(final String sessionId) {
        // Before the component arrives, a session lookup yields the shared no-op files instead of
        // null.
        Store current = nativeComponent.get();
        return current == null ? noOpFiles : current.find(sessionId);
    }

    @Override
    public boolean isOpen() {
        Store current = nativeComponent.get();
        return current != null && current.isOpen();
    }

    @Override
    public boolean contains(String sessionId) {
        Store current = nativeComponent.get();
        return current != null && current.contains(sessionId);
    }

    @Override
    public void putEntry(final String sessionId, final String appId, final long startedAtSeconds, SessionInfo sessionInfo) {
        Logger2.getDefault().verbose("Deferring native open session: " + sessionId);
        // Skips nativeComponent altogether and registers a fresh callback that passes the same
        // arguments on to the provided Store.
        deferredProvider.whenAvailable(
                deferredProvider ->
                        ((Store) deferredProvider.get()).putEntry(sessionId, appId, startedAtSeconds, sessionInfo));
    }

    /**
     * Returned by find before the component is available. Each of its seven accessors returns
     * null, so callers must null-check every file.
     */
    public static final class NullNativeComponent implements NativeFiles {

        @Override
        public File dumpFile() {
            return null;
        }

        @Override
        public CrashReport.ExitInfo exitInfo() {
            return null;
        }

        @Override
        public File binaryFile() {
            return null;
        }

        @Override
        public File metadataFile() {
            return null;
        }

        @Override
        public File sessionFile() {
            return null;
        }

        @Override
        public File appFile() {
            return null;
        }

        @Override
        public File deviceFile() {
            return null;
        }
    }
}
