/*
 * A Parcelable request holding an int type, a name and a TS0.a extra, written as fields 1, 2 and 3
 * between xm3.a and xm3.b. The two-argument constructor fixes type at 1, and lE4 is the Creator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedRequest extends L0
{
    public static final Parcelable.Creator<VersionedRequest> CREATOR;
    public final int type;
    public final String name;
    public final TS0.a extra;
    
    public VersionedRequest(final String s, final TS0.a extra) {
        this(1, s, extra);
    }
    
    public VersionedRequest(final int type, final String name, final TS0.a extra) {
        this.type = type;
        this.name = name;
        this.extra = extra;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int header = xm3.a(parcel);
        xm3.u(parcel, 1, this.type);
        xm3.F(parcel, 2, this.name, false);
        xm3.D(parcel, 3, this.extra, n, false);
        xm3.b(parcel, header);
    }
    
    static {
        // Set in a static initializer, so CREATOR is assigned when the class is initialized, as
        // with an assignment at its declaration.
        CREATOR = (Parcelable.Creator)new lE4();
    }
}
