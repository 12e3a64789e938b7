package app.core;

import java.io.EOFException;

public final class SkippingTrackOutput implements TrackOutput {
    public final byte[] buffer = new byte[4096];

    @Override
    public void f(ParsableByteArray data, int length, int sampleDataPart) {
        data.V(length);
    }

    @Override
    public void d(com.google.android.exoplayer2.m format) {
    }

    @Override
    public void a(long time, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
    }

    @Override
    public int c(ByteSource byteSource, int length, boolean allowEndOfInput, int sampleDataPart) {
        try {
            byte[] target = this.buffer;
            int read = byteSource.read(target, 0, Math.min(target.length, length));
            if (read != -1) {
                return read;
            }
            // End of input yields -1 only when allowed; otherwise it is an EOFException.
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets IOException pass through c, which declares no checked exceptions.
        throw (T) thrown;
    }
}
