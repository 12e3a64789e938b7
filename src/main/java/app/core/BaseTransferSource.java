/*
 * Base for data sources that report transfer progress to registered observers. Observers are added
 * once each through i, and subclasses call the notify methods in the order initializing, started,
 * bytes transferred, ended. The spec stored at start is read by the bytes and end notifications
 * and cleared at end.
 */
package app.core;

import java.util.ArrayList;

public abstract class BaseTransferSource implements com.google.android.exoplayer2.upstream.a {
    public com.google.android.exoplayer2.upstream.b dataSpec;
    public final boolean isNetwork;
    public final ArrayList listeners;
    /**
     * Kept equal to listeners.size(); the notify loops run up to this count.
     */
    public int listenerCount;

    public BaseTransferSource(boolean z) {
        this.isNetwork = z;
        this.listeners = new ArrayList(1);
    }

    @Override // com.google.android.exoplayer2.upstream.a
    public final void i(TransferObserver transferObserver) {
        NotNullChecks.checkNotNull(transferObserver);
        // Adding the same observer twice does nothing, so each observer gets each event once.
        if (this.listeners.contains(transferObserver)) {
            return;
        }
        this.listeners.add(transferObserver);
        this.listenerCount++;
    }

    public final void notifyBytesTransferred(int i) {
        // Reads the spec stored by notifyTransferStarted, so this must run between start and end.
        com.google.android.exoplayer2.upstream.b bVar = (com.google.android.exoplayer2.upstream.b) CommonUtils.castNonNull(this.dataSpec);
        for (int i2 = 0; i2 < this.listenerCount; i2++) {
            ((TransferObserver) this.listeners.get(i2)).onBytesTransferred(this, bVar, this.isNetwork, i);
        }
    }

    public final void notifyTransferEnded() {
        com.google.android.exoplayer2.upstream.b bVar = (com.google.android.exoplayer2.upstream.b) CommonUtils.castNonNull(this.dataSpec);
        for (int i = 0; i < this.listenerCount; i++) {
            ((TransferObserver) this.listeners.get(i)).onTransferEnd(this, bVar, this.isNetwork);
        }
        // Cleared so the next transfer must begin with notifyTransferStarted.
        this.dataSpec = null;
    }

    public final void notifyTransferInitializing(com.google.android.exoplayer2.upstream.b bVar) {
        for (int i = 0; i < this.listenerCount; i++) {
            ((TransferObserver) this.listeners.get(i)).onTransferInitialized(this, bVar, this.isNetwork);
        }
    }

    public final void notifyTransferStarted(com.google.android.exoplayer2.upstream.b bVar) {
        this.dataSpec = bVar;
        for (int i = 0; i < this.listenerCount; i++) {
            ((TransferObserver) this.listeners.get(i)).onTransferStart(this, bVar, this.isNetwork);
        }
    }
}
