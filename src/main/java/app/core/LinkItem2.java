/*
 * Parcelable link entry made of a label from the base class, an optional title and a url. The
 * parcel constructor reads the three strings in the same order that writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class LinkItem2 extends LabeledParcelable {
    public static final Parcelable.Creator<LinkItem2> CREATOR = new Parcelable.Creator<LinkItem2>() {
        @Override // android.os.Parcelable.Creator
        public LinkItem2 createFromParcel(Parcel parcel) {
            return new LinkItem2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LinkItem2[] newArray(int i) {
            return new LinkItem2[i];
        }
    };
    /**
     * May be null; equals and hashCode both allow for that.
     */
    public final String title;
    public final String url;

    public LinkItem2(String label, @Nullable String title, String url) {
        super(label);
        this.title = title;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LinkItem2.class != obj.getClass()) {
            return false;
        }
        LinkItem2 linkItem2 = (LinkItem2) obj;
        // label is compared with equals, so it must be non-null; title and url go through a
        // null-tolerant comparison.
        return this.label.equals(linkItem2.label) && BuildInfo.areEqual(this.title, linkItem2.title) && BuildInfo.areEqual(this.url, linkItem2.url);
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527, then folds in title and url with 31, counting a null string
        // as 0.
        int hashCode = (this.label.hashCode() + 527) * 31;
        String str = this.title;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.url;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        // The title is left out of the text.
        return this.label + ": url=" + this.url;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }

    public LinkItem2(Parcel parcel) {
        // Label and url are read through castNonNull and title is read plainly. The read order
        // must stay label, title, url to match writeToParcel.
        super((String) BuildInfo.castNonNull(parcel.readString()));
        this.title = parcel.readString();
        this.url = (String) BuildInfo.castNonNull(parcel.readString());
    }
}
