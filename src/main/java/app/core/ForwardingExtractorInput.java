/*
 * Wraps another ByteBuffer2 and forwards every interface method to it with the same arguments,
 * returning the delegate's result unchanged. It holds no state of its own, so positions, peek
 * positions and length all come from the delegate. Being non-final, it lets a subclass override
 * chosen methods while the rest keep forwarding.
 */
package app.core;

public class ForwardingExtractorInput implements ByteBuffer2 {
    /**
     * Assigned once in the constructor and used by every method here, so it must be non-null
     * before any call.
     */
    public final ByteBuffer2 delegate;

    public ForwardingExtractorInput(ByteBuffer2 input) {
        this.delegate = input;
    }

    @Override
    public boolean readFullyAllowingEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        // The allowEndOfInput flag is passed through untouched, so end-of-input handling is
        // decided entirely by the delegate, as in the other AllowingEnd methods.
        return this.delegate.readFullyAllowingEnd(target, offset, length, allowEndOfInput);
    }

    @Override
    public void resetPeekPosition() {
        this.delegate.resetPeekPosition();
    }

    @Override
    public boolean peekFullyAllowingEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return this.delegate.peekFullyAllowingEnd(target, offset, length, allowEndOfInput);
    }

    @Override
    public long getPeekPosition() {
        return this.delegate.getPeekPosition();
    }

    @Override
    public void advancePeekPosition(int length) {
        this.delegate.advancePeekPosition(length);
    }

    @Override
    public long getLength() {
        return this.delegate.getLength();
    }

    @Override
    public long getPosition() {
        return this.delegate.getPosition();
    }

    @Override
    public int peek(byte[] target, int offset, int length) {
        return this.delegate.peek(target, offset, length);
    }

    @Override
    public void skipFully(int length) {
        this.delegate.skipFully(length);
    }

    @Override
    public boolean skipFullyAllowingEnd(int length, boolean allowEndOfInput) {
        return this.delegate.skipFullyAllowingEnd(length, allowEndOfInput);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        this.delegate.peekFully(target, offset, length);
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        return this.delegate.read(target, offset, length);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        this.delegate.readFully(target, offset, length);
    }

    @Override
    public int skip(int length) {
        return this.delegate.skip(length);
    }
}
