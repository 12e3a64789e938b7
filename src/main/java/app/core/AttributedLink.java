/*
 * Holds an immutable record of nine link attributes and writes it to a parcel as numbered fields.
 * The constructor stores its arguments as they are and passes only the id through
 * Preconditions4.checkNotEmpty. Equals, hashCode and writeToParcel each cover the same nine
 * fields. A field added to one of them must be added to the others, so that equal records hash
 * alike and every value survives a parcel round trip.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class AttributedLink extends AbstractParcelable {
    @NonNull
    public static final Parcelable.Creator<AttributedLink> CREATOR = new AttributedLinkCreator();
    public final String id;
    public final String name;
    public final String label;
    public final String tag;
    public final Uri uri;
    public final String detail;
    public final String category;
    public final String status;
    public final LinkExtras extras;

    public AttributedLink(String str, String str2, String str3, String str4, Uri uri, String str5, String str6, String str7, LinkExtras extras) {
        this.id = Preconditions4.checkNotEmpty(str);
        this.name = str2;
        this.label = str3;
        this.tag = str4;
        this.uri = uri;
        this.detail = str5;
        this.category = str6;
        this.status = str7;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AttributedLink)) {
            return false;
        }
        AttributedLink attributedLink = (AttributedLink) obj;
        // Compares all nine fields in declaration order through BundleUtils2.objectsEqual; the
        // instanceof check returns false for null and for any other type.
        return BundleUtils2.objectsEqual(this.id, attributedLink.id) && BundleUtils2.objectsEqual(this.name, attributedLink.name) && BundleUtils2.objectsEqual(this.label, attributedLink.label) && BundleUtils2.objectsEqual(this.tag, attributedLink.tag) && BundleUtils2.objectsEqual(this.uri, attributedLink.uri) && BundleUtils2.objectsEqual(this.detail, attributedLink.detail) && BundleUtils2.objectsEqual(this.category, attributedLink.category) && BundleUtils2.objectsEqual(this.status, attributedLink.status) && BundleUtils2.objectsEqual(this.extras, attributedLink.extras);
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, which keeps equal records at equal
        // hash codes.
        return BundleUtils2.hashAll(this.id, this.name, this.label, this.tag, this.uri, this.detail, this.category, this.status, this.extras);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields 1 to 9 are written between the header opened here and finishObjectHeader. The Uri
        // and the extras go through writeParcelable with the caller's flags i.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getId(), false);
        ParcelWriter.writeString(parcel, 2, getName(), false);
        ParcelWriter.writeString(parcel, 3, getLabel(), false);
        ParcelWriter.writeString(parcel, 4, getTag(), false);
        ParcelWriter.writeParcelable(parcel, 5, getUri(), i, false);
        ParcelWriter.writeString(parcel, 6, getDetail(), false);
        ParcelWriter.writeString(parcel, 7, getCategory(), false);
        ParcelWriter.writeString(parcel, 8, getStatus(), false);
        ParcelWriter.writeParcelable(parcel, 9, getExtras(), i, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public final LinkExtras getExtras() {
        return this.extras;
    }
}
