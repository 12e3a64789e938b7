/*
 * Holds a fixed set of format options and carries it between Android components as a Parcelable.
 * The options are an int array of formats, a count, an optional group id, a ratio and five flags.
 * A Parcel is read back by position, so writeToParcel and ParcelCreator.createFromParcel must use
 * the same order. That order is formats, count, group id, enabled, required, ratio, hidden,
 * visible, active; any mismatch shifts every later value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class FormatSettings implements Parcelable {
    public static final Parcelable.Creator<FormatSettings> CREATOR = new ParcelCreator();
    public final int count;
    public final boolean enabled;
    /**
     * The array is stored and returned as the same reference, without copying, so changes to it
     * show through getFormats.
     */
    public final int[] formats;
    public final Integer groupId;
    public final boolean hidden;
    public final boolean required;
    public final float ratio;
    public final boolean active;
    public final boolean visible;

    /**
     * Parameters follow the Parcel order, so createFromParcel can pass its reads straight through.
     * formats must not be null; groupId may be.
     */
    public FormatSettings(int[] formats, int count, Integer groupId, boolean enabled, boolean required, float ratio, boolean hidden, boolean visible, boolean active) {
        Intrinsics.checkNotNullParameter(formats, "formats");
        this.formats = formats;
        this.count = count;
        this.groupId = groupId;
        this.enabled = enabled;
        this.required = required;
        this.ratio = ratio;
        this.hidden = hidden;
        this.visible = visible;
        this.active = active;
    }

    public final Integer getGroupId() {
        return this.groupId;
    }

    public final int[] getFormats() {
        return this.formats;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isRequired() {
        return this.required;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeIntArray(this.formats);
        dest.writeInt(this.count);
        Integer groupId = this.groupId;
        // A missing group id is written as a single 0, a present one as 1 followed by the value.
        int groupValue;
        if (groupId == null) {
            groupValue = 0;
        } else {
            dest.writeInt(1);
            groupValue = groupId;
        }
        dest.writeInt(groupValue);
        // Booleans are written as the ints 1 or 0, and the reader counts any nonzero int as true.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeInt(this.required ? 1 : 0);
        dest.writeFloat(this.ratio);
        dest.writeInt(this.hidden ? 1 : 0);
        dest.writeInt(this.visible ? 1 : 0);
        dest.writeInt(this.active ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator<FormatSettings> {
        @Override
        public final FormatSettings createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int[] formats = parcel.createIntArray();
            int count = parcel.readInt();
            // The marker int decides whether a second int is read. A 1 followed by 7 gives group
            // id 7. A single 0 gives null, and the next read is already the enabled flag.
            Integer valueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            boolean enabled = false;
            boolean enabledFlag = parcel.readInt() != 0;
            boolean required = parcel.readInt() != 0;
            float readFloat = parcel.readFloat();
            boolean hidden = parcel.readInt() != 0;
            boolean visible = parcel.readInt() != 0;
            // The final int becomes the active flag and is passed as the constructor's last
            // argument.
            if (parcel.readInt() != 0) {
                enabled = true;
            }
            return new FormatSettings(formats, count, valueOf, enabledFlag, required, readFloat, hidden, visible, enabled);
        }

        @Override
        public final FormatSettings[] newArray(int size) {
            return new FormatSettings[size];
        }
    }
}
