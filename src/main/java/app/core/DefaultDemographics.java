/*
 * Post-login step that sends the user to the mandatory demographics screen; it holds no state, so
 * its parcel form is empty and every unparcelled copy acts the same.
 */
package app.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Post-login action for a profile that is not complete: opens the mandatory demographics.
 */
public final class DefaultDemographics implements Demographics {
    public static final Parcelable.Creator<DefaultDemographics> CREATOR = new Parcelable.Creator<DefaultDemographics>() {
        @Override
        public DefaultDemographics createFromParcel(Parcel parcel) {
            // Reads nothing from the parcel, matching writeToParcel, which writes nothing.
            return new DefaultDemographics();
        }

        @Override
        public DefaultDemographics[] newArray(int size) {
            return new DefaultDemographics[size];
        }
    };

    @Override
    public void execute(Context context, ScreenNavigator navigator, boolean animate) {
        // The animate flag is not used; the destination is always the same.
        navigator.navigate(context, Destination.MandatoryDemographics.INSTANCE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
