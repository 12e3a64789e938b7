/*
 * Immutable set of four recording integers with value equality. Each shorter constructor forwards
 * to the masked constructor, which swaps in a fixed default for every argument whose bit is set
 * and then calls the four-argument constructor that stores the values.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VoiceRecorderConfig {
    public final int audioChannels;
    public final int audioSource;
    public final int bitRate;
    public final int samplingRate;

    /**
     * Mask 15 sets all four bits, giving source 6, channels 1, sampling rate 11025 and bit rate
     * 12000.
     */
    public VoiceRecorderConfig() {
        this(0, 0, 0, 0, 15, null);
    }

    /**
     * Mask 14 keeps the given source and defaults the other three; for example, source 1 gives (1,
     * 1, 11025, 12000).
     */
    public VoiceRecorderConfig(int audioSource) {
        this(audioSource, 0, 0, 0, 14, null);
    }

    /**
     * Mask 12 keeps the source and channels and defaults the sampling rate and bit rate.
     */
    public VoiceRecorderConfig(int audioSource, int audioChannels) {
        this(audioSource, audioChannels, 0, 0, 12, null);
    }

    /**
     * Mask 8 defaults only the bit rate, which becomes 12000.
     */
    public VoiceRecorderConfig(int audioSource, int audioChannels, int samplingRate) {
        this(audioSource, audioChannels, samplingRate, 0, 8, null);
    }

    /**
     * Stores the values exactly as given, with no range checks.
     */
    public VoiceRecorderConfig(int audioSource, int audioChannels, int samplingRate, int bitRate) {
        this.audioSource = audioSource;
        this.audioChannels = audioChannels;
        this.samplingRate = samplingRate;
        this.bitRate = bitRate;
    }

    public final int getAudioSource() {
        return this.audioSource;
    }

    public final int getAudioChannels() {
        return this.audioChannels;
    }

    public final int getBitRate() {
        return this.bitRate;
    }

    public final int getSamplingRate() {
        return this.samplingRate;
    }

    /**
     * Equal only when all four fields match; hashCode and toString use the same four fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceRecorderConfig)) {
            return false;
        }
        VoiceRecorderConfig voiceRecorderConfig = (VoiceRecorderConfig) obj;
        return this.audioSource == voiceRecorderConfig.audioSource && this.audioChannels == voiceRecorderConfig.audioChannels && this.samplingRate == voiceRecorderConfig.samplingRate && this.bitRate == voiceRecorderConfig.bitRate;
    }

    public int hashCode() {
        // Combines the four fields with the multiplier 31 in the order source, channels, sampling
        // rate, bit rate, consistent with equals.
        return (((((Integer.hashCode(this.audioSource) * 31) + Integer.hashCode(this.audioChannels)) * 31) + Integer.hashCode(this.samplingRate)) * 31) + Integer.hashCode(this.bitRate);
    }

    public String toString() {
        return "VoiceRecorderConfig(audioSource=" + this.audioSource + ", audioChannels=" + this.audioChannels + ", samplingRate=" + this.samplingRate + ", bitRate=" + this.bitRate + ')';
    }

    /// mask のビットが立っている引数は既定値に置き換える。
    public VoiceRecorderConfig(int audioSource, int audioChannels, int samplingRate, int bitRate, int mask, DefaultConstructorMarker marker) {
        // Bit 1 stands for source, 2 for channels, 4 for sampling rate and 8 for bit rate; for
        // example, mask 5 gives (6, audioChannels, 11025, bitRate).
        this((mask & 1) != 0 ? 6 : audioSource, (mask & 2) != 0 ? 1 : audioChannels, (mask & 4) != 0 ? 11025 : samplingRate, (mask & 8) != 0 ? 12000 : bitRate);
    }
}
