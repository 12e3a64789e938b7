/*
 * Parcelable frame holding domain, description and value strings under the fixed id "----". The
 * parcel constructor reads the strings in the same order that writeToParcel writes them, and
 * equals and hashCode both cover all three fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class CustomDomainFrame extends LabeledParcelable {
    public static final Parcelable.Creator<CustomDomainFrame> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public CustomDomainFrame createFromParcel(Parcel parcel) {
            return new CustomDomainFrame(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CustomDomainFrame[] newArray(int i) {
            return new CustomDomainFrame[i];
        }
    };
    public final String description;
    public final String domain;
    public final String value;

    public CustomDomainFrame(String str, String str2, String str3) {
        super("----");
        this.domain = str;
        this.description = str2;
        this.value = str3;
    }

    public CustomDomainFrame(Parcel parcel) {
        super("----");
        // The read order domain, description, value must match writeToParcel; swapping either side
        // mixes up the fields.
        this.domain = (String) CommonUtils.castNonNull(parcel.readString());
        this.description = (String) CommonUtils.castNonNull(parcel.readString());
        this.value = (String) CommonUtils.castNonNull(parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is an exact class match, so a subclass instance never equals a CustomDomainFrame.
        if (obj != null && CustomDomainFrame.class == obj.getClass()) {
            CustomDomainFrame customDomainFrame = (CustomDomainFrame) obj;
            if (CommonUtils.areEqual(this.description, customDomainFrame.description) && CommonUtils.areEqual(this.domain, customDomainFrame.domain) && CommonUtils.areEqual(this.value, customDomainFrame.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.domain;
        // Standard 17-then-31 hash (527 is 17*31): with all three fields null the result is
        // 527*31*31 = 506447, and a null field adds 0.
        int iHashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.value;
        return iHashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        // value is left out of the text, so two frames differing only in value print the same.
        return this.id + ": domain=" + this.domain + ", description=" + this.description;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay in step with the parcel constructor.
        parcel.writeString(this.domain);
        parcel.writeString(this.description);
        parcel.writeString(this.value);
    }
}
