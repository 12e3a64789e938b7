/*
 * Runs decoding on a dedicated thread and passes buffers between the caller and that thread
 * through fixed pools guarded by one lock. The caller takes an input buffer with
 * dequeueInputBuffer, fills it, and hands it back with queueInputBuffer. The decode thread pairs
 * each queued input with a free output buffer, calls the abstract decode outside the lock, and
 * queues the result. The caller collects results with dequeueOutputBuffer and returns them with
 * releaseOutputBuffer. A decode error is stored and rethrown on the caller's next dequeue or queue
 * call; flush discards pending work, and release stops the thread.
 */
package app.core;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.util.ArrayDeque;

public abstract class BufferedDecoder implements MediaDecoder {
    public final ArrayDeque queuedInputBuffers = new ArrayDeque();
    public final ArrayDeque queuedOutputBuffers = new ArrayDeque();

    public final Thread decodeThread;

    public static void runDecodeLoop(BufferedDecoder decoder) {
        decoder.decodeLoop();
    }

    public abstract DecoderInputBuffer createInputBuffer();

    public abstract BaseSampleSource createOutputBuffer();

    public abstract DecoderException createUnexpectedException(Throwable error);

    public abstract DecoderException decode(DecoderInputBuffer inputBuffer, BaseSampleSource outputBuffer, boolean reset);

    /**
     * Decodes one queued input buffer. Returns false once the decoder is released
     * or when decoding failed.
     */
    public final boolean decodeNext() throws InterruptedException {
        DecoderInputBuffer inputBuffer;
        BaseSampleSource outputBuffer;
        boolean reset;
        synchronized (this.lock) {
            // The loop re-checks after each wake-up and waits until there is both an input to
            // decode and a free output to fill, or until release is requested.
            while (!this.released && !hasAvailableInput()) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            DecoderInputBuffer nextInput = (DecoderInputBuffer) this.queuedInputBuffers.removeFirst();
            // Pops the top of the free-output stack; with a count of 3 it takes index 2 and leaves
            // the count at 2.
            int index = this.availableOutputCount - 1;
            this.availableOutputCount = index;
            BaseSampleSource nextOutput = this.availableOutputBuffers[index];
            // Reading and clearing the flag together means only the first decode after a flush is
            // told to reset.
            boolean wasFlushed = this.flushed;
            this.flushed = false;
            inputBuffer = nextInput;
            outputBuffer = nextOutput;
            reset = wasFlushed;
        }
        // When m() is true, decode is skipped and the output only gets flag 4; otherwise the
        // input's markers are copied as flags before decoding.
        if (inputBuffer.m()) {
            outputBuffer.setFlags(4);
        } else {
            if (inputBuffer.l()) {
                outputBuffer.setFlags(Integer.MIN_VALUE);
            }
            if (inputBuffer.n()) {
                outputBuffer.setFlags(134217728);
            }
            DecoderException decodeError = null;
            // RuntimeException and OutOfMemoryError are turned into a stored DecoderException, so
            // the thread records the failure instead of dying, and returning false ends
            // decodeLoop.
            try {
                decodeError = decode(inputBuffer, outputBuffer, reset);
            } catch (RuntimeException e) {
                decodeError = createUnexpectedException(e);
            } catch (OutOfMemoryError e2) {
                decodeError = createUnexpectedException(e2);
            }
            if (decodeError != null) {
                synchronized (this.lock) {
                    this.pendingException = decodeError;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush may have run while decode was working outside the lock, so this result is
            // stale and is released instead of queued.
            if (this.flushed) {
                outputBuffer.release();
            } else {
                // Skipped outputs are only counted, and the count rides on the next kept buffer.
                // For example, two skipped and then one kept gives the kept buffer 2, and the
                // counter is reset to 0.
                if (outputBuffer.shouldSkip()) {
                    this.skippedOutputCount++;
                    outputBuffer.release();
                } else {
                    outputBuffer.skippedOutputCount = this.skippedOutputCount;
                    this.skippedOutputCount = 0;
                    this.queuedOutputBuffers.addLast(outputBuffer);
                }
            }
            recycleInputBuffer(inputBuffer);
        }
        return true;
    }

    /**
     * Both conditions are needed, because decoding consumes one queued input and one free output
     * buffer together.
     */
    public final boolean hasAvailableInput() {
        return !this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0;
    }

    /** Rethrows the pending decoder exception without declaring it. */
    public final void maybeThrowException() {
        try {
            DecoderException decoderException = this.pendingException;
            if (decoderException != null) {
                throw decoderException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls g() on the buffer, then pushes it onto the free-input stack. Every caller holds the
     * lock, because the stack is shared with the other thread.
     */
    public final void recycleInputBuffer(DecoderInputBuffer inputBuffer) {
        inputBuffer.g();
        DecoderInputBuffer[] buffers = this.availableInputBuffers;
        int index = this.availableInputCount;
        this.availableInputCount = index + 1;
        buffers[index] = inputBuffer;
    }

    public final void recycleOutputBuffer(BaseSampleSource outputBuffer) {
        outputBuffer.clear();
        BaseSampleSource[] buffers = this.availableOutputBuffers;
        int index = this.availableOutputCount;
        this.availableOutputCount = index + 1;
        buffers[index] = outputBuffer;
    }

    public final void setInitialBufferOffset(int offset) {
        // This is only allowed while every input buffer sits in the free pool, so none is held by
        // the caller or queued.
        Assertions.checkState(this.availableInputCount == this.availableInputBuffers.length);
        for (DecoderInputBuffer inputBuffer : this.availableInputBuffers) {
            inputBuffer.s(offset);
        }
    }

    /**
     * Notifies only when decoding can proceed. Callers hold the lock, which notify requires.
     */
    public final void wakeDecodingThread() {
        if (hasAvailableInput()) {
            this.lock.notify();
        }
    }

    @Override
    public final DecoderInputBuffer dequeueInputBuffer() {
        DecoderInputBuffer inputBuffer;
        synchronized (this.lock) {
            maybeThrowException();
            // Only one input buffer may be out with the caller at a time. The method returns null
            // when the pool is empty and records the buffer handed out.
            Assertions.checkState(this.currentInputBuffer == null);
            int count = this.availableInputCount;
            if (count == 0) {
                inputBuffer = null;
            } else {
                DecoderInputBuffer[] buffers = this.availableInputBuffers;
                int index = count - 1;
                this.availableInputCount = index;
                inputBuffer = buffers[index];
            }
            this.currentInputBuffer = inputBuffer;
        }
        return inputBuffer;
    }

    @Override
    public final BaseSampleSource dequeueOutputBuffer() {
        synchronized (this.lock) {
            maybeThrowException();
            // Returns null when nothing is ready; otherwise results come out in the order they
            // were decoded.
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return (BaseSampleSource) this.queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) {
        // Bridges the untyped interface method; any argument that is not a DecoderInputBuffer
        // fails with ClassCastException.
        queueInputBuffer((DecoderInputBuffer) inputBuffer);
    }

    public final void queueInputBuffer(DecoderInputBuffer inputBuffer) {
        synchronized (this.lock) {
            maybeThrowException();
            // The argument must be the very buffer handed out by the last dequeueInputBuffer.
            Assertions.checkArgument(inputBuffer == this.currentInputBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            wakeDecodingThread();
            this.currentInputBuffer = null;
        }
    }

    public final void decodeLoop() {
        try {
            // Runs until decodeNext returns false, which happens on release or after a decode
            // error.
            while (decodeNext()) {
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            // Setting flushed makes the next decode reset and makes any decode still running drop
            // its output. Held, queued and decoded buffers are all discarded here.
            this.flushed = true;
            this.skippedOutputCount = 0;
            DecoderInputBuffer inputBuffer = this.currentInputBuffer;
            if (inputBuffer != null) {
                recycleInputBuffer(inputBuffer);
                this.currentInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                recycleInputBuffer((DecoderInputBuffer) this.queuedInputBuffers.removeFirst());
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                ((BaseSampleSource) this.queuedOutputBuffers.removeFirst()).release();
            }
        }
    }

    public void releaseOutputBuffer(BaseSampleSource outputBuffer) {
        synchronized (this.lock) {
            // A free output buffer may be the only thing the decode thread lacks, so returning one
            // can wake it.
            recycleOutputBuffer(outputBuffer);
            wakeDecodingThread();
        }
    }

    @Override
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            // The notify breaks the wait in decodeNext so the loop sees released and ends. join
            // then makes release return only after the thread finishes; if interrupted, it
            // restores the interrupt flag and stops waiting.
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Guards every mutable field below and both queues, which are shared by the caller and the
     * decode thread.
     */
    public final Object lock = new Object();
    /**
     * The input buffer given to the caller but not yet queued; otherwise null.
     */
    public DecoderInputBuffer currentInputBuffer = null;
    public DecoderException pendingException;
    public boolean released;
    /**
     * The free-input pool used as a stack: availableInputCount entries from index 0 are free.
     */
    public final DecoderInputBuffer[] availableInputBuffers;
    public int availableInputCount = 0;
    /**
     * The free-output pool, a stack of the same form counted by availableOutputCount.
     */
    public final BaseSampleSource[] availableOutputBuffers;
    public int availableOutputCount = 0;
    public boolean flushed = false;
    public int skippedOutputCount = 0;

    /**
     * Fills the passed arrays in place with buffers from the factory methods, so all start free.
     * The thread is started last, once both pools exist.
     */
    public BufferedDecoder(DecoderInputBuffer[] inputBuffers, BaseSampleSource[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputCount = inputBuffers.length;
        for (int i = 0; i < this.availableInputCount; i++) {
            this.availableInputBuffers[i] = createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;
        for (int i = 0; i < this.availableOutputCount; i++) {
            this.availableOutputBuffers[i] = createOutputBuffer();
        }
        this.decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public void run() {
                BufferedDecoder.runDecodeLoop(BufferedDecoder.this);
            }
        };
        Thread thread = this.decodeThread;
        thread.start();
    }
}
