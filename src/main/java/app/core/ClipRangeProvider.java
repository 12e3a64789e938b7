package app.core;

public interface ClipRangeProvider {
    TrackOutput createRange(int start, int end);
}
