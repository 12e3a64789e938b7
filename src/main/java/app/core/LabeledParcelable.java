/*
 * Base for metadata entries that carry a fixed label. toString returns the label, describeContents
 * reports 0, and subclasses supply the rest of the parceling.
 */
package app.core;

public abstract class LabeledParcelable implements MetadataHolder.MetadataEntry {
    public final String label;

    public LabeledParcelable(String label) {
        this.label = label;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.label;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }
}
