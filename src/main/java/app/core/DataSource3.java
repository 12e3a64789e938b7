package app.core;

public interface DataSource3 {
    // Fills in the default argument when bit 1 of the mask is set.
    static void getDataDefault(DataSource3 dataSource, boolean refresh, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getData");
        }
        dataSource.getData((mask & 1) != 0 ? false : refresh);
    }

    boolean isReady();

    boolean isEnabled();

    void getData(boolean refresh);

    void addObserver(DataObserver observer);

    String getTitle(DataSettings settings);

    /**
     * The callback is typed as FaceRecognitionResult.
     */
    void setCallback(FaceRecognitionResult callback);

    String getValueOf(String key);

    void setListener(DataListener listener);

    void clear();
}
