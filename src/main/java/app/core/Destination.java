/*
 * Defines a family of Parcelable navigation targets. An abstract base holds an optional request
 * code, and nested final subclasses each carry the arguments for one target and know how to
 * flatten them into an Android Parcel and rebuild them. Every subclass pairs writeToParcel with a
 * static CREATOR whose createFromParcel reads the same fields in the same order, so the two must
 * always be edited together; Java's left-to-right argument evaluation is what keeps the reads in
 * constructor-argument order. Nullable boxed values are framed as a 0/1 presence int followed by
 * the value, and booleans travel as ints read back with != 0. Argument-free targets either hand
 * back a static INSTANCE from their CREATOR, usually with equals and hashCode overrides that make
 * all instances of the class equal, or build a fresh object on each read.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declares Parcelable but defines none of its methods. Each concrete subclass supplies
 * describeContents, writeToParcel and a public static CREATOR, which the platform looks up on the
 * concrete class when it reads a parcelled Destination back. The base itself writes nothing, so
 * requestCode survives parcelling only in subclasses that record their own copy of it.
 */
public abstract class Destination implements Parcelable {

    /**
     * Optional request code fixed at construction. Targets built with super(null) leave it null,
     * and the boxed type keeps null distinct from a code of 0.
     */
    public final Integer requestCode;

    /**
     * Subclasses that accept a code pass it here and also assign it to a field of their own, so
     * both copies come from the same argument.
     */
    public Destination(Integer requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Base accessor. The subclasses that hold a code (Payload, LabeledEntry, LinkedinLogin,
     * Selection2, Choice, Counter, Filters) override it to return their own field, which holds the
     * same value as this one.
     */
    public Integer getRequestCode() {
        return requestCode;
    }

    /**
     * Payload
     */
    public static final class Payload extends Destination {
        /**
         * Creator the platform finds by name on Payload. It rebuilds the object through the
         * six-argument constructor from the fields writeToParcel laid down.
         */
        public static final Creator<Destination.Payload> CREATOR = new PayloadCreator();

        public final String title;
        public final boolean highlighted;
        /**
         * Tri-state value: null, true or false. writeToParcel frames it with a presence int so
         * that null survives a round trip instead of collapsing to false.
         */
        public final Boolean optional;
        /**
         * Written with writeParcelable, which records the Uri's class before its data. A null uri
         * is written as a null marker and read back as null.
         */
        public final Uri uri;
        /**
         * Written with writeBundle and read back with Payload's class loader, which the bundle
         * uses to resolve any Parcelable values it holds.
         */
        public final Bundle extras;
        /**
         * Copy of the request code that is also given to the base constructor. writeToParcel
         * records only this copy, and getRequestCode returns it.
         */
        public final Integer code;

        /**
         * The CREATOR calls this with arguments in wire order. code must feed both super(code) and
         * this.code so that requestCode and getRequestCode agree.
         */
        public Payload(String title, boolean highlighted, Boolean optional, Uri uri, Bundle extras, Integer code) {
            super(code);
            this.title = title;
            this.highlighted = highlighted;
            this.optional = optional;
            this.uri = uri;
            this.extras = extras;
            this.code = code;
        }
        /**
         * Empty payload: no title or uri, not highlighted, no extras or code. optional is set to
         * false rather than null, so it is written as a presence flag of 1 followed by 0.
         */
        public Payload() {
            this(null, false, false, null, null, null);
        }

        public static final int SIZE = 8;

        /**
         * Returns the subclass field rather than the base one. Both were set from the same
         * constructor argument, so the results match.
         */
        @Override
        public Integer getRequestCode() {
            return code;
        }

        public final String getTitle() {
            return title;
        }

        public final boolean isHighlighted() {
            return highlighted;
        }

        public final Boolean getOptional() {
            return optional;
        }

        public final Uri getUri() {
            return uri;
        }

        public final Bundle getExtras() {
            return extras;
        }

        public static final class PayloadCreator implements Parcelable.Creator<Destination.Payload> {
            @Override
            public Destination.Payload createFromParcel(Parcel parcel) {
                // Reads in the order writeToParcel writes, because Java evaluates constructor
                // arguments left to right. Each conditional consumes its presence int, and reads a
                // second int only when the first is non-zero. Example: title t, highlighted true,
                // optional null, no uri, no extras and code 7 are written as t, 1, 0, a null uri,
                // a null bundle, 1, 7. The third argument reads 0 and yields null; the last reads
                // 1 and then 7.
                return new Destination.Payload(
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                        parcel.readParcelable(Destination.Payload.class.getClassLoader()),
                        parcel.readBundle(Destination.Payload.class.getClassLoader()),
                        parcel.readInt() == 0 ? null : parcel.readInt()
                );
            }

            @Override
            public Destination.Payload[] newArray(int i) {
                // Array factory required by Parcelable.Creator. It returns an array of i null
                // slots for the platform to fill.
                return new Destination.Payload[i];
            }
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.title);
            // Booleans travel as ints; the reader treats any non-zero value as true.
            parcel.writeInt(this.highlighted ? 1 : 0);
            // Nullable Boolean framing: 0 alone for null, or 1 followed by a second int holding 1
            // or 0. Example: optional = false writes 1, 0; optional = null writes just 0.
            if (this.optional == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.optional ? 1 : 0);
            }
            parcel.writeParcelable(this.uri, i);
            parcel.writeBundle(this.extras);
            // Same presence framing for the Integer code: null writes only 0, while 7 writes 1 and
            // then 7.
            if (this.code == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.code);
            }
        }
    }

    /**
     * CloseText
     */
    public static final class CloseText extends Destination {
        /**
         * Shared instance that CloseTextCreator returns, so every CloseText read from a parcel is
         * this same object.
         */
        public static final CloseText INSTANCE = new CloseText();
        public static final Creator<CloseText> CREATOR = new CloseTextCreator();

        /**
         * Public, so further instances can exist. equals and hashCode below make them
         * indistinguishable from INSTANCE in comparisons and hashed collections.
         */
        public CloseText() {
            super(null);
        }

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof CloseText))
                return false;
            return true;
        }

        /**
         * Constant shared by every instance, as equals requires once all instances compare equal.
         * It overrides Object.hashCode even without the annotation.
         */
        public int hashCode() {
            return -1062501064;
        }

        /**
         * Returns the bare class name, since there is no state to show.
         */
        public String toString() {
            return "CloseText";
        }

        public static final int SIZE = 8;

        public static final class CloseTextCreator implements Parcelable.Creator<Destination.CloseText> {
            @Override
            public Destination.CloseText createFromParcel(Parcel parcel) {
                // Consumes the placeholder int that writeToParcel wrote, keeping the read position
                // aligned with anything parcelled after this object, then discards it.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public Destination.CloseText[] newArray(int i) {
                return new Destination.CloseText[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes one placeholder int. The creator reads and ignores exactly one int, so the
            // two sides must change together.
            parcel.writeInt(1);
        }
    }

    /**
     * OpenUri
     */
    public static final class OpenUri extends Destination {
        /**
         * Creator pairing with writeToParcel's two writes: the Uri through writeParcelable, then
         * the extra through writeValue.
         */
        public static final Parcelable.Creator<Destination.OpenUri> CREATOR = new OpenUriCreator();

        public final Uri uri;
        /**
         * Untyped value handed to Parcel.writeValue. That method supports a fixed set of types,
         * such as strings, boxed primitives, Parcelables, Serializables and their collections, and
         * throws a RuntimeException when given anything else.
         */
        public final Object extra;

        /**
         * No request code: the base field is null, and OpenUri does not override getRequestCode.
         */
        public OpenUri(Uri uri, Object extra) {
            super(null);
            this.uri = uri;
            this.extra = extra;
        }
        /**
         * Leaves extra null. writeValue records an explicit null, and readValue returns null for
         * it.
         */
        public OpenUri(Uri uri) {
            this(uri, null);
        }

        public static final int SIZE = 8;

        public final Uri getUri() {
            return uri;
        }

        public final Object getExtra() {
            return extra;
        }

        public static final class OpenUriCreator implements Parcelable.Creator<Destination.OpenUri> {
            @Override
            public Destination.OpenUri createFromParcel(Parcel parcel) {
                // Reads the Uri first, then the extra, mirroring writeToParcel. Both calls use
                // OpenUri's class loader so that classes named in the stream can be resolved.
                return new Destination.OpenUri(
                        parcel.readParcelable(Destination.OpenUri.class.getClassLoader()),
                        parcel.readValue(Destination.OpenUri.class.getClassLoader())
                );
            }

            @Override
            public Destination.OpenUri[] newArray(int i) {
                return new Destination.OpenUri[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Uri first, then extra; the reader depends on this order.
            parcel.writeParcelable(this.uri, i);
            parcel.writeValue(this.extra);
        }
    }

    /**
     * OpenUrl
     */
    public static final class OpenUrl extends Destination {
        /**
         * Creator for a one-string layout: writeToParcel writes only url, and createFromParcel
         * reads only that.
         */
        public static final Parcelable.Creator<Destination.OpenUrl> CREATOR = new OpenUrlCreator();

        public final String url;
        /**
         * Stores the string as given. null is allowed and round-trips, since writeString and
         * readString both carry null.
         */
        public OpenUrl(String url) {
            super(null);
            this.url = url;
        }
        public final String getUrl() {
            return url;
        }

        public static final int SIZE = 8;

        public static final class OpenUrlCreator implements Parcelable.Creator<Destination.OpenUrl> {
            @Override
            public Destination.OpenUrl createFromParcel(Parcel parcel) {
                return new Destination.OpenUrl(parcel.readString());
            }

            @Override
            public Destination.OpenUrl[] newArray(int i) {
                return new Destination.OpenUrl[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.url);
        }
    }

    /**
     * LabeledEntry
     */
    public static final class LabeledEntry extends Destination {
        /**
         * Creator pairing with a layout of two strings followed by two presence-framed values: a
         * nullable long id and a nullable int code.
         */
        public static final Parcelable.Creator<Destination.LabeledEntry> CREATOR = new LabeledEntryCreator();

        public final String title;
        public final String subtitle;
        /**
         * Boxed so it can be absent. It is written as a presence int, plus a long only when
         * non-null.
         */
        public final Long id;
        /**
         * Doubles as the request code; the same argument is handed to the base constructor.
         */
        public final Integer code;

        public LabeledEntry(String title, String subtitle, Long id, Integer code) {
            super(code);
            this.title = title;
            this.subtitle = subtitle;
            this.id = id;
            this.code = code;
        }

        public static final int SIZE = 8;

        @Override
        public Integer getRequestCode() {
            return code;
        }

        public final String getTitle() {
            return title;
        }

        public final Long getId() {
            return id;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public static final class LabeledEntryCreator implements Parcelable.Creator<Destination.LabeledEntry> {
            @Override
            public Destination.LabeledEntry createFromParcel(Parcel parcel) {
                // Arguments are read left to right: title, subtitle, the id frame, then the code
                // frame. The code branch is written as != 0 ? value : null, the mirror of the id
                // branch, but it decodes the same framing. Example: id null and code 3 were
                // written as 0, 1, 3, so id reads 0 and becomes null, and code reads 1 and then 3.
                return new Destination.LabeledEntry(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : parcel.readLong(),
                        parcel.readInt() != 0 ? parcel.readInt() : null
                );
            }

            @Override
            public Destination.LabeledEntry[] newArray(int i) {
                return new Destination.LabeledEntry[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.title);
            parcel.writeString(this.subtitle);
            // 0 alone for a null id; otherwise 1 followed by the long.
            if (this.id == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(this.id);
            }
            // Code frame after the id frame; reversing the two would make the reader take a long
            // where an int was written.
            if (this.code == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.code);
            }
        }
    }

    /**
     * ScanResult
     */
    public static final class ScanResult extends Destination {
        /**
         * Creator for a single string. The text is carried unchanged, with no parsing on either
         * side.
         */
        public static final Parcelable.Creator<Destination.ScanResult> CREATOR = new ScanResultCreator();

        public final String data;

        /**
         * Takes no request code; the base gets null.
         */
        public ScanResult(String data) {
            super(null);
            this.data = data;
        }

        public static final int SIZE = 8;

        public final String getData() {
            return this.data;
        }

        public static final class ScanResultCreator implements Parcelable.Creator<Destination.ScanResult> {
            @Override
            public Destination.ScanResult createFromParcel(Parcel parcel) {
                return new Destination.ScanResult(parcel.readString());
            }

            @Override
            public Destination.ScanResult[] newArray(int i) {
                return new Destination.ScanResult[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.data);
        }
    }

    /**
     * Unspecified
     */
    public static final class Unspecified extends Destination {
        /**
         * Creator that consumes one placeholder int and builds a new object each time.
         */
        public static final Parcelable.Creator<Destination.Unspecified> CREATOR = new UnspecifiedCreator();

        /**
         * There is no INSTANCE and no equals override. Each Unspecified, including every one
         * rebuilt from a parcel, is a distinct object compared by identity.
         */
        public Unspecified() {
            super(null);
        }

        public static final int SIZE = 8;

        public static final class UnspecifiedCreator implements Parcelable.Creator<Destination.Unspecified> {
            @Override
            public Destination.Unspecified createFromParcel(Parcel parcel) {
                parcel.readInt();
                return new Destination.Unspecified();
            }

            @Override
            public Destination.Unspecified[] newArray(int i) {
                return new Destination.Unspecified[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the single placeholder int that UnspecifiedCreator skips.
            parcel.writeInt(1);
        }
    }

    /**
     * BeaconDisclaimer
     */
    public static final class BeaconDisclaimer extends Destination {
        /**
         * Shared instance returned by BeaconDisclaimerCreator; unparcelling through that creator
         * never makes a new BeaconDisclaimer.
         */
        public static final Destination.BeaconDisclaimer INSTANCE = new Destination.BeaconDisclaimer();
        public static final Parcelable.Creator<Destination.BeaconDisclaimer> CREATOR = new BeaconDisclaimerCreator();

        public BeaconDisclaimer() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof BeaconDisclaimer))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1599039404;
        }

        @Override
        public String toString() {
            return "BeaconDisclaimer";
        }

        public static final class BeaconDisclaimerCreator implements Parcelable.Creator<Destination.BeaconDisclaimer> {
            @Override
            public Destination.BeaconDisclaimer createFromParcel(Parcel parcel) {
                // Reads and drops the one placeholder int, then returns INSTANCE.
                parcel.readInt();
                return Destination.BeaconDisclaimer.INSTANCE;
            }

            @Override
            public Destination.BeaconDisclaimer[] newArray(int i) {
                return new Destination.BeaconDisclaimer[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * Bnetwork
     */
    public static final class Bnetwork extends Destination {
        /**
         * Singleton that BnetworkCreator hands back after skipping the placeholder int.
         */
        public static final Bnetwork INSTANCE = new Bnetwork();
        public static final Parcelable.Creator<Destination.Bnetwork> CREATOR = new BnetworkCreator();

        public Bnetwork() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof Bnetwork))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -702524615;
        }

        @Override
        public String toString() {
            return "Bnetwork";
        }

        public static final class BnetworkCreator implements Parcelable.Creator<Destination.Bnetwork> {
            @Override
            public Destination.Bnetwork createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Bnetwork.INSTANCE;
            }

            @Override
            public Destination.Bnetwork[] newArray(int i) {
                return new Destination.Bnetwork[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // One int of placeholder data. The reader must consume exactly one int for any
            // following data to line up.
            parcel.writeInt(1);
        }
    }

    /**
     * PermissionsDisclaimer
     */
    public static final class PermissionsDisclaimer extends Destination {
        /**
         * Shared instance. The creator below returns it, so a disclaimer read from a parcel is
         * identical to INSTANCE.
         */
        public static final Destination.PermissionsDisclaimer INSTANCE = new Destination.PermissionsDisclaimer();
        public static final Parcelable.Creator<Destination.PermissionsDisclaimer> CREATOR = new PermissionsDisclaimerCreator();

        public PermissionsDisclaimer() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof PermissionsDisclaimer))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -846412110;
        }

        @Override
        public String toString() {
            return "PermissionsDisclaimer";
        }

        public static final class PermissionsDisclaimerCreator implements Parcelable.Creator<Destination.PermissionsDisclaimer> {
            @Override
            public Destination.PermissionsDisclaimer createFromParcel(Parcel parcel) {
                // Skips the placeholder int written by writeToParcel before returning the shared
                // object.
                parcel.readInt();
                return Destination.PermissionsDisclaimer.INSTANCE;
            }

            @Override
            public Destination.PermissionsDisclaimer[] newArray(int i) {
                return new Destination.PermissionsDisclaimer[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * GsmaInboxScreen
     */
    public final static class GsmaInboxScreen extends Destination {
        /**
         * Singleton used by GsmaInboxScreenCreator. The public no-argument constructor can still
         * make other instances, which equals treats as the same value.
         */
        public static final Destination.GsmaInboxScreen INSTANCE = new GsmaInboxScreen();
        public static final Parcelable.Creator<Destination.GsmaInboxScreen> CREATOR = new Destination.GsmaInboxScreen.GsmaInboxScreenCreator();

        public GsmaInboxScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof GsmaInboxScreen))
                return false;
            return true;
        }

        public int hashCode() {
            return 975757989;
        }


        public String toString() {
            return "GsmaInboxScreen";
        }

        public static final class GsmaInboxScreenCreator implements Parcelable.Creator<Destination.GsmaInboxScreen> {
            @Override
            public Destination.GsmaInboxScreen createFromParcel(Parcel parcel) {
                // Discards the placeholder int without checking its value.
                parcel.readInt();
                return Destination.GsmaInboxScreen.INSTANCE;
            }

            @Override
            public Destination.GsmaInboxScreen[] newArray(int i) {
                return new Destination.GsmaInboxScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * EventUpdatesScreen
     */
    public static final class EventUpdatesScreen extends Destination {
        /**
         * Returned by EventUpdatesScreenCreator for every read, so parcelled copies collapse back
         * to this object.
         */
        public static final EventUpdatesScreen INSTANCE = new EventUpdatesScreen();
        public static final Parcelable.Creator<EventUpdatesScreen> CREATOR = new EventUpdatesScreenCreator();

        public EventUpdatesScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof EventUpdatesScreen))
                return false;
            return true;
        }

        /**
         * Constant shared by all instances, because equals ignores everything but the class.
         */
        public int hashCode() {
            return -1011323703;
        }


        public String toString() {
            return "EventUpdatesScreen";
        }

        public static final class EventUpdatesScreenCreator implements Parcelable.Creator<EventUpdatesScreen> {
            @Override
            public EventUpdatesScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return EventUpdatesScreen.INSTANCE;
            }

            @Override
            public EventUpdatesScreen[] newArray(int i) {
                return new EventUpdatesScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * FoodScreen
     */
    public final static class FoodScreen extends Destination {
        /**
         * Shared value for a stateless target. FoodScreenCreator returns it after consuming one
         * int.
         */
        public static final Destination.FoodScreen INSTANCE = new FoodScreen();
        public static final Parcelable.Creator<Destination.FoodScreen> CREATOR = new Destination.FoodScreen.FoodScreenCreator();

        public FoodScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof FoodScreen))
                return false;
            return true;
        }

        public int hashCode() {
            return -1223487785;
        }


        public String toString() {
            return "FoodScreen";
        }

        public static final class FoodScreenCreator implements Parcelable.Creator<Destination.FoodScreen> {
            @Override
            public Destination.FoodScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.FoodScreen.INSTANCE;
            }

            @Override
            public Destination.FoodScreen[] newArray(int i) {
                return new Destination.FoodScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * FoodHelp
     */
    public final static class FoodHelp extends Destination {
        /**
         * Singleton returned by FoodHelpCreator. writeToParcel emits one placeholder int for the
         * creator to skip.
         */
        public static final Destination.FoodHelp INSTANCE = new FoodHelp();
        public static final Parcelable.Creator<Destination.FoodHelp> CREATOR = new Destination.FoodHelp.FoodHelpCreator();

        public FoodHelp() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof FoodHelp))
                return false;
            return true;
        }

        public int hashCode() {
            return -1163608980;
        }


        public String toString() {
            return "FoodHelp";
        }

        public static final class FoodHelpCreator implements Parcelable.Creator<Destination.FoodHelp> {
            @Override
            public Destination.FoodHelp createFromParcel(Parcel parcel) {
                // Reads one int without inspecting it, so that the parcel position moves past this
                // object's data.
                parcel.readInt();
                return Destination.FoodHelp.INSTANCE;
            }

            @Override
            public Destination.FoodHelp[] newArray(int i) {
                return new Destination.FoodHelp[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * MandatoryDemographics
     */
    public final static class MandatoryDemographics extends Destination {
        /**
         * Shared instance. Reading a MandatoryDemographics from a parcel yields this object after
         * one placeholder int is consumed.
         */
        public static final Destination.MandatoryDemographics INSTANCE = new MandatoryDemographics();
        public static final Parcelable.Creator<Destination.MandatoryDemographics> CREATOR = new Destination.MandatoryDemographics.MandatoryDemographicsCreator();

        public MandatoryDemographics() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof MandatoryDemographics))
                return false;
            return true;
        }

        /**
         * Constant hash, which is acceptable because all MandatoryDemographics are equal under
         * equals.
         */
        public int hashCode() {
            return 2061724506;
        }


        public String toString() {
            return "MandatoryDemographics";
        }

        public static final class MandatoryDemographicsCreator implements Parcelable.Creator<Destination.MandatoryDemographics> {
            @Override
            public Destination.MandatoryDemographics createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.MandatoryDemographics.INSTANCE;
            }

            @Override
            public Destination.MandatoryDemographics[] newArray(int i) {
                return new Destination.MandatoryDemographics[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * TransportScreen
     */
    public final static class TransportScreen extends Destination {
        /**
         * Returned by TransportScreenCreator in place of a new object; equality below is by class
         * only.
         */
        public static final Destination.TransportScreen INSTANCE = new TransportScreen();
        public static final Parcelable.Creator<Destination.TransportScreen> CREATOR = new Destination.TransportScreen.TransportScreenCreator();

        public TransportScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof TransportScreen))
                return false;
            return true;
        }

        public int hashCode() {
            return 1609369768;
        }


        public String toString() {
            return "TransportScreen";
        }

        public static final class TransportScreenCreator implements Parcelable.Creator<Destination.TransportScreen> {
            @Override
            public Destination.TransportScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.TransportScreen.INSTANCE;
            }

            @Override
            public Destination.TransportScreen[] newArray(int i) {
                return new Destination.TransportScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Placeholder int that the creator reads and discards; the class has no fields to
            // write.
            parcel.writeInt(1);
        }
    }

    /**
     * TransportHelp
     */
    public final static class TransportHelp extends Destination {
        /**
         * Shared TransportHelp returned on every unparcel through TransportHelpCreator.
         */
        public static final Destination.TransportHelp INSTANCE = new TransportHelp();
        public static final Parcelable.Creator<Destination.TransportHelp> CREATOR = new Destination.TransportHelp.TransportHelpCreator();

        public TransportHelp() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            // Class membership is the whole test, since there are no fields to compare.
            if (!(otherOpt instanceof TransportHelp))
                return false;
            return true;
        }

        public int hashCode() {
            return 1654978173;
        }


        public String toString() {
            return "TransportHelp";
        }

        public static final class TransportHelpCreator implements Parcelable.Creator<Destination.TransportHelp> {
            @Override
            public Destination.TransportHelp createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.TransportHelp.INSTANCE;
            }

            @Override
            public Destination.TransportHelp[] newArray(int i) {
                return new Destination.TransportHelp[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * QrCode
     */
    public final static class QrCode extends Destination {
        /**
         * Creator for four strings in the fixed order code, type, id, email; each may be null.
         */
        public static final Parcelable.Creator<Destination.QrCode> CREATOR = new QrCodeCreator();
        public final String code;
        public final String type;
        public final String id;
        public final String email;

        /**
         * Takes no request code. The four strings are stored without checks.
         */
        public QrCode(String code, String type, String id, String email) {
            super(null);
            this.code = code;
            this.type = type;
            this.id = id;
            this.email = email;

        }
        public static final int SIZE = 8;

        public final String getCode() {
            return code;
        }

        public final String getType() {
            return type;
        }

        public final String getId() {
            return id;
        }
        public final String getEmail() {
            return email;
        }
        public static final class QrCodeCreator implements Parcelable.Creator<Destination.QrCode> {
            @Override
            public Destination.QrCode createFromParcel(Parcel parcel) {
                // Reads the four strings in declaration order, matching the four writeString
                // calls. Since all four are strings, swapping two reads would swap their values
                // without any error.
                return new Destination.QrCode(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
            }

            @Override
            public Destination.QrCode[] newArray(int i) {
                return new Destination.QrCode[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here defines the wire layout: code, type, id, email.
            parcel.writeString(this.code);
            parcel.writeString(this.type);
            parcel.writeString(this.id);
            parcel.writeString(this.email);

        }
    }

    /**
     * UpcomingEvents
     */
    public static final class UpcomingEvents extends Destination {
        /**
         * Creator for one presence-framed BonaEventId, read through BonaEventId's own CREATOR.
         */
        public static final Parcelable.Creator<Destination.UpcomingEvents> CREATOR = new Destination.UpcomingEvents.UpcomingEventsCreator();
        /**
         * Optional event; null when constructed without one.
         */
        public final BonaEventId selectedEvent;
        public UpcomingEvents(BonaEventId bonaEventId) {
            super(null);
            this.selectedEvent = bonaEventId;
        }
        /**
         * No event selected; it is written as a lone 0.
         */
        public UpcomingEvents() {
            this(null);
        }
        public final BonaEventId getSelectedEvent() {
            return selectedEvent;
        }


        /**
         * Equality depends only on selectedEvent, compared through Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof UpcomingEvents))
                return false;
            Destination.UpcomingEvents other = (Destination.UpcomingEvents) otherOpt;
            return Intrinsics.areEqual(this.selectedEvent, other.selectedEvent);

        }

        /**
         * Returns 0 for a null event, otherwise the event's own hash. Objects that are equal under
         * Intrinsics.areEqual therefore hash alike, provided BonaEventId's hash agrees with its
         * equals.
         */
        public int hashCode() {
            return this.selectedEvent == null ? 0 : this.selectedEvent.hashCode();
        }

        /**
         * Labels the field selectedId; a null event prints as null.
         */
        public String toString() {
            return "UpcomingEvents(selectedId=" + this.selectedEvent + ")";
        }

        public static final class UpcomingEventsCreator implements Parcelable.Creator<Destination.UpcomingEvents> {
            @Override
            public Destination.UpcomingEvents createFromParcel(Parcel parcel) {
                // After a non-zero presence int, BonaEventId.CREATOR reads the event's fields
                // straight from the current position. The stream holds no class name, unlike
                // readParcelable, so writeToParcel must call selectedEvent.writeToParcel rather
                // than writeParcelable.
                return new Destination.UpcomingEvents(
                        parcel.readInt() == 0? null : BonaEventId.CREATOR.createFromParcel(parcel)
                );

            }

            @Override
            public Destination.UpcomingEvents[] newArray(int i) {
                return new Destination.UpcomingEvents[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes 0 alone for no event; otherwise 1 and then the event's own fields, which is
            // the layout BonaEventId.CREATOR expects.
            if (this.selectedEvent == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.selectedEvent.writeToParcel(parcel, i);
            }
        }
    }

    /**
     * Discover
     */
    public static final class Discover extends Destination {
        /**
         * Singleton that DiscoverCreator returns after skipping one int.
         */
        public static final Discover INSTANCE = new Discover();
        public static final Parcelable.Creator<Discover> CREATOR = new DiscoverCreator();

        public Discover() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof Discover))
                return false;
            return true;
        }

        /**
         * Constant hash for a class whose equality ignores state.
         */
        public int hashCode() {
            return -1269546090;
        }


        public String toString() {
            return "Discover";
        }

        public static final class DiscoverCreator implements Parcelable.Creator<Discover> {
            @Override
            public Discover createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Discover.INSTANCE;
            }

            @Override
            public Discover[] newArray(int i) {
                return new Discover[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * Dsact
     */
    public static final class Dsact extends Destination {
        /**
         * Shared instance; DsactCreator returns it rather than building a new Dsact.
         */
        public static final Dsact INSTANCE = new Dsact();
        public static final Parcelable.Creator<Dsact> CREATOR = new DsactCreator();

        public Dsact() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof Dsact))
                return false;
            return true;
        }

        public int hashCode() {
            return 1939179798;
        }


        public String toString() {
            return "Dsact";
        }

        public static final class DsactCreator implements Parcelable.Creator<Dsact> {
            @Override
            public Dsact createFromParcel(Parcel parcel) {
                // Consumes the placeholder int that writeToParcel wrote.
                parcel.readInt();
                return Dsact.INSTANCE;
            }

            @Override
            public Dsact[] newArray(int i) {
                return new Dsact[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * EditMyProfileContactDetail
     */
    public static final class EditMyProfileContactDetail extends Destination {
        /**
         * Singleton target with no arguments. Its creator returns this object, and equals accepts
         * any instance of the class.
         */
        public static final EditMyProfileContactDetail INSTANCE = new EditMyProfileContactDetail();
        public static final Parcelable.Creator<EditMyProfileContactDetail> CREATOR = new EditMyProfileContactDetailCreator();

        public EditMyProfileContactDetail() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof EditMyProfileContactDetail))
                return false;
            return true;
        }

        public int hashCode() {
            return -847620533;
        }


        public String toString() {
            return "EditMyProfileContactDetail";
        }

        public static final class EditMyProfileContactDetailCreator implements Parcelable.Creator<EditMyProfileContactDetail> {
            @Override
            public EditMyProfileContactDetail createFromParcel(Parcel parcel) {
                parcel.readInt();
                return EditMyProfileContactDetail.INSTANCE;
            }

            @Override
            public EditMyProfileContactDetail[] newArray(int i) {
                return new EditMyProfileContactDetail[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A single placeholder int, the only data this stateless target writes.
            parcel.writeInt(1);
        }
    }

    /**
     * LinkedinLogin
     */
    public final static class LinkedinLogin extends Destination {
        /**
         * Creator for two strings followed by a presence-framed request code.
         */
        public static final Parcelable.Creator<Destination.LinkedinLogin> CREATOR = new LinkedinLoginCreator();
        public final String id;
        public final String token;
        /**
         * Request code, also passed to the base; only this copy is parcelled.
         */
        public final Integer code;

        public LinkedinLogin(String id, String token, Integer code) {
            super(code);
            this.id = id;
            this.token = token;
            this.code = code;
        }
        /**
         * Two-argument form with no request code; the code frame then writes a lone 0.
         */
        public LinkedinLogin(String id, String token) {
            this(id, token, null);
        }
        public static final int SIZE = 8;

        @Override
        public Integer getRequestCode() {
            return code;
        }

        public final String getId() {
            return id;
        }

        public final String getToken() {
            return token;
        }

        public static final class LinkedinLoginCreator implements Parcelable.Creator<Destination.LinkedinLogin> {
            @Override
            public Destination.LinkedinLogin createFromParcel(Parcel parcel) {
                // Reads id and token, then the code frame: 0 gives null, otherwise a second int
                // gives the code. Example: id a, token b, code 42 were written as a, b, 1, 42.
                return new Destination.LinkedinLogin(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : parcel.readInt()
                );
            }

            @Override
            public Destination.LinkedinLogin[] newArray(int i) {
                return new Destination.LinkedinLogin[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.id);
            parcel.writeString(this.token);
            // Code frame: 0 alone when absent, otherwise 1 and then the code.
            if (this.code == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.code);
            }
        }
    }

    /**
     * LoginLinkedinWebView
     */
    public final static class LoginLinkedinWebView extends Destination {
        /**
         * Shared instance returned by LoginLinkedinWebViewCreator. The class has no state, so one
         * object serves all uses.
         */
        public static final Destination.LoginLinkedinWebView INSTANCE = new LoginLinkedinWebView();
        public static final Parcelable.Creator<Destination.LoginLinkedinWebView> CREATOR = new Destination.LoginLinkedinWebView.LoginLinkedinWebViewCreator();

        public LoginLinkedinWebView() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof LoginLinkedinWebView))
                return false;
            return true;
        }

        public int hashCode() {
            // Constant hash, consistent with equals treating all instances as equal.
            return 1291572927;
        }


        public String toString() {
            return "LoginLinkedinWebView";
        }

        public static final class LoginLinkedinWebViewCreator implements Parcelable.Creator<Destination.LoginLinkedinWebView> {
            @Override
            public Destination.LoginLinkedinWebView createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.LoginLinkedinWebView.INSTANCE;
            }

            @Override
            public Destination.LoginLinkedinWebView[] newArray(int i) {
                return new Destination.LoginLinkedinWebView[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * WebUrl
     */
    public static final class WebUrl extends Destination {
        /**
         * Creator for a single url string, which may be null.
         */
        public static final Parcelable.Creator<Destination.WebUrl> CREATOR = new WebUrlCreator();

        public final String url;

        public WebUrl(String url) {
            super(null);
            this.url = url;
        }

        public static final int SIZE = 8;

        public final String getUrl() {
            return url;
        }

        public static final class WebUrlCreator implements Parcelable.Creator<Destination.WebUrl> {
            @Override
            public Destination.WebUrl createFromParcel(Parcel parcel) {
                return new Destination.WebUrl(parcel.readString());
            }

            @Override
            public Destination.WebUrl[] newArray(int i) {
                return new Destination.WebUrl[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.url);
        }
    }

    /**
     * DefaultWebView
     */
    public static final class DefaultWebView extends Destination {
        /**
         * Creator for one string. Unlike WebUrl, this class also defines value equality on that
         * string.
         */
        public static final Parcelable.Creator<Destination.DefaultWebView> CREATOR = new DefaultWebViewCreator();

        public final String url;

        public DefaultWebView(String url) {
            super(null);
            this.url = url;
        }

        public static final int SIZE = 8;

        public final String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof DefaultWebView))
                return false;
            Destination.DefaultWebView other = (Destination.DefaultWebView) otherOpt;
            // Two DefaultWebView objects are equal when Intrinsics.areEqual accepts their urls.
            return Intrinsics.areEqual(this.url, other.url);
        }

        /**
         * Hashes the url directly, so objects that are equal under equals hash alike. Unlike
         * equals, which accepts null urls through Intrinsics.areEqual, this call needs a non-null
         * url.
         */
        public int hashCode() {
            return this.url.hashCode();
        }

        /**
         * Shows the url inline; a null url prints as null.
         */
        public String toString() {
            return "DefaultWebView(url=" + this.url + ")";
        }

        public static final class DefaultWebViewCreator implements Parcelable.Creator<Destination.DefaultWebView> {
            @Override
            public Destination.DefaultWebView createFromParcel(Parcel parcel) {
                return new Destination.DefaultWebView(parcel.readString());
            }

            @Override
            public Destination.DefaultWebView[] newArray(int i) {
                return new Destination.DefaultWebView[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.url);
        }
    }

    /**
     * Timeout
     */
    public static final class Timeout extends Destination {
        /**
         * Creator for one long; nothing else is parcelled.
         */
        public static final Parcelable.Creator<Destination.Timeout> CREATOR = new Destination.Timeout.TimeoutCreator();
        /**
         * Primitive, so it can never be null. The no-argument constructor stores -1 here.
         */
        public final long millis;

        public Timeout(long millis) {
            super(null);
            this.millis = millis;
        }

        public Timeout() {
            this(-1);
        }

        public static final int SIZE = 8;

        public final long getMillis() {
            return this.millis;
        }

        public static final class TimeoutCreator implements Parcelable.Creator<Destination.Timeout> {
            @Override
            public Destination.Timeout createFromParcel(Parcel parcel) {
                // Reads the single long written by writeToParcel.
                return new Destination.Timeout(
                        parcel.readLong()
                );
            }

            @Override
            public Destination.Timeout[] newArray(int i) {
                return new Destination.Timeout[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.millis);
        }
    }

    /**
     * Delay
     */
    public static final class Delay extends Destination {
        /**
         * Same one-long layout as Timeout. When written with writeParcelable, the class name in
         * the stream selects which CREATOR reads the long.
         */
        public static final Parcelable.Creator<Destination.Delay> CREATOR = new DelayCreator();
        public final long millis;


        public Delay(long millis) {
            super(null);
            this.millis = millis;
        }

        /**
         * Defaults millis to -1, as Timeout's no-argument constructor does.
         */
        public Delay() {
            this(-1);
        }

        public static final int SIZE = 8;

        public final long getMillis() {
            return this.millis;
        }

        public static final class DelayCreator implements Parcelable.Creator<Destination.Delay> {
            @Override
            public Destination.Delay createFromParcel(Parcel parcel) {
                return new Destination.Delay(parcel.readLong());
            }

            @Override
            public Destination.Delay[] newArray(int i) {
                return new Destination.Delay[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.millis);
        }
    }

    /**
     * Entry
     */
    public static final class Entry extends Destination {
        /**
         * Creator for a long followed by a string.
         */
        public static final Parcelable.Creator<Destination.Entry> CREATOR = new EntryCreator();
        /**
         * Primitive id, so it is always present and needs no presence frame, unlike the boxed Long
         * ids elsewhere in this file.
         */
        public final long id;
        public final String label;

        public Entry(long id, String label) {
            super(null);
            this.id = id;
            this.label = label;
        }

        public static final int SIZE = 8;

        public final long getId() {
            return id;
        }

        public final String getLabel() {
            return label;
        }

        public static final class EntryCreator implements Parcelable.Creator<Destination.Entry> {
            @Override
            public Destination.Entry createFromParcel(Parcel parcel) {
                // Reads the long before the string, the same order writeToParcel uses.
                return new Destination.Entry(parcel.readLong(), parcel.readString());
            }

            @Override
            public Destination.Entry[] newArray(int i) {
                return new Destination.Entry[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Long first, then label; EntryCreator reads them in this order.
            parcel.writeLong(this.id);
            parcel.writeString(this.label);
        }
    }

    /**
     * Options
     */
    public static final class Options extends Destination {
        /**
         * Creator for an optional SelectedGuestNavItem followed by two boolean ints.
         */
        public static final Parcelable.Creator<Options> CREATOR = new OptionsCreator();
        /**
         * Optional. It is parcelled through SelectedGuestNavItem's own writeToParcel and CREATOR,
         * after a presence int.
         */
        public final SelectedGuestNavItem contact;
        public final boolean enabled;
        public final boolean visible;

        public Options(SelectedGuestNavItem SelectedGuestNavItem,boolean enabled,boolean visible) {
            super(null);
            this.contact = SelectedGuestNavItem;
            this.enabled = enabled;
            this.visible = visible;
        }

        /**
         * No contact, both flags false; written as 0, 0, 0.
         */
        public Options() {
            this(null, false, false);
        }


        public final boolean isEnabled() {
            return this.enabled;
        }

        public final SelectedGuestNavItem getContact() {
            return contact;
        }

        public final boolean isVisible() {
            return this.visible;
        }

        public static final class OptionsCreator implements Parcelable.Creator<Options> {
            @Override
            public Options createFromParcel(Parcel parcel) {
                // The first argument consumes the presence int and, only when it is non-zero, the
                // contact's own fields; the two flag ints follow. Example: contact null, enabled
                // true and visible false arrive as 0, 1, 0 and rebuild as (null, true, false).
                return new Options(
                        (parcel.readInt() == 0) ? null : SelectedGuestNavItem.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                );
            }

            @Override
            public Options[] newArray(int i) {
                return new Options[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Presence int before the nested object's fields, mirroring the conditional read in
            // OptionsCreator; the contact is written without a class name.
            if (this.contact == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.contact.writeToParcel(parcel, i);
            }
            // The flags follow the contact's data, so any change in the size of
            // SelectedGuestNavItem's own layout must stay matched between its writer and its
            // CREATOR.
            parcel.writeInt(this.enabled ? 1 : 0);
            parcel.writeInt(this.visible ? 1 : 0);
        }
    }

    /**
     * Flag
     */
    public static final class Flag extends Destination {
        /**
         * Creator for one boolean int.
         */
        public static final Parcelable.Creator<Destination.Flag> CREATOR = new FlagCreator();

        public final boolean enabled;


        /**
         * Defaults to false.
         */
        public Flag() {
            this(false);
        }


        public Flag(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }


        public static final int SIZE = 8;


        public final boolean isEnabled() {
            return this.enabled;
        }

        public static final class FlagCreator implements Parcelable.Creator<Destination.Flag> {
            @Override
            public Destination.Flag createFromParcel(Parcel parcel) {
                // Any non-zero int reads as true, while writeToParcel writes only 1 or 0.
                return new Destination.Flag(parcel.readInt() != 0);
            }

            @Override
            public Destination.Flag[] newArray(int i) {
                return new Destination.Flag[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.enabled ? 1 : 0);
        }
    }

    /**
     * Enabled
     */
    public static final class Enabled extends Destination {
        /**
         * Same one-boolean layout as Flag, resolved through its own CREATOR.
         */
        public static final Parcelable.Creator<Destination.Enabled> CREATOR = new EnabledCreator();
        public final boolean enabled;

        public Enabled(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        public Enabled() {
            this(false);
        }

        public static final int SIZE = 8;

        public final boolean isEnabled() {
            return this.enabled;
        }

        public static final class EnabledCreator implements Parcelable.Creator<Destination.Enabled> {
            @Override
            public Destination.Enabled createFromParcel(Parcel parcel) {
                return new Destination.Enabled(parcel.readInt() != 0);
            }

            @Override
            public Destination.Enabled[] newArray(int i) {
                return new Destination.Enabled[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.enabled ? 1 : 0);
        }
    }

    /**
     * Selection
     */
    public static final class Selection2 extends Destination {
        /**
         * Creator named SelectionCreator for Selection2: a boolean int followed by a
         * presence-framed index.
         */
        public static final Parcelable.Creator<Destination.Selection2> CREATOR = new SelectionCreator();
        public final boolean selected;
        /**
         * Doubles as the request code; the constructor also passes it to the base.
         */
        public final Integer index;

        public Selection2(boolean z, Integer num) {
            super(num);
            this.selected = z;
            this.index = num;
        }

        /**
         * Unselected with no index; written as 0, 0.
         */
        public Selection2() {
            this(false, null);
        }

        public static final int SIZE = 8;

        /**
         * Returns index, which holds the same value as the base requestCode.
         */
        @Override
        public Integer getRequestCode() {
            return index;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public static final class SelectionCreator implements Parcelable.Creator<Destination.Selection2> {
            @Override
            public Destination.Selection2 createFromParcel(Parcel parcel) {
                // Arguments are read left to right: selected, then the index frame. Example:
                // (true, 4) was written as 1, 1, 4 and comes back as selected true with index 4.
                // (false, null) was written as 0, 0, and the second 0 yields null without a third
                // read.
                return new Destination.Selection2(parcel.readInt() != 0, parcel.readInt() == 0 ? null : parcel.readInt());
            }

            @Override
            public Destination.Selection2[] newArray(int i) {
                return new Destination.Selection2[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // selected first, then the index frame, which is the order SelectionCreator reads.
            parcel.writeInt(this.selected ? 1 : 0);
            if (this.index == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.index);
            }
        }
    }

    /**
     * Choice
     */
    public static final class Choice extends Destination {
        /**
         * Creator for a boolean int and a presence-framed flags value.
         */
        public static final Parcelable.Creator<Destination.Choice> CREATOR = new ChoiceCreator();
        public final boolean selected;
        /**
         * Also serves as the request code; the constructor passes the same value to the base.
         */
        public final Integer flags;

        public Choice(boolean selected, Integer flags) {
            super(flags);
            this.selected = selected;
            this.flags = flags;
        }

        public static final int SIZE = 8;

        @Override
        public Integer getRequestCode() {
            return flags;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public static final class ChoiceCreator implements Parcelable.Creator<Destination.Choice> {
            @Override
            public Destination.Choice createFromParcel(Parcel parcel) {
                // Same framing as Selection2: selected first, then 0 for null flags, or 1 followed
                // by the value.
                return new Destination.Choice(parcel.readInt() != 0, parcel.readInt() == 0 ? null : parcel.readInt());
            }

            @Override
            public Destination.Choice[] newArray(int i) {
                return new Destination.Choice[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.selected ? 1 : 0);
            if (this.flags == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.flags);
            }
        }
    }

    /**
     * Counter
     */
    public static final class Counter extends Destination {
        /**
         * Creator for two presence-framed values: a nullable long id and a nullable int code.
         */
        public static final Parcelable.Creator<Destination.Counter> CREATOR = new CounterCreator();
        public final Long id;
        public final Integer code;

        public Counter(Long id, Integer code) {
            super(code);
            this.id = id;
            this.code = code;
        }
        /**
         * One-argument form with no request code.
         */
        public Counter(Long id){
            this(id, null);
        }

        public static final int SIZE = 8;

        @Override
        public Integer getRequestCode() {
            return code;
        }

        public static final class CounterCreator implements Parcelable.Creator<Destination.Counter> {
            @Override
            public Destination.Counter createFromParcel(Parcel parcel) {
                // The id frame comes first, then the code frame. Example: id 10 with no code was
                // written as 1, 10, 0 and reads back as (10, null). The second branch reads its
                // value only when its presence int is non-zero.
                return new Destination.Counter(
                        parcel.readInt() == 0 ? null : parcel.readLong(),
                        parcel.readInt() != 0 ? parcel.readInt() : null
                );
            }

            @Override
            public Destination.Counter[] newArray(int i) {
                return new Destination.Counter[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Two frames in sequence, id then code. Each writes 0 alone for null, or 1 plus the
            // value.
            if (this.id == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(this.id);
            }
            if (this.code == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.code);
            }
        }
    }

    /**
     * DevelopOptionsParams
     */
    public static final class DevelopOptionsParams extends Destination {
        /**
         * Stateless singleton; DevelopOptionsParamsCreator returns it after consuming one int.
         */
        public static final Destination.DevelopOptionsParams INSTANCE = new DevelopOptionsParams();
        public static final Parcelable.Creator<Destination.DevelopOptionsParams> CREATOR = new DevelopOptionsParamsCreator();

        public DevelopOptionsParams() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof DevelopOptionsParams))
                return false;
            return true;
        }

        /**
         * Constant hash shared by every instance, as the class-only equals requires.
         */
        public int hashCode() {
            return -562536812;
        }


        public String toString() {
            return "DevelopOptionsParams";
        }

        public static final class DevelopOptionsParamsCreator implements Parcelable.Creator<Destination.DevelopOptionsParams> {
            @Override
            public Destination.DevelopOptionsParams createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.DevelopOptionsParams.INSTANCE;
            }

            @Override
            public Destination.DevelopOptionsParams[] newArray(int i) {
                return new Destination.DevelopOptionsParams[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * Duration
     */
    public static final class Duration2 extends Destination {
        /**
         * Creator named DurationCreator for Duration2: a single long.
         */
        public static final Parcelable.Creator<Destination.Duration2> CREATOR = new DurationCreator();
        public final long millis;

        /**
         * Any long is accepted, and this class has no no-argument default.
         */
        public Duration2(long j) {
            super(null);
            this.millis = j;
        }

        public static final int SIZE = 8;

        public final long getMillis() {
            return this.millis;
        }

        public static final class DurationCreator implements Parcelable.Creator<Destination.Duration2> {
            @Override
            public Destination.Duration2 createFromParcel(Parcel parcel) {
                return new Destination.Duration2(parcel.readLong());
            }

            @Override
            public Destination.Duration2[] newArray(int i) {
                return new Destination.Duration2[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.millis);
        }
    }

    /**
     * DevelopOptions
     */
    public static final class DevelopOptions extends Destination {
        /**
         * Returned by DevelopOptionsCreator for every unparcel, so parcelled copies are this
         * object.
         */
        public static final Destination.DevelopOptions INSTANCE = new DevelopOptions();
        public static final Parcelable.Creator<Destination.DevelopOptions> CREATOR = new DevelopOptionsCreator();

        public DevelopOptions() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof DevelopOptions))
                return false;
            return true;
        }

        public int hashCode() {
            return 45695854;
        }


        public String toString() {
            return "DevelopOptions";
        }

        public static final class DevelopOptionsCreator implements Parcelable.Creator<Destination.DevelopOptions> {
            @Override
            public Destination.DevelopOptions createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.DevelopOptions.INSTANCE;
            }

            @Override
            public Destination.DevelopOptions[] newArray(int i) {
                return new Destination.DevelopOptions[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Placeholder int consumed by the creator.
            parcel.writeInt(1);
        }
    }

    /**
     * DigitalBadge
     */
    public static final class DigitalBadge extends Destination {
        /**
         * Singleton DigitalBadge. equals accepts any instance, and the creator hands back this
         * one.
         */
        public static final Destination.DigitalBadge INSTANCE = new DigitalBadge();
        public static final Parcelable.Creator<Destination.DigitalBadge> CREATOR = new DigitalBadgeCreator();

        public DigitalBadge() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof DigitalBadge))
                return false;
            return true;
        }

        public int hashCode() {
            return -488375912;
        }


        public String toString() {
            return "DigitalBadge";
        }

        public static final class DigitalBadgeCreator implements Parcelable.Creator<Destination.DigitalBadge> {
            @Override
            public Destination.DigitalBadge createFromParcel(Parcel parcel) {
                // Skips the one placeholder int before returning INSTANCE.
                parcel.readInt();
                return Destination.DigitalBadge.INSTANCE;
            }

            @Override
            public Destination.DigitalBadge[] newArray(int i) {
                return new Destination.DigitalBadge[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * AllInterests
     */
    public static final class AllInterests extends Destination {
        /**
         * Shared instance returned after one placeholder int is read.
         */
        public static final Destination.AllInterests INSTANCE = new AllInterests();
        public static final Parcelable.Creator<Destination.AllInterests> CREATOR = new AllInterestsCreator();

        public AllInterests() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof AllInterests))
                return false;
            return true;
        }

        /**
         * Fixed hash, valid because all AllInterests compare equal.
         */
        public int hashCode() {
            return 1004689173;
        }


        public String toString() {
            return "AllInterests";
        }

        public static final class AllInterestsCreator implements Parcelable.Creator<Destination.AllInterests> {
            @Override
            public Destination.AllInterests createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.AllInterests.INSTANCE;
            }

            @Override
            public Destination.AllInterests[] newArray(int i) {
                return new Destination.AllInterests[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * PoiDetail
     */
    public static final class PoiDetail extends Destination {
        /**
         * Creator that rebuilds the point of interest through Java serialization.
         */
        public static final Parcelable.Creator<Destination.PoiDetail> CREATOR = new PoiDetailCreator();
        /**
         * Must be Serializable for writeSerializable to accept it. The object read back is a
         * deserialized copy, not the instance that was written.
         */
        public final PointOfInterest poi;

        public PoiDetail(PointOfInterest pointOfInterest) {
            super(null);
            this.poi = pointOfInterest;
        }

        public final PointOfInterest getPoi() {
            return this.poi;
        }

        public static final int SIZE = 8;

        public static final class PoiDetailCreator implements Parcelable.Creator<Destination.PoiDetail> {
            @Override
            public Destination.PoiDetail createFromParcel(Parcel parcel) {
                // readSerializable returns an Object, which is cast here. A null poi was written
                // as a null marker and comes back as null.
                return new Destination.PoiDetail((PointOfInterest) parcel.readSerializable());
            }

            @Override
            public Destination.PoiDetail[] newArray(int i) {
                return new Destination.PoiDetail[i];
            }
        }

        /**
         * Returns 0, since a serialized object written into the parcel carries no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Serializes the whole object graph reachable from poi into the parcel. Any member
            // that cannot be serialized makes this write fail.
            parcel.writeSerializable(this.poi);
        }
    }

    /**
     * PointOfInterestScreen
     */
    public static final class PointOfInterestScreen extends Destination {
        /**
         * Same serialized layout as PoiDetail, kept distinct by its own CREATOR.
         */
        public static final Parcelable.Creator<Destination.PointOfInterestScreen> CREATOR = new PointOfInterestScreenCreator();
        public final PointOfInterest poi;

        public PointOfInterestScreen(PointOfInterest pointOfInterest) {
            super(null);
            this.poi = pointOfInterest;
        }

        public final PointOfInterest getPoi() {
            return this.poi;
        }

        public static final int SIZE = 8;

        public static final class PointOfInterestScreenCreator implements Parcelable.Creator<Destination.PointOfInterestScreen> {
            @Override
            public Destination.PointOfInterestScreen createFromParcel(Parcel parcel) {
                // Deserializes a fresh copy and casts it to PointOfInterest.
                return new Destination.PointOfInterestScreen((PointOfInterest) parcel.readSerializable());
            }

            @Override
            public Destination.PointOfInterestScreen[] newArray(int i) {
                return new Destination.PointOfInterestScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeSerializable(this.poi);
        }
    }

    /**
     * ScreenTrack
     */
    public static final class ScreenTrack extends Destination {
        /**
         * Creator for one string naming the screen; null round-trips.
         */
        public static final Parcelable.Creator<Destination.ScreenTrack> CREATOR = new ScreenTrackCreator();
        public final String screenName;

        public ScreenTrack(String screenName) {
            super(null);
            this.screenName = screenName;
        }

        public static final int SIZE = 8;

        public final String getScreenName() {
            return this.screenName;
        }

        public static final class ScreenTrackCreator implements Parcelable.Creator<Destination.ScreenTrack> {
            @Override
            public Destination.ScreenTrack createFromParcel(Parcel parcel) {
                return new Destination.ScreenTrack(parcel.readString());
            }

            @Override
            public Destination.ScreenTrack[] newArray(int i) {
                return new Destination.ScreenTrack[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.screenName);
        }
    }

    /**
     * QRReader
     */
    public static final class QRReader extends Destination {
        /**
         * Shared instance; QRReaderCreator returns it after skipping the placeholder int.
         */
        public static final Destination.QRReader INSTANCE = new QRReader();
        public static final Parcelable.Creator<Destination.QRReader> CREATOR = new Destination.QRReader.QRReaderCreator();

        public QRReader() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof QRReader))
                return false;
            return true;
        }

        /**
         * Constant, so every QRReader hashes alike, as the class-only equals needs.
         */
        public int hashCode() {
            return 31054289;
        }


        public String toString() {
            return "QRReader";
        }

        public static final class QRReaderCreator implements Parcelable.Creator<Destination.QRReader> {
            @Override
            public Destination.QRReader createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.QRReader.INSTANCE;
            }

            @Override
            public Destination.QRReader[] newArray(int i) {
                return new Destination.QRReader[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * PromotedExhibitorsScreen
     */
    public static final class PromotedExhibitorsScreen extends Destination {
        /**
         * Creator for one presence-framed BonaEventId, the same layout UpcomingEvents uses.
         */
        public static final Parcelable.Creator<Destination.PromotedExhibitorsScreen> CREATOR = new PromotedExhibitorsScreenCreator();
        public final BonaEventId event;
        public PromotedExhibitorsScreen(BonaEventId bonaEventId) {
            super(null);
            this.event = bonaEventId;
        }
        /**
         * No event; written as a lone 0.
         */
        public PromotedExhibitorsScreen() {
            this(null);
        }

        public final BonaEventId getEvent() {
            return event;
        }


        /**
         * True only for another PromotedExhibitorsScreen whose event Intrinsics.areEqual accepts as matching
         * this one.
         */
        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if ((otherOpt instanceof PromotedExhibitorsScreen)) {
                Destination.PromotedExhibitorsScreen other = (Destination.PromotedExhibitorsScreen) otherOpt;
                if (Intrinsics.areEqual(this.event, other.event))
                    return true;
                return false;
            }
            return false;
        }

        /**
         * Returns 0 for no event, otherwise the event's hash, keeping hashCode consistent with the
         * null-aware equality above.
         */
        public int hashCode() {
            return this.event == null ? 0 : this.event.hashCode();
        }

        public String toString() {
            // Labels the field bonaEventId; a null event prints as null.
            return "PromotedExhibitorsScreen(bonaEventId=" + this.event + ")";
        }

        public static final class PromotedExhibitorsScreenCreator implements Parcelable.Creator<Destination.PromotedExhibitorsScreen> {
            @Override
            public Destination.PromotedExhibitorsScreen createFromParcel(Parcel parcel) {
                // Presence int, then the event's fields read in place by BonaEventId.CREATOR; no
                // class name is expected in the stream.
                return new Destination.PromotedExhibitorsScreen(
                        parcel.readInt() == 0? null : BonaEventId.CREATOR.createFromParcel(parcel)
                );

            }

            @Override
            public Destination.PromotedExhibitorsScreen[] newArray(int i) {
                return new Destination.PromotedExhibitorsScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Mirrors the read: 0 alone, or 1 and then the event written through its own
            // writeToParcel.
            if (this.event == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.event.writeToParcel(parcel, i);
            }
        }
    }

    /**
     * Item
     */
    public static final class Item extends Destination {
        /**
         * Creator for a long id followed by a string label, the same layout as Entry and Record.
         */
        public static final Parcelable.Creator<Destination.Item> CREATOR = new ItemCreator();
        public final long id;
        public final String label;

        public Item(long id, String label) {
            super(null);
            this.id = id;
            this.label = label;
        }

        public static final int SIZE = 8;

        public final long getId() {
            return this.id;
        }

        public final String getLabel() {
            return this.label;
        }

        public static final class ItemCreator implements Parcelable.Creator<Destination.Item> {
            @Override
            public Destination.Item createFromParcel(Parcel parcel) {
                return new Destination.Item(parcel.readLong(), parcel.readString());
            }

            @Override
            public Destination.Item[] newArray(int i) {
                return new Destination.Item[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.id);
            parcel.writeString(this.label);
        }
    }

    /**
     * Filters
     */
    public static final class Filters extends Destination {
        /**
         * Creator for four fields: a framed Long id, a framed Boolean, a plain string, and a
         * framed Integer code.
         */
        public static final Parcelable.Creator<Destination.Filters> CREATOR = new FiltersCreator();
        public final Long id;
        /**
         * Boxed and tri-state. isEnabled returns it as a Boolean, so unboxing a null result where
         * a boolean is expected throws NullPointerException.
         */
        public final Boolean enabled;
        public final String name;
        /**
         * Request code copy; the same value goes to the base.
         */
        public final Integer code;

        public Filters(Long id, Boolean enabled, String name, Integer code) {
            super(code);
            this.id = id;
            this.enabled = enabled;
            this.name = name;
            this.code = code;
        }

        /**
         * All four fields null; written as 0, 0, a null string, 0.
         */
        public Filters() {
            this(null, null, null, null);
        }

        public static final int SIZE = 8;

        @Override
        public Integer getRequestCode() {
            return code;
        }

        public final Long getId() {
            return id;
        }

        public final Boolean isEnabled() {
            return this.enabled;
        }

        public final String getName() {
            return this.name;
        }

        public static final class FiltersCreator implements Parcelable.Creator<Destination.Filters> {
            @Override
            public Destination.Filters createFromParcel(Parcel parcel) {
                // Reads in write order. When present, the enabled frame uses two ints: 1, then 1
                // or 0. Example: id null, enabled true, name n and code 5 were written as 0, 1, 1,
                // n, 1, 5 and rebuild as (null, true, n, 5).
                return new Destination.Filters(
                        parcel.readInt() == 0 ? null : parcel.readLong(),
                        parcel.readInt() == 0 ? null : (parcel.readInt() != 0),
                        parcel.readString(),
                        parcel.readInt() != 0 ? parcel.readInt() : null
                );
            }

            @Override
            public Destination.Filters[] newArray(int i) {
                return new Destination.Filters[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (this.id == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(this.id);
            }
            // Boolean frame: 0 for null, otherwise 1 followed by the value as 1 or 0.
            if (this.enabled == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.enabled ? 1 : 0);
            }
            parcel.writeString(this.name);
            // The code frame comes last, after the plain name string, as FiltersCreator expects.
            if (this.code == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.code);
            }
        }
    }

    /**
     * EntityRef
     */
    public static final class EntityRef extends Destination {
        /**
         * Creator for three strings followed by a presence-framed BonaEventId.
         */
        public static final Parcelable.Creator<Destination.EntityRef> CREATOR = new  EntityRefCreator();
        public final String entityType;
        public final String entityId;
        public final String entityName;
        /**
         * Optional event, parcelled with its own writeToParcel after a presence int.
         */
        public final BonaEventId event;
        public EntityRef(String entityType, String entityId, String entityName,BonaEventId bonaEventId) {
            super(null);
            this.entityType = entityType;
            this.entityId = entityId;
            this.entityName = entityName;
            this.event = bonaEventId;
        }
        public final BonaEventId getEvent() {
            return event;
        }

        public final String getEntityType() {
            return this.entityType;
        }

        public final String getEntityId() {
            return entityId;
        }

        public final String getEntityName() {
            return this.entityName;
        }

        public static final class EntityRefCreator implements Parcelable.Creator<Destination.EntityRef> {
            @Override
            public Destination.EntityRef createFromParcel(Parcel parcel) {
                // The three strings are read first, so the event frame comes last, matching
                // writeToParcel.
                return new Destination.EntityRef(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0? null : BonaEventId.CREATOR.createFromParcel(parcel));
            }

            @Override
            public Destination.EntityRef[] newArray(int i) {
                return new Destination.EntityRef[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(this.entityType);
            parcel.writeString(this.entityId);
            parcel.writeString(this.entityName);
            if (this.event == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.event.writeToParcel(parcel, i);
            }
        }
    }

    /**
     * Ids
     */
    public static final class Ids extends Destination {
        /**
         * Creator for a long array followed by a string.
         */
        public static final Parcelable.Creator<Ids> CREATOR = new IdsCreator();
        /**
         * The constructor stores the array reference it is given, and getIds returns that same
         * reference, so a change made through either side is visible to the other.
         */
        public final long[] ids;
        public final String entityType;

        public Ids(long[] jArr, String entityType) {
            super(null);
            this.ids = jArr;
            this.entityType = entityType;
        }

        public static final int SIZE = 8;

        public final String getEntityType() {
            return this.entityType;
        }

        public final long[] getIds() {
            return this.ids;
        }

        public static final class IdsCreator implements Parcelable.Creator<Destination.Ids> {
            @Override
            public Destination.Ids createFromParcel(Parcel parcel) {
                // createLongArray reads a length and then that many longs. A null array was
                // written with length -1 and comes back null.
                return new Destination.Ids(parcel.createLongArray(), parcel.readString());
            }

            @Override
            public Destination.Ids[] newArray(int i) {
                return new Destination.Ids[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeLongArray writes the length before the elements. The array must precede
            // entityType because the reader consumes it first.
            parcel.writeLongArray(this.ids);
            parcel.writeString(this.entityType);
        }
    }

    /**
     * ContentHolder
     */
    public static final class ContentHolder extends Destination {
        /**
         * Creator that reads one value through readValue and casts it to ContentValue.
         */
        public static final Parcelable.Creator<Destination.ContentHolder> CREATOR = new ContentHolderCreator();
        public final ContentValue content;

        public ContentHolder(ContentValue contentValue) {
            super(null);
            this.content = contentValue;
        }
        /**
         * Holds no content; writeValue records an explicit null.
         */
        public ContentHolder() {
            this(null);
        }

        public static final int SIZE = 8;

        public final ContentValue getContent() {
            return this.content;
        }

        public static final class ContentHolderCreator implements Parcelable.Creator<Destination.ContentHolder> {
            @Override
            public Destination.ContentHolder createFromParcel(Parcel parcel) {
                // readValue uses ContentHolder's class loader to resolve the stored type. A value
                // of another type would fail the cast with ClassCastException.
                return new Destination.ContentHolder((ContentValue)parcel.readValue(Destination.ContentHolder.class.getClassLoader()));
            }

            @Override
            public Destination.ContentHolder[] newArray(int i) {
                return new Destination.ContentHolder[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeValue accepts only types that Parcel knows how to tag, so ContentValue must be
            // one of them, such as a Parcelable or a Serializable.
            parcel.writeValue(this.content);
        }
    }


    /**
     * StaticScreen
     */
    public final static class StaticScreen extends Destination {
        /**
         * Shared instance returned by the creator. Unlike most singletons here, StaticScreen does
         * not override equals: a new StaticScreen() is not equal to INSTANCE, while an unparcelled
         * one is INSTANCE itself.
         */
        public static final Destination.StaticScreen INSTANCE = new StaticScreen();
        public static final Parcelable.Creator<Destination.StaticScreen> CREATOR = new Destination.StaticScreen.StaticScreenCreator();

        public StaticScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        public static final class StaticScreenCreator implements Parcelable.Creator<Destination.StaticScreen> {
            @Override
            public Destination.StaticScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.StaticScreen.INSTANCE;
            }

            @Override
            public Destination.StaticScreen[] newArray(int i) {
                return new Destination.StaticScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Placeholder int skipped by StaticScreenCreator.
            parcel.writeInt(1);
        }
    }

    /**
     * MyContacts
     */
    public final static class MyContacts extends Destination {
        /**
         * Singleton returned by MyContactsCreator after one int is skipped.
         */
        public static final Destination.MyContacts INSTANCE = new MyContacts();
        public static final Parcelable.Creator<Destination.MyContacts> CREATOR = new Destination.MyContacts.MyContactsCreator();

        public MyContacts() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof MyContacts))
                return false;
            return true;
        }

        /**
         * Constant hash shared by all instances, matching class-only equality.
         */
        public int hashCode() {
            return -907216244;
        };


        public String toString() {
            return "MyContacts";
        }

        public static final class MyContactsCreator implements Parcelable.Creator<Destination.MyContacts> {
            @Override
            public Destination.MyContacts createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.MyContacts.INSTANCE;
            }

            @Override
            public Destination.MyContacts[] newArray(int i) {
                return new Destination.MyContacts[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * MyFollowersScreen
     */
    public final static class MyFollowersScreen extends Destination {
        /**
         * Shared instance. Parcelling writes one int, and reading returns this object.
         */
        public static final Destination.MyFollowersScreen INSTANCE = new MyFollowersScreen();
        public static final Parcelable.Creator<Destination.MyFollowersScreen> CREATOR = new Destination.MyFollowersScreen.MyFollowersScreenCreator();

        public MyFollowersScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof MyFollowersScreen))
                return false;
            return true;
        }

        public int hashCode() {
            return -1784967032;
        };


        public String toString() {
            return "MyFollowersScreen";
        }

        public static final class MyFollowersScreenCreator implements Parcelable.Creator<Destination.MyFollowersScreen> {
            @Override
            public Destination.MyFollowersScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.MyFollowersScreen.INSTANCE;
            }

            @Override
            public Destination.MyFollowersScreen[] newArray(int i) {
                return new Destination.MyFollowersScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * MyFavourites
     */
    public final static class MyFavourites extends Destination {
        /**
         * Singleton MyFavourites returned on every read through its creator.
         */
        public static final Destination.MyFavourites INSTANCE = new MyFavourites();
        public static final Parcelable.Creator<Destination.MyFavourites> CREATOR = new Destination.MyFavourites.MyFavouritesCreator();

        public MyFavourites() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof MyFavourites))
                return false;
            return true;
        }

        public int hashCode() {
            return 489710819;
        };


        public String toString() {
            return "MyFavourites";
        }

        public static final class MyFavouritesCreator implements Parcelable.Creator<Destination.MyFavourites> {
            @Override
            public Destination.MyFavourites createFromParcel(Parcel parcel) {
                // Reads and ignores the placeholder int.
                parcel.readInt();
                return Destination.MyFavourites.INSTANCE;
            }

            @Override
            public Destination.MyFavourites[] newArray(int i) {
                return new Destination.MyFavourites[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * MyJourneyScreen
     */
    public final static class MyJourneyScreen extends Destination {
        /**
         * Shared instance. The equality and hashing below make other instances interchangeable
         * with it.
         */
        public static final Destination.MyJourneyScreen INSTANCE = new MyJourneyScreen();
        public static final Parcelable.Creator<Destination.MyJourneyScreen> CREATOR = new Destination.MyJourneyScreen.MyJourneyScreenCreator();

        public MyJourneyScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof MyJourneyScreen))
                return false;
            return true;
        }

        public int hashCode() {
            return -233738829;
        };


        public String toString() {
            return "MyJourneyScreen";
        }

        public static final class MyJourneyScreenCreator implements Parcelable.Creator<Destination.MyJourneyScreen> {
            @Override
            public Destination.MyJourneyScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.MyJourneyScreen.INSTANCE;
            }

            @Override
            public Destination.MyJourneyScreen[] newArray(int i) {
                return new Destination.MyJourneyScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A single placeholder int for the creator to skip.
            parcel.writeInt(1);
        }
    }

    /**
     * TimedItem
     */
    public final static class TimedItem extends Destination {
        /**
         * Creator for a long timestamp followed by a nullable label.
         */
        public static final Parcelable.Creator<Destination.TimedItem> CREATOR = new Destination.TimedItem.TimedItemCreator();
        public final long timestamp;
        public final String label;
        public TimedItem(long timestamp, String label) {
            super(null);
            this.timestamp = timestamp;
            this.label = label;
        }
        /**
         * No label; the string is written as null and read back as null.
         */
        public TimedItem(long timestamp) {
            this(timestamp, null);
        }

        public static final int SIZE = 8;

        public final long getTimestamp() {
            return this.timestamp;
        }
        public final String getLabel() {
            return label;
        }
        public static final class TimedItemCreator implements Parcelable.Creator<Destination.TimedItem> {
            @Override
            public Destination.TimedItem createFromParcel(Parcel parcel) {
                return new Destination.TimedItem(parcel.readLong(), parcel.readString());
            }

            @Override
            public Destination.TimedItem[] newArray(int i) {
                return new Destination.TimedItem[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Timestamp first, then label, matching TimedItemCreator's reads.
            parcel.writeLong(this.timestamp);
            parcel.writeString(this.label);
        }
    }

    /**
     * Record
     */
    public final static class Record extends Destination {
        /**
         * Creator for a long id and a string label, laid out like Entry and Item.
         */
        public static final Parcelable.Creator<Destination.Record> CREATOR = new Destination.Record.RecordCreator();
        public final long id;
        public final String label;
        public Record(long id, String label) {
            super(null);
            this.id = id;
            this.label = label;
        }
        
        public static final int SIZE = 8;

        public final long getId() {
            return this.id;
        }
        public final String getLabel() {
            return label;
        }
        public static final class RecordCreator implements Parcelable.Creator<Destination.Record> {
            @Override
            public Destination.Record createFromParcel(Parcel parcel) {
                return new Destination.Record(parcel.readLong(), parcel.readString());
            }

            @Override
            public Destination.Record[] newArray(int i) {
                return new Destination.Record[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.id);
            parcel.writeString(this.label);
        }
    }
    
    /**
     * Search
     */
    public static final class Search extends Destination {
        /**
         * Creator for one optional query string.
         */
        public static final Parcelable.Creator<Destination.Search> CREATOR = new SearchCreator();
        public final String query;

        public Search(String query) {
            super(null);
            this.query = query;
        }
        /**
         * No query; it round-trips as null.
         */
        public Search() {
            this(null);
        }

        public static final int SIZE = 8;

        public final String getQuery() {
            return this.query;
        }

        public static final class SearchCreator implements Parcelable.Creator<Destination.Search> {
            @Override
            public Destination.Search createFromParcel(Parcel parcel) {
                return new Destination.Search(parcel.readString());
            }

            @Override
            public Destination.Search[] newArray(int i) {
                return new Destination.Search[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.query);
        }
    }

    /**
     * Omnisearch
     */
    public final static class Omnisearch extends Destination {
        /**
         * Shared instance returned by OmnisearchCreator.
         */
        public static final Destination.Omnisearch INSTANCE = new Omnisearch();
        public static final Parcelable.Creator<Destination.Omnisearch> CREATOR = new Destination.Omnisearch.OmnisearchCreator();

        public Omnisearch() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof Omnisearch))
                return false;
            return true;
        }

        /**
         * Fixed hash for the class-only equality above.
         */
        public int hashCode() {
            return -59973778;
        }


        public String toString() {
            return "Omnisearch";
        }

        public static final class OmnisearchCreator implements Parcelable.Creator<Destination.Omnisearch> {
            @Override
            public Destination.Omnisearch createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.Omnisearch.INSTANCE;
            }

            @Override
            public Destination.Omnisearch[] newArray(int i) {
                return new Destination.Omnisearch[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * NewMessage
     */
    public final static class NewMessage extends Destination {
        /**
         * Singleton NewMessage; the creator consumes one int and returns it.
         */
        public static final Destination.NewMessage INSTANCE = new NewMessage();
        public static final Parcelable.Creator<Destination.NewMessage> CREATOR = new Destination.NewMessage.NewMessageCreator();

        public NewMessage() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof NewMessage))
                return false;
            return true;
        }

        public int hashCode() {
            return 749039284;
        }


        public String toString() {
            return "NewMessage";
        }

        public static final class NewMessageCreator implements Parcelable.Creator<Destination.NewMessage> {
            @Override
            public Destination.NewMessage createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.NewMessage.INSTANCE;
            }

            @Override
            public Destination.NewMessage[] newArray(int i) {
                return new Destination.NewMessage[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Placeholder int, the only data written for this stateless target.
            parcel.writeInt(1);
        }
    }

    /**
     * EventFilter
     */
    public static final class EventFilter extends Destination {
        /**
         * Creator for a framed Long id, a name, two boolean ints, and a framed BonaEventId.
         */
        public static final Parcelable.Creator<Destination.EventFilter> CREATOR = new EventFilterCreator();
        /**
         * Boxed id: null is parcelled as a lone 0. The no-argument constructor uses 0L, which is
         * written as 1 and then 0.
         */
        public final Long id;
        public final String name;
        public final boolean favorite;
        public final boolean pinned;
        public final BonaEventId event;

        /**
         * Full constructor. The shorter forms below fill missing trailing arguments with false and
         * null.
         */
        public EventFilter(Long id, String name, boolean favorite, boolean pinned,BonaEventId bonaEventId) {
            super(null);
            this.id = id;
            this.name = name;
            this.favorite = favorite;
            this.pinned = pinned;
            this.event = bonaEventId;
        }
        public final BonaEventId getEvent() {
            return event;
        }


        /**
         * Uses an empty name, with both flags false and no event.
         */
        public EventFilter(Long id) {
            this(id, "", false,false,null);
        }
        public EventFilter(Long id, String name) {
            this(id, name, false, false,null);
        }
        public EventFilter(Long id, String name,boolean favorite) {
            this(id, name, favorite, false,null);
        }

        public EventFilter(Long id, String name,boolean favorite,boolean pinned) {
            this(id, name, favorite, pinned,null);
        }
        /**
         * Delegates with id 0L, a present value rather than null.
         */
        public EventFilter() {
            this(0L);
        }

        public final Long getId() {
            return id;
        }
        public final String getName() {
            return name;
        }

        public final boolean isFavorite() {
            return favorite;
        }

        public final boolean isPinned() {
            return pinned;
        }

        public static final class EventFilterCreator implements Parcelable.Creator<Destination.EventFilter> {
            @Override
            public Destination.EventFilter createFromParcel(Parcel parcel) {
                // Reads in writeToParcel's order. The event branch is written as != 0 ? read :
                // null, which decodes the same frame as the == 0 ? null : read form used for id.
                // Example: id 3, name n, favorite true, pinned false and no event were written as
                // 1, 3, n, 1, 0, 0.
                return new Destination.EventFilter(
                        parcel.readInt() == 0 ? null : parcel.readLong(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0 ? BonaEventId.CREATOR.createFromParcel(parcel) : null
                );
            }

            @Override
            public Destination.EventFilter[] newArray(int i) {
                return new Destination.EventFilter[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the id frame, the name, the two flags, then the event frame;
            // EventFilterCreator reads them back in this order.
            if (this.id == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(this.id);
            }
            parcel.writeString(this.name);
            parcel.writeInt(this.favorite ? 1 : 0);
            parcel.writeInt(this.pinned ? 1 : 0);
            if (this.event == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.event.writeToParcel(parcel, i);
            }
        }
    }

    /**
     * Range
     */
    public static final class Range2 extends Destination {
        /**
         * Creator named RangeCreator for Range2: start, end, then a boolean int.
         */
        public static final Parcelable.Creator<Destination.Range2> CREATOR = new RangeCreator();
        public final long start;
        public final long end;
        public final boolean inclusive;
        /**
         * Stores start and end as given; nothing here checks that start is not after end.
         */
        public Range2(long j, long j2, boolean z) {
            super(null);
            this.start = j;
            this.end = j2;
            this.inclusive = z;
        }

        public static final int SIZE = 8;

        public final long getEnd() {
            return this.end;
        }
        public final long getStart() {
            return this.start;
        }
        public final boolean isInclusive() {
            return inclusive;
        }

        public static final class RangeCreator implements Parcelable.Creator<Destination.Range2> {
            @Override
            public Destination.Range2 createFromParcel(Parcel parcel) {
                // start is read before end because arguments evaluate left to right, which matches
                // the write order.
                return new Destination.Range2(parcel.readLong(), parcel.readLong(), parcel.readInt() != 0);
            }

            @Override
            public Destination.Range2[] newArray(int i) {
                return new Destination.Range2[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Both longs precede the flag; swapping start and end here without the reader would
            // swap them silently.
            parcel.writeLong(this.start);
            parcel.writeLong(this.end);
            parcel.writeInt(this.inclusive ? 1 : 0);
        }
    }

    /**
     * Product
     */
    public static final class Product2 extends Destination {
        /**
         * Creator for id, name, description, a string list and a count, in that order.
         */
        public static final Parcelable.Creator<Destination.Product2> CREATOR = new ProductCreator();
        public static final int SIZE = 8;
        public final long id;
        public final String productName;
        public final String description;
        /**
         * Stored as the caller's list reference. On read it becomes a new ArrayList built by
         * createStringArrayList.
         */
        public final List<String> images;
        public final int count;
        public Product2(long j, String str, String str2, List<String> list, int i) {
            super(null);
            this.id = j;
            this.productName = str;
            this.description = str2;
            this.images = list;
            this.count = i;
        }
        public final long getId() {
            return id;
        }
        public final List<String> getImages() {
            return images;
        }

        public final int getCount() {
            return count;
        }

        public final String getProductName() {
            return productName;
        }

        public final String getDescription() {
            return description;
        }

        public static final class ProductCreator implements Parcelable.Creator<Destination.Product2> {
            @Override
            public Destination.Product2 createFromParcel(Parcel parcel) {
                // Five reads in write order; the list read consumes a size followed by that many
                // strings.
                return new Destination.Product2(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt());
            }

            @Override
            public Destination.Product2[] newArray(int i) {
                return new Destination.Product2[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.id);
            parcel.writeString(this.productName);
            parcel.writeString(this.description);
            // writeStringList writes the size and then each string. A null list is written as -1,
            // and createStringArrayList returns null for it.
            parcel.writeStringList(this.images);
            parcel.writeInt(this.count);
        }
    }

    /**
     * Scheduled
     */
    public static final class Scheduled extends Destination {
        /**
         * Creator for a long followed by two boolean ints.
         */
        public static final Parcelable.Creator<Destination.Scheduled> CREATOR = new ScheduledCreator();
        public final long timestamp;
        public final boolean enabled;
        public final boolean repeat;
        public Scheduled(long timestamp, boolean enabled, boolean repeat) {
            super(null);
            this.timestamp = timestamp;
            this.enabled = enabled;
            this.repeat = repeat;
        }

        /**
         * repeat defaults to false.
         */
        public Scheduled(long timestamp, boolean enabled) {
            this(timestamp, enabled, false);
        }

        /**
         * enabled and repeat both default to false.
         */
        public Scheduled(long timestamp) {
            this(timestamp, false);
        }

        public static final int SIZE = 8;

        public final boolean isEnabled() {
            return enabled;
        }

        public final boolean isRepeat() {
            return repeat;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public static final class ScheduledCreator implements Parcelable.Creator<Destination.Scheduled> {
            @Override
            public Destination.Scheduled createFromParcel(Parcel parcel) {
                return new Destination.Scheduled(parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0);
            }

            @Override
            public Destination.Scheduled[] newArray(int i) {
                return new Destination.Scheduled[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes timestamp, enabled and repeat in the order ScheduledCreator reads them.
            parcel.writeLong(this.timestamp);
            parcel.writeInt(this.enabled ? 1 : 0);
            parcel.writeInt(this.repeat ? 1 : 0);
        }
    }

    /**
     * Wrapper
     */
    public static final class Wrapper extends Destination {
        /**
         * Creator that reads back one nested Destination of any subclass.
         */
        public static final Parcelable.Creator<Destination.Wrapper> CREATOR = new WrapperCreator();
        /**
         * Any Destination, including another Wrapper. It is parcelled with its class name, so the
         * reader can find the right CREATOR.
         */
        public final Destination destination;


        public Wrapper(Destination destination) {
            super(null);
            this.destination = destination;
        }

        public static final int SIZE = 8;

        public static final class WrapperCreator implements Parcelable.Creator<Destination.Wrapper> {
            @Override
            public Destination.Wrapper createFromParcel(Parcel parcel) {
                // readParcelable reads the class name written by writeParcelable, finds that
                // class's CREATOR through Wrapper's loader, and lets it read the nested fields;
                // null comes back as null.
                return new Destination.Wrapper((Destination) parcel.readParcelable(Destination.Wrapper.class.getClassLoader()));
            }

            @Override
            public Destination.Wrapper[] newArray(int i) {
                return new Destination.Wrapper[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Nests the inner destination's full parcel, class name first; nested Wrappers repeat
            // this at each level.
            parcel.writeParcelable(this.destination, i);
        }
    }

    /**
     * UpcomingFilter
     */
    public static final class UpcomingFilter extends Destination {
        /**
         * Creator for two boolean ints followed by a presence-framed BonaEventId.
         */
        public static final Parcelable.Creator<Destination.UpcomingFilter> CREATOR = new UpcomingFilterCreator();
        public final boolean showPast;
        public final boolean showFuture;
        public final BonaEventId event;
        public UpcomingFilter(boolean showPast, boolean showFuture, BonaEventId bonaEventId) {
            super(null);
            this.showPast = showPast;
            this.showFuture = showFuture;
            this.event = bonaEventId;
        }
        public final BonaEventId getEvent() {
            return event;
        }

        public final boolean isShowPast() {
            return showPast;
        }

        public final boolean isShowFuture() {
            return showFuture;
        }

        /**
         * No event.
         */
        public UpcomingFilter( boolean showPast, boolean showFuture) {
            this(showPast, showFuture,null);
        }

        /**
         * showFuture false and no event.
         */
        public UpcomingFilter( boolean showPast) {
            this(showPast,false,null);
        }
        /**
         * All false with no event; written as 0, 0, 0.
         */
        public UpcomingFilter() {
            this(false);
        }

        public static final class UpcomingFilterCreator implements Parcelable.Creator<Destination.UpcomingFilter> {
            @Override
            public Destination.UpcomingFilter createFromParcel(Parcel parcel) {
                // Reads showPast, showFuture, then the event frame. The != 0 ? read : null form
                // decodes the same 0/1 prefix that writeToParcel emits.
                return new Destination.UpcomingFilter(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0 ? BonaEventId.CREATOR.createFromParcel(parcel) : null);
            }

            @Override
            public Destination.UpcomingFilter[] newArray(int i) {
                return new Destination.UpcomingFilter[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The flags come before the event frame, matching the reader.
            parcel.writeInt(this.showPast ? 1 : 0);
            parcel.writeInt(this.showFuture ? 1 : 0);
            if (this.event == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.event.writeToParcel(parcel, i);
            }
        }
    }

    /**
     * EventSelection
     */
    public static final class EventSelection extends Destination {
        /**
         * Same field layout as UpcomingFilter, kept apart by its own CREATOR.
         */
        public static final Parcelable.Creator<Destination.EventSelection> CREATOR = new EventSelectionCreator();
        public final boolean showPast;
        public final boolean showFuture;
        public final BonaEventId event;

        public EventSelection(boolean showPast, boolean showFuture, BonaEventId bonaEventId) {
            super(null);
            this.showPast = showPast;
            this.showFuture = showFuture;
            this.event = bonaEventId;
        }
        public final BonaEventId getEvent() {
            return event;
        }

        public final boolean isShowPast() {
            return showPast;
        }

        public final boolean isShowFuture() {
            return showFuture;
        }

        public EventSelection( boolean showPast, boolean showFuture) {
            this(showPast, showFuture,null);
        }

        public EventSelection( boolean showPast) {
            this(showPast,false,null);
        }
        /**
         * Defaults to showPast false, showFuture false and no event.
         */
        public EventSelection() {
            this(false);
        }

        public static final class EventSelectionCreator implements Parcelable.Creator<Destination.EventSelection> {
            @Override
            public Destination.EventSelection createFromParcel(Parcel parcel) {
                // Reads showPast, showFuture, then 0 for no event, or 1 followed by the event's
                // own fields.
                return new Destination.EventSelection(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() == 0 ? null : BonaEventId.CREATOR.createFromParcel(parcel));
            }

            @Override
            public Destination.EventSelection[] newArray(int i) {
                return new Destination.EventSelection[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.showPast ? 1 : 0);
            parcel.writeInt(this.showFuture ? 1 : 0);
            if (this.event == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                this.event.writeToParcel(parcel, i);
            }
        }
    }

    /**
     * Preferences
     */
    public static final class Preferences extends Destination {
        /**
         * Creator for a boolean int, a framed Boolean and a parcelable Demographics, in that
         * order.
         */
        public static final Parcelable.Creator<Destination.Preferences> CREATOR = new PreferencesCreator();
        public final boolean enabled;
        /**
         * Tri-state. The shorter constructors supply false, so null arises only when passed
         * explicitly or read back from a null frame.
         */
        public final Boolean optional;
        /**
         * Written with writeParcelable, so its class name precedes its data, and null is allowed.
         */
        public final Demographics demographics;
        public Preferences(boolean enabled, Boolean optional,Demographics args) {
            super(null);
            this.enabled = enabled;
            this.optional = optional;
            this.demographics = args;
        }

        public Preferences(boolean enabled, Boolean optional) {
            this(enabled,optional,null);
        }

        /**
         * optional becomes false rather than null, with no demographics.
         */
        public Preferences(boolean enabled) {
            this(enabled,false,null);
        }
        public final Demographics getDemographics() {
            return demographics;
        }


        public Preferences() {
            this(false);
        }
        public final Boolean getOptional() {
            return optional;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public static final class PreferencesCreator implements Parcelable.Creator<Destination.Preferences> {
            @Override
            public Destination.Preferences createFromParcel(Parcel parcel) {
                // Reads enabled, then the optional frame (0, or 1 plus a value), then the
                // Demographics through readParcelable with Preferences' loader. Example: (true,
                // null, no demographics) was written as 1, 0, then a null marker.
                return new Destination.Preferences(parcel.readInt() != 0, parcel.readInt() == 0 ? null : parcel.readInt() != 0,parcel.readParcelable(Destination.Preferences.class.getClassLoader()));
            }

            @Override
            public Destination.Preferences[] newArray(int i) {
                return new Destination.Preferences[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // enabled, then the optional frame, then demographics: the order PreferencesCreator
            // expects.
            parcel.writeInt(this.enabled ? 1 : 0);
            if (this.optional == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(this.optional ? 1 : 0);
            }
            parcel.writeParcelable(this.demographics, i);
        }
    }

    /**
     * VirtualContentScreen
     */
    public final static class VirtualContentScreen extends Destination {
        /**
         * Shared instance returned by VirtualContentScreenCreator after it skips one int.
         */
        public static final Destination.VirtualContentScreen INSTANCE = new VirtualContentScreen();
        public static final Parcelable.Creator<Destination.VirtualContentScreen> CREATOR = new VirtualContentScreenCreator();

        public VirtualContentScreen() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof VirtualContentScreen))
                return false;
            return true;
        }

        /**
         * Constant hash matching the class-only equality.
         */
        public int hashCode() {
            return -1102861017;
        }


        public String toString() {
            return "VirtualContentScreen";
        }

        public static final class VirtualContentScreenCreator implements Parcelable.Creator<Destination.VirtualContentScreen> {
            @Override
            public Destination.VirtualContentScreen createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.VirtualContentScreen.INSTANCE;
            }

            @Override
            public Destination.VirtualContentScreen[] newArray(int i) {
                return new Destination.VirtualContentScreen[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * Identified
     */
    public static final class Identified extends Destination {
        /**
         * Creator for an id string, two boolean ints and an AttendeeNavigationData value.
         */
        public static final Parcelable.Creator<Destination.Identified> CREATOR = new IdentifiedCreator();

        public final String id;
        public final boolean enabled;
        public final boolean visible;
        /**
         * Parcelled through writeValue, so its type must be one that Parcel can tag; it is read
         * back with readValue and cast.
         */
        public final AttendeeNavigationData consent;

        public Identified(String id, boolean enabled, boolean visible, AttendeeNavigationData attendeeNavigationData) {
            super(null);
            this.id = id;
            this.enabled = enabled;
            this.visible = visible;
            this.consent = attendeeNavigationData;
        }
        public Identified(String id, boolean enabled, boolean visible) {
            this(id, enabled ,visible,null);
        }
        /**
         * visible false and no consent data.
         */
        public Identified(String id, boolean enabled) {
            this(id, enabled ,false,null);
        }

        /**
         * Only an id: both flags false and consent null.
         */
        public Identified( String str) {
            this(str, false);
        }

        public static final int SIZE = 8;

        public final AttendeeNavigationData getConsent() {
            return consent;
        }

        public final boolean isVisible() {
            return visible;
        }

        public final String getId() {
            return id;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public static final class IdentifiedCreator implements Parcelable.Creator<Destination.Identified> {
            @Override
            public Destination.Identified createFromParcel(Parcel parcel) {
                // Reads id, enabled, visible, then the value. A stored value of another type would
                // fail the cast with ClassCastException.
                return new Destination.Identified(parcel.readString(), parcel.readInt() != 0 , parcel.readInt() != 0, (AttendeeNavigationData) parcel.readValue(Destination.Identified.class.getClassLoader()));
            }

            @Override
            public Destination.Identified[] newArray(int i) {
                return new Destination.Identified[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The string and the two flags precede the untyped value, so the value's variable size
            // cannot shift the fixed fields.
            parcel.writeString(this.id);
            parcel.writeInt(this.enabled ? 1 : 0);
            parcel.writeInt(this.visible ? 1 : 0);
            parcel.writeValue(this.consent);
        }
    }

    /**
     * Ticket
     */
    public static final class Ticket extends Destination {
        /**
         * Creator for one link string, which may be null.
         */
        public static final Parcelable.Creator<Destination.Ticket> CREATOR = new TicketCreator();
        public final String link;

        public Ticket(String link) {
            super(null);
            this.link = link;
        }

        public static final int SIZE = 8;

        public final String getLink() {
            return link;
        }

        public static final class TicketCreator implements Parcelable.Creator<Destination.Ticket> {
            @Override
            public Destination.Ticket createFromParcel(Parcel parcel) {
                return new Destination.Ticket(parcel.readString());
            }

            @Override
            public Destination.Ticket[] newArray(int i) {
                return new Destination.Ticket[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.link);
        }
    }

    /**
     * UserSessionExpired
     */
    public final static class UserSessionExpired extends Destination {
        /**
         * Singleton returned by UserSessionExpiredCreator.
         */
        public static final Destination.UserSessionExpired INSTANCE = new UserSessionExpired();
        public static final Parcelable.Creator<Destination.UserSessionExpired> CREATOR = new UserSessionExpiredCreator();

        public UserSessionExpired() {
            super(null);
        }

        public static final int SIZE = 8;

        @Override
        public boolean equals(Object otherOpt) {
            if (this == otherOpt)
                return true;
            if (!(otherOpt instanceof UserSessionExpired))
                return false;
            return true;
        }

        /**
         * Constant hash for all instances, as equals requires.
         */
        public int hashCode() {
            return 1068718023;
        }


        public String toString() {
            return "UserSessionExpired";
        }

        public static final class UserSessionExpiredCreator implements Parcelable.Creator<Destination.UserSessionExpired> {
            @Override
            public Destination.UserSessionExpired createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Destination.UserSessionExpired.INSTANCE;
            }

            @Override
            public Destination.UserSessionExpired[] newArray(int i) {
                return new Destination.UserSessionExpired[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    /**
     * Toggles
     */
    public static final class Toggles extends Destination {
        /**
         * Creator for two boolean ints, enabled first.
         */
        public static final Parcelable.Creator<Destination.Toggles> CREATOR = new TogglesCreator();
        public final boolean enabled;
        public final boolean visible;

        public Toggles(boolean enabled, boolean visible) {
            super(null);
            this.enabled = enabled;
            this.visible = visible;
        }
        /**
         * visible defaults to false.
         */
        public Toggles(boolean z) {
            this(z, false);
        }
        public Toggles() {
            this(false);
        }

        public static final int SIZE = 8;

        public final boolean isVisible() {
            return this.visible;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public static final class TogglesCreator implements Parcelable.Creator<Destination.Toggles> {
            @Override
            public Destination.Toggles createFromParcel(Parcel parcel) {
                // enabled is read before visible, matching the write order; swapping the two reads
                // would swap the flags without any error.
                return new Destination.Toggles(parcel.readInt() != 0, parcel.readInt() != 0);
            }

            @Override
            public Destination.Toggles[] newArray(int i) {
                return new Destination.Toggles[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.enabled ? 1 : 0);
            parcel.writeInt(this.visible ? 1 : 0);
        }
    }


    /**
     * UriTarget
     */
    public static final class UriTarget extends Destination {
        /**
         * Creator for a single Uri written with writeParcelable.
         */
        public static final Parcelable.Creator<Destination.UriTarget> CREATOR = new UriTargetCreator();
        public final Uri uri;


        public UriTarget(Uri uri2) {
            super(null);
            this.uri = uri2;
        }

        public static final int SIZE = 8;
        public final Uri getUri() {
            return uri;
        }

        public static final class UriTargetCreator implements Parcelable.Creator<Destination.UriTarget> {
            @Override
            public Destination.UriTarget createFromParcel(Parcel parcel) {
                // Resolves the Uri class named in the stream with UriTarget's loader; a null uri
                // comes back as null.
                return new Destination.UriTarget((Uri)parcel.readParcelable(Destination.UriTarget.class.getClassLoader()));
            }

            @Override
            public Destination.UriTarget[] newArray(int i) {
                return new Destination.UriTarget[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(this.uri, i);
        }
    }

    /**
     * BadgeScreen: referenced by callers, declared here with the arguments they pass.
     */
    public static final class BadgeScreen extends Destination {
        /**
         * Anonymous creator that reads nothing and returns a new BadgeScreen, matching a
         * writeToParcel that writes nothing.
         */
        public static final Parcelable.Creator<BadgeScreen> CREATOR = new Parcelable.Creator<BadgeScreen>() {
            @Override
            public BadgeScreen createFromParcel(Parcel parcel) {
                return new BadgeScreen();
            }

            @Override
            public BadgeScreen[] newArray(int i) {
                return new BadgeScreen[i];
            }
        };

        /**
         * No fields and no equals override, so every instance, including each unparcelled one, is
         * distinct by identity.
         */
        public BadgeScreen() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes no bytes, and the creator reads none, so the pair stays aligned. This is not the
         * one-placeholder-int layout of the INSTANCE-based targets, so this writer and its reader
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * SettingsScreen: referenced by callers, declared here with the arguments they pass.
     */
    public static final class SettingsScreen extends Destination {
        /**
         * Creator that returns a new SettingsScreen without reading from the parcel, since
         * writeToParcel writes nothing.
         */
        public static final Parcelable.Creator<SettingsScreen> CREATOR = new Parcelable.Creator<SettingsScreen>() {
            @Override
            public SettingsScreen createFromParcel(Parcel parcel) {
                return new SettingsScreen();
            }

            @Override
            public SettingsScreen[] newArray(int i) {
                return new SettingsScreen[i];
            }
        };

        public SettingsScreen() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * Settings: referenced by callers, declared here with the arguments they pass.
     */
    public static final class Settings extends Destination {
        /**
         * Zero-byte layout: no writes and no reads, with a fresh object per read.
         */
        public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
            @Override
            public Settings createFromParcel(Parcel parcel) {
                return new Settings();
            }

            @Override
            public Settings[] newArray(int i) {
                return new Settings[i];
            }
        };

        public Settings() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * Profile: referenced by callers, declared here with the arguments they pass.
     */
    public static final class Profile extends Destination {
        /**
         * Creator that builds a fresh Profile and consumes nothing from the parcel.
         */
        public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel parcel) {
                return new Profile();
            }

            @Override
            public Profile[] newArray(int i) {
                return new Profile[i];
            }
        };

        public Profile() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * NetworkingToggle: referenced by callers, declared here with the arguments they pass.
     */
    public static final class NetworkingToggle extends Destination {
        /**
         * Creator that returns a new NetworkingToggle without reading, matching the empty
         * writeToParcel.
         */
        public static final Parcelable.Creator<NetworkingToggle> CREATOR = new Parcelable.Creator<NetworkingToggle>() {
            @Override
            public NetworkingToggle createFromParcel(Parcel parcel) {
                return new NetworkingToggle();
            }

            @Override
            public NetworkingToggle[] newArray(int i) {
                return new NetworkingToggle[i];
            }
        };

        public NetworkingToggle() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * InboxScreen: referenced by callers, declared here with the arguments they pass.
     */
    public static final class InboxScreen extends Destination {
        /**
         * Shared instance handed back by the creator. InboxScreen does not override equals, so
         * only this object compares equal to an unparcelled InboxScreen.
         */
        public static final InboxScreen INSTANCE = new InboxScreen();
        public static final Parcelable.Creator<InboxScreen> CREATOR = new Parcelable.Creator<InboxScreen>() {
            @Override
            public InboxScreen createFromParcel(Parcel parcel) {
                // Returns INSTANCE without reading, matching the empty writeToParcel. Unlike the
                // other INSTANCE-based targets, there is no placeholder int here.
                return INSTANCE;
            }

            @Override
            public InboxScreen[] newArray(int i) {
                return new InboxScreen[i];
            }
        };

        public InboxScreen() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * Overview: referenced by callers, declared here with the arguments they pass.
     */
    public static final class Overview extends Destination {
        /**
         * Shared instance returned by the creator without any read. equals is inherited from
         * Object, so other Overview objects differ from it.
         */
        public static final Overview INSTANCE = new Overview();
        public static final Parcelable.Creator<Overview> CREATOR = new Parcelable.Creator<Overview>() {
            @Override
            public Overview createFromParcel(Parcel parcel) {
                return INSTANCE;
            }

            @Override
            public Overview[] newArray(int i) {
                return new Overview[i];
            }
        };

        public Overview() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * Request: referenced by callers, declared here with the arguments they pass.
     */
    public static final class Request extends Destination {
        /**
         * Creator for a single boolean int.
         */
        public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel parcel) {
                return new Request(parcel.readInt() != 0);
            }

            @Override
            public Request[] newArray(int i) {
                return new Request[i];
            }
        };
        /**
         * Parcelled as 1 or 0 and read back with != 0.
         */
        public final boolean enabled;

        public Request(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        /**
         * Defaults to false.
         */
        public Request() {
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.enabled ? 1 : 0);
        }
    }

    /**
     * UploadPhoto: referenced by callers, declared here with the arguments they pass.
     */
    public static final class UploadPhoto extends Destination {
        /**
         * Creator for one boolean int; any non-zero value reads as true.
         */
        public static final Parcelable.Creator<UploadPhoto> CREATOR = new Parcelable.Creator<UploadPhoto>() {
            @Override
            public UploadPhoto createFromParcel(Parcel parcel) {
                return new UploadPhoto(parcel.readInt() != 0);
            }

            @Override
            public UploadPhoto[] newArray(int i) {
                return new UploadPhoto[i];
            }
        };
        public final boolean enabled;

        public UploadPhoto(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        public UploadPhoto() {
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.enabled ? 1 : 0);
        }
    }

    /**
     * Speakers: referenced by callers, declared here with the arguments they pass.
     */
    public static final class Speakers extends Destination {
        /**
         * Creator for the allowFiltering flag, the only field.
         */
        public static final Parcelable.Creator<Speakers> CREATOR = new Parcelable.Creator<Speakers>() {
            @Override
            public Speakers createFromParcel(Parcel parcel) {
                return new Speakers(parcel.readInt() != 0);
            }

            @Override
            public Speakers[] newArray(int i) {
                return new Speakers[i];
            }
        };
        public final boolean allowFiltering;

        public Speakers(boolean allowFiltering) {
            super(null);
            this.allowFiltering = allowFiltering;
        }

        public Speakers() {
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.allowFiltering ? 1 : 0);
        }
    }

    /**
     * Exhibitors: referenced by callers, declared here with the arguments they pass.
     */
    public static final class Exhibitors extends Destination {
        /**
         * Same one-flag layout as Speakers, resolved through Exhibitors' own CREATOR.
         */
        public static final Parcelable.Creator<Exhibitors> CREATOR = new Parcelable.Creator<Exhibitors>() {
            @Override
            public Exhibitors createFromParcel(Parcel parcel) {
                return new Exhibitors(parcel.readInt() != 0);
            }

            @Override
            public Exhibitors[] newArray(int i) {
                return new Exhibitors[i];
            }
        };
        public final boolean allowFiltering;

        public Exhibitors(boolean allowFiltering) {
            super(null);
            this.allowFiltering = allowFiltering;
        }

        public Exhibitors() {
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.allowFiltering ? 1 : 0);
        }
    }

    /**
     * EventOverview: referenced by callers, declared here with the arguments they pass.
     */
    public static final class EventOverview extends Destination {
        /**
         * Creator for the single allowFiltering flag.
         */
        public static final Parcelable.Creator<EventOverview> CREATOR = new Parcelable.Creator<EventOverview>() {
            @Override
            public EventOverview createFromParcel(Parcel parcel) {
                return new EventOverview(parcel.readInt() != 0);
            }

            @Override
            public EventOverview[] newArray(int i) {
                return new EventOverview[i];
            }
        };
        public final boolean allowFiltering;

        public EventOverview(boolean allowFiltering) {
            super(null);
            this.allowFiltering = allowFiltering;
        }

        public EventOverview() {
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.allowFiltering ? 1 : 0);
        }
    }

    /**
     * SessionDetail: referenced by callers, declared here with the arguments they pass.
     */
    public static final class SessionDetail extends Destination {
        /**
         * Creator for one long session id. There is no presence frame, so the id is always
         * written.
         */
        public static final Parcelable.Creator<SessionDetail> CREATOR = new Parcelable.Creator<SessionDetail>() {
            @Override
            public SessionDetail createFromParcel(Parcel parcel) {
                return new SessionDetail(parcel.readLong());
            }

            @Override
            public SessionDetail[] newArray(int i) {
                return new SessionDetail[i];
            }
        };
        public final long sessionId;

        public SessionDetail(long sessionId) {
            super(null);
            this.sessionId = sessionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.sessionId);
        }
    }

    /**
     * MeetingDetails: referenced by callers, declared here with the arguments they pass.
     */
    public static final class MeetingDetails extends Destination {
        /**
         * Creator for one long meeting id, read exactly as writeToParcel writes it.
         */
        public static final Parcelable.Creator<MeetingDetails> CREATOR = new Parcelable.Creator<MeetingDetails>() {
            @Override
            public MeetingDetails createFromParcel(Parcel parcel) {
                return new MeetingDetails(parcel.readLong());
            }

            @Override
            public MeetingDetails[] newArray(int i) {
                return new MeetingDetails[i];
            }
        };
        public final long meetingId;

        public MeetingDetails(long meetingId) {
            super(null);
            this.meetingId = meetingId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.meetingId);
        }
    }

    /**
     * ContactRef: referenced by callers, declared here with the arguments they pass.
     */
    public static final class ContactRef extends Destination {
        /**
         * Creator for three strings in the order entityId, userId, name. All three are strings, so
         * a reordering would not fail; it would only swap values.
         */
        public static final Parcelable.Creator<ContactRef> CREATOR = new Parcelable.Creator<ContactRef>() {
            @Override
            public ContactRef createFromParcel(Parcel parcel) {
                return new ContactRef(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public ContactRef[] newArray(int i) {
                return new ContactRef[i];
            }
        };
        public final String entityId;
        public final String userId;
        public final String name;

        public ContactRef(String entityId, String userId, String name) {
            super(null);
            this.entityId = entityId;
            this.userId = userId;
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here must match the creator's three reads.
            parcel.writeString(this.entityId);
            parcel.writeString(this.userId);
            parcel.writeString(this.name);
        }
    }

    /**
     * ProductDetails: referenced by callers, declared here with the arguments they pass.
     */
    public static final class ProductDetails extends Destination {
        /**
         * Creator for two longs and a boolean int: productId, then exhibitorId, then selected.
         */
        public static final Parcelable.Creator<ProductDetails> CREATOR = new Parcelable.Creator<ProductDetails>() {
            @Override
            public ProductDetails createFromParcel(Parcel parcel) {
                // productId must be read before exhibitorId. Both are longs, so swapping them
                // would pass silently with the ids exchanged.
                return new ProductDetails(parcel.readLong(), parcel.readLong(), parcel.readInt() != 0);
            }

            @Override
            public ProductDetails[] newArray(int i) {
                return new ProductDetails[i];
            }
        };
        public final long productId;
        public final long exhibitorId;
        public final boolean selected;

        public ProductDetails(long productId, long exhibitorId, boolean selected) {
            super(null);
            this.productId = productId;
            this.exhibitorId = exhibitorId;
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.productId);
            parcel.writeLong(this.exhibitorId);
            parcel.writeInt(this.selected ? 1 : 0);
        }
    }
}
