/*
 * A constant-rate seek map built from a seek config's rate and size that reports no known end
 * position.
 */
package app.core;

public final class UnlimitedEntry extends ConstantRateSeekMap implements SeekMap2 {
    public UnlimitedEntry(long totalLength, long startPosition, SeekConfigs.SeekConfig config, boolean seekable) {
        // Rate and size come from the config; the length, start position and seekable flag are
        // passed on unchanged.
        super(totalLength, startPosition, config.rate, config.size, seekable);
    }

    @Override
    public long getEndPosition() {
        // -1 always signals that the end position is unknown.
        return -1L;
    }

    @Override // app.core.SeekMap2
    public long positionToTime(long position) {
        return computeTime(position);
    }
}
