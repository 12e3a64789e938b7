/*
 * Enumerates merge-path variants, each paired with an API level; the sole constant carries 19, and
 * allValues builds a new array on each call.
 */
package app.core;

public enum MergePathsVersion {
    MergePathsApi19(19);

    public final int apiLevel;

    static public MergePathsVersion[] allValues() {
        return new MergePathsVersion[]{
                MergePathsApi19
        };
    }

    private MergePathsVersion(int apiLevel) {
        this.apiLevel = apiLevel;
    }
}
