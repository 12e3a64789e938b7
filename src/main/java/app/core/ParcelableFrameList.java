/*
 * Reads a list of frame entries from a ParsableByteArray in a compact byte layout and carries the
 * list across a Parcel. read() takes a one-byte frame count and calls FrameEntry.parse once per
 * frame, which builds the SubEntry objects. writeToParcel and the Parcel constructor write and
 * read the same fields in one fixed order, so both must change together. Every list is wrapped as
 * an unmodifiable view.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A list of frame entries that can be read from a byte array and passed through a parcel.
 */
public final class ParcelableFrameList extends AbstractSafeParcelable {
    /**
     * Rebuilds an instance through the Parcel constructor, which expects exactly the layout
     * written by writeToParcel.
     */
    public static final Parcelable.Creator<ParcelableFrameList> CREATOR = new Parcelable.Creator<ParcelableFrameList>() {
        @Override
        public ParcelableFrameList createFromParcel(Parcel in) {
            return new ParcelableFrameList(in);
        }

        @Override
        public ParcelableFrameList[] newArray(int size) {
            return new ParcelableFrameList[size];
        }
    };
    public final List<FrameEntry> frames;

    /**
     * One entry of the list.
     */
    public static final class FrameEntry {
        public final long timestamp;
        public final boolean skipDetails;
        public final boolean discontinuous;
        public final boolean hasTime;
        public final List<SubEntry> subEntries;
        public final long time;
        public final boolean scrambled;
        public final long pcr;
        public final int width;
        public final int height;
        public final int depth;

        public FrameEntry(long timestamp, boolean skipDetails, boolean discontinuous, boolean hasTime, List<SubEntry> subEntries, long time, boolean scrambled, long pcr, int width, int height, int depth) {
            this.timestamp = timestamp;
            this.skipDetails = skipDetails;
            this.discontinuous = discontinuous;
            this.hasTime = hasTime;
            // The unmodifiable wrapper is a view over the caller's list, so later changes to that
            // list still show through.
            this.subEntries = Collections.unmodifiableList(subEntries);
            this.time = time;
            this.scrambled = scrambled;
            this.pcr = pcr;
            this.width = width;
            this.height = height;
            this.depth = depth;
        }

        public FrameEntry(Parcel parcel) {
            this.timestamp = parcel.readLong();
            // Booleans travel as one byte each; only the value 1 reads back as true, matching the
            // 1 or 0 written by writeTo.
            this.skipDetails = parcel.readByte() == 1;
            this.discontinuous = parcel.readByte() == 1;
            this.hasTime = parcel.readByte() == 1;
            // This count decides how many SubEntry records are read; if it does not match what was
            // written, every later field comes from the wrong position.
            int subEntriesCount = parcel.readInt();
            ArrayList<SubEntry> subEntries = new ArrayList<>(subEntriesCount);
            for (int i = 0; i < subEntriesCount; i++) {
                subEntries.add(SubEntry.readFromParcel(parcel));
            }
            this.subEntries = Collections.unmodifiableList(subEntries);
            this.time = parcel.readLong();
            this.scrambled = parcel.readByte() == 1;
            this.pcr = parcel.readLong();
            this.width = parcel.readInt();
            this.height = parcel.readInt();
            this.depth = parcel.readInt();
        }

        /**
         * Reads a four-byte timestamp, then a byte whose top bit alone decides whether the rest of
         * the entry is present. When that bit is set, nothing more is consumed and the defaults
         * below are used.
         */
        public static FrameEntry parse(ParsableByteArray input) {
            long timestamp = input.readUnsignedInt();
            boolean skipDetails = (input.readUnsignedByte() & 128) != 0;
            List<SubEntry> subEntries = new ArrayList<>();
            boolean discontinuous;
            boolean hasTime;
            long time;
            boolean scrambled;
            long pcr;
            int width;
            int height;
            int depth;
            // Bits 7, 6 and 5 of the next byte give discontinuous, hasTime and whether a pcr block
            // follows; the other bits are ignored.
            if (!skipDetails) {
                int flags = input.readUnsignedByte();
                discontinuous = (flags & 128) != 0;
                hasTime = (flags & 64) != 0;
                boolean pcrPayloadFlag = (flags & 32) != 0;
                // With hasTime set, the time is a four-byte value and no sub entries are read, so
                // the list stays empty. Otherwise a one-byte count of up to 255 sub entries, five
                // bytes each, follows.
                time = hasTime ? input.readUnsignedInt() : -9223372036854775807L;
                if (!hasTime) {
                    int subEntriesCount = input.readUnsignedByte();
                    subEntries = new ArrayList<>(subEntriesCount);
                    for (int i = 0; i < subEntriesCount; i++) {
                        int subEntryId = input.readUnsignedByte();
                        long subEntryTime = input.readUnsignedInt();
                        subEntries.add(new SubEntry(subEntryId, subEntryTime));
                    }
                }
                if (pcrPayloadFlag) {
                    long pcrFlags = input.readUnsignedByte();
                    scrambled = (128 & pcrFlags) != 0;
                    // The lowest flag bit becomes bit 32 above the four-byte value. Multiplying
                    // before dividing keeps precision, and a 33-bit input times 1000 still fits in
                    // a long. Example: flag byte 0x80 and value 180 give scrambled true and pcr
                    // 180 * 1000 / 90 = 2000.
                    pcr = (((1 & pcrFlags) << 32) | input.readUnsignedInt()) * 1000 / 90;
                } else {
                    scrambled = false;
                    pcr = -9223372036854775807L;
                }
                // Width takes two bytes and height and depth one byte each, so they reach at most
                // 65535 and 255.
                width = input.readUnsignedShort();
                height = input.readUnsignedByte();
                depth = input.readUnsignedByte();
            } else {
                // A skipped entry has no time, pcr or size; the same constant used for an absent
                // time or pcr is stored for them.
                discontinuous = false;
                hasTime = false;
                time = -9223372036854775807L;
                scrambled = false;
                pcr = -9223372036854775807L;
                width = 0;
                height = 0;
                depth = 0;
            }
            return new FrameEntry(timestamp, skipDetails, discontinuous, hasTime, subEntries, time, scrambled, pcr, width, height, depth);
        }

        /**
         * The write order here must stay the same as the read order in the Parcel constructor
         * above.
         */
        public void writeTo(Parcel dest) {
            dest.writeLong(this.timestamp);
            dest.writeByte((byte) (this.skipDetails ? 1 : 0));
            dest.writeByte((byte) (this.discontinuous ? 1 : 0));
            dest.writeByte((byte) (this.hasTime ? 1 : 0));
            int subEntriesCount = this.subEntries.size();
            dest.writeInt(subEntriesCount);
            for (int i = 0; i < subEntriesCount; i++) {
                SubEntry.write(this.subEntries.get(i), dest);
            }
            dest.writeLong(this.time);
            dest.writeByte((byte) (this.scrambled ? 1 : 0));
            dest.writeLong(this.pcr);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeInt(this.depth);
        }

        public static FrameEntry fromParcel(Parcel in) {
            return new FrameEntry(in);
        }
    }

    /**
     * A sub entry of a frame entry.
     */
    public static final class SubEntry {
        public final int id;
        public final long time;

        public SubEntry(int id, long time) {
            this.id = id;
            this.time = time;
        }

        public static SubEntry readFromParcel(Parcel in) {
            return new SubEntry(in.readInt(), in.readLong());
        }

        /**
         * Writes the int id before the long time, the order readFromParcel reads them back.
         */
        public static void write(SubEntry out, Parcel dest) {
            dest.writeInt(out.id);
            dest.writeLong(out.time);
        }
    }

    public ParcelableFrameList(List<FrameEntry> frames) {
        this.frames = Collections.unmodifiableList(frames);
    }

    public ParcelableFrameList(Parcel parcel) {
        // Reads the frame count that writeToParcel writes first, then one FrameEntry per frame.
        int frameCount = parcel.readInt();
        ArrayList<FrameEntry> frames = new ArrayList<>(frameCount);
        for (int i = 0; i < frameCount; i++) {
            frames.add(FrameEntry.fromParcel(parcel));
        }
        this.frames = Collections.unmodifiableList(frames);
    }

    public static ParcelableFrameList read(ParsableByteArray input) {
        // The frame count is a single unsigned byte, so at most 255 frames are read; each parse
        // call advances the shared input position.
        int frameCount = input.readUnsignedByte();
        ArrayList<FrameEntry> frames = new ArrayList<>(frameCount);
        for (int i = 0; i < frameCount; i++) {
            frames.add(FrameEntry.parse(input));
        }
        return new ParcelableFrameList(frames);
    }

    /**
     * The flags argument is not used; each entry writes itself after the count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int count = this.frames.size();
        dest.writeInt(count);
        for (int i = 0; i < count; i++) {
            this.frames.get(i).writeTo(dest);
        }
    }
}
