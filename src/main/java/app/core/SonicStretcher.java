/*
 * Changes audio speed and pitch in two stages over interleaved 16-bit frames, where one frame
 * holds one sample per channel. writeInput appends to inputBuffer and runs processAll. That method
 * time-stretches by speed/pitch with pitch-period overlap-add into outputBuffer, then resamples
 * only the newly produced output by rateScale*pitch with linear interpolation through
 * pendingBuffer. readOutput drains outputBuffer, and flush pads with silence so all input emerges,
 * then trims output to the expected length. Counts are in frames, and the byte getters assume two
 * bytes per sample.
 */
package app.core;

import java.nio.ShortBuffer;
import java.util.Arrays;

import app.core.yg;

/** Computes audio speed/pitch adjustments. */
public final class SonicStretcher {
    public final int sampleRate;
    public final int channels;
    public final float rateScale;

    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    public final float speed;
    public final float pitch;
    /**
     * Scratch space for channel-averaged, possibly downsampled, samples used by the period search;
     * windowSize entries cover averages with skipIndex 1.
     */
    public final short[] averageBuffer;

    public short[] inputBuffer;
    /**
     * Counts are in frames, not shorts; multiply by channels to get array indexes.
     */
    public int inputFrames;

    public short[] outputBuffer;
    public int outputCount;

    public short[] pendingBuffer;
    /**
     * Output frames waiting for resampling by adjustRate; the last frame is kept between calls as
     * the next interpolation partner.
     */
    public int pendingCount;
    /**
     * phase counts pending frames consumed, wrapping at the scaled old rate, and inputIndex counts
     * frames emitted by resampling; both restart together when phase wraps.
     */
    public int phase;
    public int inputIndex;
    /**
     * Frames still to copy unchanged after the last compress or expand step.
     */
    public int pendingSkip;
    /**
     * lastPeriod is the period found by the previous search and prevLastPeriod holds the previous
     * search's periodScore; periodScore and peakScore are the best and worst average differences
     * per frame from the latest search.
     */
    public int lastPeriod;
    public int prevLastPeriod;
    public int periodScore;
    public int peakScore;

    public SonicStretcher(int sampleRate, int channels, float speed, float pitch, int rate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        // Example: sampleRate 44100 and rate 48000 give rateScale 0.91875.
        this.rateScale = (float) sampleRate / rate;
        // These bounds are the periods of 400 Hz and 65 Hz tones; at 44100 Hz they are 110 and 678
        // frames, which gives windowSize 1356.
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        windowSize = maxPeriod * 2;
        averageBuffer = new short[windowSize];
        inputBuffer = new short[windowSize * channels];
        outputBuffer = new short[windowSize * channels];
        pendingBuffer = new short[windowSize * channels];
    }

    /** Clears all buffered frame counts and analysis state. */
    public void reset() {
        inputFrames = 0;
        outputCount = 0;
        pendingCount = 0;
        phase = 0;
        inputIndex = 0;
        pendingSkip = 0;
        lastPeriod = 0;
        prevLastPeriod = 0;
        periodScore = 0;
        peakScore = 0;
    }

    /** Copies pending output to the specified buffer and advances the output position. */
    public void readOutput(ShortBuffer sink) {
        // Example: a sink with 1000 shorts left, 2 channels and outputCount 300 takes min(500,
        // 300) = 300 frames; any unread frames shift to the start.
        int frames = Math.min(sink.remaining() / channels, outputCount);
        sink.put(outputBuffer, 0, frames * channels);
        outputCount -= frames;
        System.arraycopy(outputBuffer, frames * channels, outputBuffer, 0, outputCount * channels);
    }

    /** Returns the number of pending output bytes. */
    public int availableSamples() {
        return outputCount * channels * 2;
    }

    /** Returns the number of pending input bytes. */
    public int pendingInputBytes() {
        return inputFrames * channels * 2;
    }

    /** Copies all input to the specified buffer and advances the input position. */
    public void writeInput(ShortBuffer source) {
        // Only whole frames are read; a trailing partial frame stays in source.
        int frames = source.remaining() / channels;
        inputBuffer = ensureCapacity(inputBuffer, inputFrames, frames);
        source.get(inputBuffer, inputFrames * channels, frames * channels * 2 / 2);
        inputFrames += frames;
        processAll();
    }

    /**
     * Processes all input frames currently buffered and applies requested playback adjustments.
     */
    public final void processAll() {
        // Captured so adjustRate resamples only the frames produced during this call.
        int priorFrames = outputCount;
        // alpha is the time-stretch ratio and beta the resampling factor; speed 1.5, pitch 1 and
        // rateScale 1 give alpha 1.5, which stretches, and beta 1, which skips resampling.
        float alpha = speed / pitch;
        float beta = rateScale * pitch;
        // Ratios within the tolerance are treated as 1 and the input is copied unchanged.
        if ((alpha > 1.00001) || (alpha < 0.99999)) {
            stretchByRatio(alpha);
        } else {
            copyInput(inputBuffer, 0, inputFrames);
            inputFrames = 0;
        }
        if (beta != 1.0f) {
            adjustRate(beta, priorFrames);
        }
    }

    /**
     * Pads the input with silence and processes it so that all written input can be read from the
     * output.
     */
    public void flush() {
        int inputFrames = this.inputFrames;
        float rateRatio = speed / pitch;
        float rate = rateScale * pitch;
        // Example: 1000 input frames, alpha 2, beta 1, no pending frames and 500 output frames
        // give 500.5, truncated to 500, plus 500, for 1000.
        int expectedDuration = ((int) (((this.pendingCount + inputFrames / rateRatio) / rate) + 0.5f))
                + outputCount;
        inputBuffer = ensureCapacity(inputBuffer, inputFrames, inputFrames + 2 * windowSize);
        int index = inputFrames;
        // Adds 2*windowSize silent frames so stretchByRatio, which needs a full window ahead of
        // its position, can consume every real frame.
        for (int i = 0; i < 2 * windowSize * channels; i++) {
            inputBuffer[index * channels + i] = 0;
        }
        this.inputFrames += 2 * windowSize;
        processAll();
        // Drop output beyond the expected length.
        if (outputCount > expectedDuration) {
            outputCount = expectedDuration;
        }
        // Leftover padding and skip state are discarded so the next input starts fresh.
        this.inputFrames = 0;
        pendingSkip = 0;
        pendingCount = 0;
    }

    public final short interpolate(short[] in, int inPos, int oldRate, int newRate) {
        short left = in[inPos];
        short right = in[inPos + channels];
        // position is the output time scaled by oldRate, and the two bounds are the current and
        // next input frame scaled by newRate; in[inPos] gets weight (leftPosition -
        // position)/width. Example: newRate 4, oldRate 3, phase 1, inputIndex 2 give position 6
        // and bounds 8 and 4, so both samples get weight 2/4.
        int position = inputIndex * oldRate;
        int leftPosition = (phase + 1) * newRate;
        int rightPosition = phase * newRate;
        int ratio = leftPosition - position;
        int width = leftPosition - rightPosition;
        return (short) ((ratio * left + (width - ratio) * right) / width);
    }

    public final void adjustRate(float rate, int originalOutputCount) {
        // The stretch stage produced nothing new, so there is nothing to resample.
        if (outputCount == originalOutputCount) {
            return;
        }
        // newSampleRate output frames are produced for every sampleRate input frames, so a rate
        // below 1 yields more frames.
        int newSampleRate = (int) (sampleRate / rate);
        int oldSampleRate = sampleRate;
        // Keep both rates small enough for the integer math.
        while ((newSampleRate > (1 << 14)) || (oldSampleRate > (1 << 14))) {
            // Example: 44100 with rate 0.5 gives 88200 and 44100, halved three times to 11025 and
            // 5512.
            newSampleRate >>= 1;
            oldSampleRate >>= 1;
        }
        // Moves only this call's new output to pendingBuffer; earlier output stays in
        // outputBuffer.
        moveToPending(originalOutputCount);
        // Stops one short of pendingCount because each interpolation also reads the following
        // frame.
        for (int position = 0; position < pendingCount - 1; position++) {
            // Emits frames while the output time is behind the end of the current input interval;
            // upsampling can emit several per input frame, and downsampling can emit none.
            while ((phase + 1) * newSampleRate > inputIndex * oldSampleRate) {
                outputBuffer = ensureCapacity(outputBuffer, outputCount, 1);
                for (int i = 0; i < channels; i++) {
                    outputBuffer[outputCount * channels + i] =
                            interpolate(pendingBuffer, position * channels + i, oldSampleRate, newSampleRate);
                }
                inputIndex++;
                outputCount++;
            }
            phase++;
            // Both counters restart here, which keeps their products within the scaled range.
            if (phase == oldSampleRate) {
                phase = 0;
                yg.f(inputIndex == newSampleRate);
                inputIndex = 0;
            }
        }
        // Keeps the last pending frame for the first interpolation of the next call.
        removePending(pendingCount - 1);
    }

    public final void stretchByRatio(float ratio) {
        int position = 0;
        // Fewer than windowSize frames cannot feed a full period search, so they wait for more
        // input.
        if (inputFrames < windowSize) {
            return;
        }
        // Each pass handles either leftover skip frames or one period, and the loop continues
        // while a full window remains after position.
        do {
            if (pendingSkip > 0) {
                position += consumeSkip(position);
                continue;
            }
            int period = findPeriod(inputBuffer, position);
            if (ratio > 1.0f) {
                // Skip over input.
                position += period + compressPeriods(inputBuffer, position, ratio, period);
            } else {
                // Insert output.
                position += expandPeriods(inputBuffer, position, ratio, period);
            }
        }
        while (position + windowSize <= inputFrames);
        // Consumed frames are dropped and the unconsumed tail is kept for the next call.
        removeConsumed(position);
    }

    public final int consumeSkip(int position) {
        // Copy input left over from the previous period straight to the output.
        int frames = Math.min(windowSize, pendingSkip);
        // Copies at most one window per pass, so a large skip is spread over several loop passes.
        copyInput(inputBuffer, position, frames);
        pendingSkip -= frames;
        return frames;
    }

    /**
     * Lengthens audio by copying one period and then crossfading the following period into a
     * repeat of it, outputting period + newFrames while consuming newFrames. Example: period 100
     * and ratio 0.25 give newFrames 33, so 133 frames out for 33 in; ratio 0.75 gives newFrames
     * 100 and pendingSkip 200, so 300 frames in give 400 out.
     */
    public final int expandPeriods(short[] input, int position, float ratio, int period) {
        int newFrames;
        if (ratio < 0.5f) {
            newFrames = (int) (period * ratio / (1.0f - ratio));
        } else {
            newFrames = period;
            pendingSkip = (int) (period * (2.0f * ratio - 1.0f) / (1.0f - ratio));
        }
        outputBuffer = ensureCapacity(outputBuffer, outputCount, newFrames + period);
        System.arraycopy(input, position * channels, outputBuffer, outputCount * channels,
                period * channels);
        overlapAdd(newFrames, channels, outputBuffer, outputCount + period, input, position + period,
                input, position);
        outputCount += newFrames + period;
        return newFrames;
    }

    /** Appends frames from the given buffer to the output. */
    public final void copyInput(short[] input, int position, int frames) {
        outputBuffer = ensureCapacity(outputBuffer, outputCount, frames);
        System.arraycopy(input, position * channels, outputBuffer, outputCount * channels,
                frames * channels);
        outputCount += frames;
    }

    /**
     * Shortens audio by crossfading two adjacent periods into newFrames frames while consuming
     * period + newFrames. Example: period 100 and ratio 3 give newFrames 50, so 150 frames in for
     * 50 out; ratio 1.5 gives newFrames 100 and pendingSkip 100, so 300 frames in give 200 out.
     */
    public final int compressPeriods(short[] input, int position, float ratio, int period) {
        int newFrames;
        if (ratio >= 2.0f) {
            newFrames = (int) (period / (ratio - 1.0f));
        } else {
            newFrames = period;
            pendingSkip = (int) (period * (2.0f - ratio) / (ratio - 1.0f));
        }
        outputBuffer = ensureCapacity(outputBuffer, outputCount, newFrames);
        overlapAdd(newFrames, channels, outputBuffer, outputCount, input, position, input,
                position + period);
        outputCount += newFrames;
        return newFrames;
    }

    public final void moveToPending(int frameCount) {
        // Frames beyond frameCount are appended after any pending frames left from the previous
        // call.
        int newPendingFrames = outputCount - frameCount;
        pendingBuffer = ensureCapacity(pendingBuffer, pendingCount, newPendingFrames);
        System.arraycopy(outputBuffer, frameCount * channels, pendingBuffer, pendingCount * channels,
                newPendingFrames * channels);
        outputCount = frameCount;
        pendingCount += newPendingFrames;
    }

    public final void removePending(int frameCount) {
        if (frameCount == 0) {
            return;
        }
        System.arraycopy(pendingBuffer, frameCount * channels, pendingBuffer, 0,
                (pendingCount - frameCount) * channels);
        pendingCount -= frameCount;
    }

    /**
     * Returns a buffer with room for {@code targetFrames} more frames after {@code currentFrames}.
     */
    public final short[] ensureCapacity(short[] buffer, int currentFrames, int targetFrames) {
        int currentCapacityFrames = buffer.length / channels;
        if (currentFrames + targetFrames <= currentCapacityFrames) {
            return buffer;
        }
        // Example: 90 frames in a 100-frame buffer needing 20 more grows the buffer to 150 + 20 =
        // 170 frames.
        int newCapacityFrames = 3 * currentCapacityFrames / 2 + targetFrames;
        return Arrays.copyOf(buffer, newCapacityFrames * channels);
    }

    public final void removeConsumed(int frameCount) {
        inputFrames -= frameCount;
        System.arraycopy(inputBuffer, frameCount * channels, inputBuffer, 0, inputFrames * channels);
    }

    /** Estimates the input period length in frames. */
    public final int findPeriod(short[] buffer, int position) {
        // Downsamples to about 4000 Hz for the coarse search; 44100 Hz gives skipIndex 11.
        int skipIndex = sampleRate > 4000 ? sampleRate / 4000 : 1;
        int newMinPeriod;
        int newMaxPeriod;
        int period;
        // Mono audio at 4000 Hz or less is searched directly; every other case searches
        // averageBuffer, which mixes all channels.
        if (channels == 1 && skipIndex == 1) {
            period = searchPeriod(buffer, position, minPeriod, maxPeriod);
        } else {
            computeAverages(buffer, position, skipIndex);
            newMinPeriod = minPeriod / skipIndex;
            newMaxPeriod = maxPeriod / skipIndex;
            period = searchPeriod(averageBuffer, 0, newMinPeriod, newMaxPeriod);
            // Refine around the coarse period using full-resolution data.
            if (skipIndex != 1) {
                period *= skipIndex;
                // Example: coarse period 20 with skipIndex 11 becomes 220 and is refined over 176
                // to 264, then clamped to minPeriod and maxPeriod.
                newMinPeriod = period - (skipIndex * 4);
                newMaxPeriod = period + (skipIndex * 4);
                newMinPeriod = Math.max(newMinPeriod, minPeriod);
                newMaxPeriod = Math.min(newMaxPeriod, maxPeriod);
                if (channels == 1) {
                    period = searchPeriod(buffer, position, newMinPeriod, newMaxPeriod);
                } else {
                    computeAverages(buffer, position, 1);
                    period = searchPeriod(averageBuffer, 0, newMinPeriod, newMaxPeriod);
                }
            }
        }
        // When the period is stable the previous period is returned, though lastPeriod is still
        // updated to the new one.
        if (isPeriodStable(periodScore, peakScore)) {
            newMinPeriod = lastPeriod;
        } else {
            newMinPeriod = period;
        }
        prevLastPeriod = periodScore;
        lastPeriod = period;
        return newMinPeriod;
    }

    public final boolean isPeriodStable(int periodScore, int peakScore) {
        // The period is never stable if the current score is 0. This could happen if the input is
        // completely silent.
        if (periodScore == 0 || lastPeriod == 0) {
            return false;
        }
        // We have a peak that makes the current period unstable.
        if (peakScore > 3 * periodScore) {
            return false;
        }
        // Stable when the current best score exceeds 1.5 times the previous search's score.
        return 2 * periodScore > 3 * prevLastPeriod;
    }

    /** Fills the average buffer with averages over {@code skipIndex} frames of all channels. */
    public final void computeAverages(short[] samples, int position, int skipIndex) {
        // Example: windowSize 1356 with skipIndex 11 gives 123 averages, each over 11 frames of
        // every channel.
        int period = windowSize / skipIndex;
        for (int i = 0; i < period; i++) {
            int value = 0;
            int idx = (i * skipIndex * channels) + (position * channels);
            for (int j = 0; j < skipIndex * channels; j++) {
                value += samples[idx + j];
            }
            value /= skipIndex * channels;
            averageBuffer[i] = (short) value;
        }
    }

    public final int searchPeriod(short[] samples, int position, int minPeriod, int maxPeriod) {
        int bestPeriod = 0;
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        // Indexes advance one sample per frame, so samples must hold one value per frame: mono
        // input or averageBuffer.
        position *= channels;
        for (int lag = minPeriod; lag <= maxPeriod; lag++) {
            int totalDiff = 0;
            // Sums the absolute differences between the window and the same window shifted by lag.
            for (int i = 0; i < lag; i++) {
                int diff = samples[position + i] - samples[position + lag + i];
                totalDiff += Math.abs(diff);
            }
            // Which is best?
            if (totalDiff * bestPeriod < minDiff * lag) {
                minDiff = totalDiff;
                bestPeriod = lag;
            }
            if (totalDiff * worstPeriod > maxDiff * lag) {
                maxDiff = totalDiff;
                worstPeriod = lag;
            }
        }
        // Both scores are average differences per frame, for the best and worst lags, and
        // isPeriodStable reads them.
        this.periodScore = minDiff / bestPeriod;
        this.peakScore = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Performs linear overlap addition.
     *
     * @param frameCount Number of frames to compute.
     * @param channelCount Number of interleaved channels.
     * @param out Output buffer.
     * @param outPosition Output frame position.
     * @param rampDown Input faded out over the overlap.
     * @param rampDownPosition Frame position in {@code rampDown}.
     * @param rampUp Input faded in over the overlap.
     * @param rampUpPosition Frame position in {@code rampUp}.
     */
    public static void overlapAdd(
            int frameCount,
            int channelCount,
            short[] out,
            int outPosition,
            short[] rampDown,
            int rampDownPosition,
            short[] rampUp,
            int rampUpPosition) {
        for (int i = 0; i < channelCount; ++i) {
            int outIndex = outPosition * channelCount + i;
            int rampUpIndex = rampUpPosition * channelCount + i;
            int rampDownIndex = rampDownPosition * channelCount + i;
            for (int t = 0; t < frameCount; t++) {
                // At t = 0 the output equals rampDown and moves linearly toward rampUp; with
                // frameCount 4 and t = 1 it is (3*down + 1*up)/4.
                out[outIndex] = (short) ((rampDown[rampDownIndex] * (frameCount - t) + rampUp[rampUpIndex] * t) / frameCount);
                outIndex += channelCount;
                rampDownIndex += channelCount;
                rampUpIndex += channelCount;
            }
        }
    }
}
