/*
 * Parcelable pair of a link title and URL, both required non-null. writeToParcel writes the two
 * strings, and the nested creator reads them back in the same order to rebuild the item.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkItem implements Parcelable {

    public static final Parcelable.Creator<LinkItem> CREATOR = new LinkItemCreator();
    public final String title;
    public final String url;

    public LinkItem(String title, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.url = url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // title must be written before url, because createFromParcel reads them in that order.
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }

    public static final class LinkItemCreator implements Parcelable.Creator<LinkItem> {
        @Override // android.os.Parcelable.Creator
        public LinkItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first readString becomes the title; a null read from the parcel fails the
            // constructor's not-null check with an exception.
            return new LinkItem(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public LinkItem[] newArray(int i) {
            return new LinkItem[i];
        }
    }
}
