/*
 * Defines a family of parcelable commands, each carrying an int type that goes to Destination and
 * is also kept for getType, plus its own payload fields. Every subclass writes its fields to a
 * Parcel in a fixed order and its CREATOR reads them back in that same order, so both sides must
 * change together. Nullable lists and objects written field by field are preceded by a 0/1
 * presence int, and booleans travel as 0/1 ints. Most commands write the type first;
 * SelectionCommand, DataCommand and BlobCommand write it last, matching their constructors, where
 * the type is the final argument.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// -----------------------------------------------------------------------
// Sealed‑like hierarchy of commands. Each command holds a numeric code.
// -----------------------------------------------------------------------
public abstract class ResultDestination extends Destination {

    /**
     * Same value passed to the Destination constructor; getType returns this copy and every
     * writeToParcel serializes it.
     */
    private final int type;
    
    /**
     * Every command passes its numeric type to Destination as its request code.
     */
    public ResultDestination(int type) {
        super(type);
        this.type = type;
    }
    
    public int getType() {
        return type;
    }

    // Simple parameter command (e.g. filter event)
    public static final class ParamsCommand extends ResultDestination implements Parcelable {
        /**
         * Written with writeParcelable and read back with this class's class loader; a null params
         * survives the round trip.
         */
        private final FilterEvent params;
        public ParamsCommand(int type, FilterEvent params) {
            super(type);
            this.params = params;
        }
        public FilterEvent getParams() { return params; }

        /**
         * Returning 0 declares that the parcel holds no file descriptors, as in every command
         * here.
         */
        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            dest.writeParcelable(params, flags);
        }
        public static final Creator<ParamsCommand> CREATOR = new Creator<ParamsCommand>() {
            @Override public ParamsCommand createFromParcel(Parcel in) {
                return new ParamsCommand(in.readInt(), (FilterEvent) in.readParcelable(ParamsCommand.class.getClassLoader()));
            }
            @Override public ParamsCommand[] newArray(int size) { return new ParamsCommand[size]; }
        };
    }

    // Command with a timeout value (default -1)
    public static final class TimeoutCommand extends ResultDestination implements Parcelable {
        private final long timeout;
        /**
         * Example: new TimeoutCommand(3) parcels as int 3 then long -1 and is rebuilt through the
         * two-argument constructor.
         */
        public TimeoutCommand(int type) { this(type, -1L); }
        public TimeoutCommand(int type, long timeout) {
            super(type);
            this.timeout = timeout;
        }
        public long getTimeout() { return timeout; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            dest.writeLong(timeout);
        }
        public static final Creator<TimeoutCommand> CREATOR = new Creator<TimeoutCommand>() {
            @Override public TimeoutCommand createFromParcel(Parcel in) {
                return new TimeoutCommand(in.readInt(), in.readLong());
            }
            @Override public TimeoutCommand[] newArray(int size) { return new TimeoutCommand[size]; }
        };
    }

    // Command that carries a list of SelectedGuestNavItem
    public static final class ListCommand extends ResultDestination implements Parcelable {
        private final List<SelectedGuestNavItem> items;
        /**
         * The one-argument form leaves items null, which writeToParcel encodes as a single 0 after
         * the type.
         */
        public ListCommand(int type) { this(type, (List<SelectedGuestNavItem>) null); }
        public ListCommand(int type, List<SelectedGuestNavItem> items) {
            super(type);
            this.items = items;
        }
        public List<SelectedGuestNavItem> getItems() { return items; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            // Example: two items write type, 1, 2, then each item's data; an empty list writes
            // type, 1, 0 and comes back as an empty list, distinct from null.
            if (items == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(items.size());
                for (SelectedGuestNavItem it : items) it.writeToParcel(dest, flags);
            }
        }
        public static final Creator<ListCommand> CREATOR = new Creator<ListCommand>() {
            @Override public ListCommand createFromParcel(Parcel in) {
                int type = in.readInt();
                int present = in.readInt();
                List<SelectedGuestNavItem> list = null;
                if (present != 0) {
                    int size = in.readInt();
                    list = new ArrayList<>(size);
                    // Each element is rebuilt by SelectedGuestNavItem.CREATOR straight from the
                    // stream, so it must consume exactly what that item's writeToParcel produced.
                    for (int i = 0; i != size; i++)
                        list.add(SelectedGuestNavItem.CREATOR.createFromParcel(in));
                }
                return new ListCommand(type, list);
            }
            @Override public ListCommand[] newArray(int size) { return new ListCommand[size]; }
        };
    }

    // Command that carries a single SelectedGuestNavItem and flags
    public static final class ChannelCommand extends ResultDestination implements Parcelable {
        private final SelectedGuestNavItem channel;
        private final boolean enabled;
        private final boolean locked;
        /**
         * The one-argument form carries no channel and both flags false.
         */
        public ChannelCommand(int type) { this(type, null, false, false); }
        public ChannelCommand(int type, SelectedGuestNavItem channel, boolean enabled, boolean locked) {
            super(type);
            this.channel = channel;
            this.enabled = enabled;
            this.locked = locked;
        }
        public boolean isEnabled() { return enabled; }
        public SelectedGuestNavItem getChannel() { return channel; }
        public boolean isLocked() { return locked; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            // Layout: type, channel presence flag, channel data if present, enabled, locked;
            // booleans are written as 1 or 0 and read back as true for any nonzero int.
            if (channel == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                channel.writeToParcel(dest, flags);
            }
            dest.writeInt(enabled ? 1 : 0);
            dest.writeInt(locked ? 1 : 0);
        }
        public static final Creator<ChannelCommand> CREATOR = new Creator<ChannelCommand>() {
            @Override public ChannelCommand createFromParcel(Parcel in) {
                int type = in.readInt();
                SelectedGuestNavItem ch = null;
                // The presence flag must be read before the booleans, since any channel data sits
                // between them in the stream.
                if (in.readInt() != 0) {
                    ch = SelectedGuestNavItem.CREATOR.createFromParcel(in);
                }
                boolean en = in.readInt() != 0;
                boolean lk = in.readInt() != 0;
                return new ChannelCommand(type, ch, en, lk);
            }
            @Override public ChannelCommand[] newArray(int size) { return new ChannelCommand[size]; }
        };
    }

    // Command with a delay and two flags (flags default to false)
    public static final class FlagCommand extends ResultDestination implements Parcelable {
        private final boolean enabled;
        private final boolean locked;
        private final long delay;
        public FlagCommand(int type, long delay) { this(type, delay, false, false); }
        public FlagCommand(int type, long delay, boolean enabled, boolean locked) {
            super(type);
            this.delay = delay;
            this.enabled = enabled;
            this.locked = locked;
            
        }
        public boolean isEnabled() { return enabled; }
        public boolean isLocked() { return locked; }
        public long getDelay() { return delay; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: type, delay as a long, then enabled and locked as ints; the CREATOR reads
            // them in this order into the four-argument constructor.
            dest.writeInt(getType());
            dest.writeLong(delay);
            dest.writeInt(enabled ? 1 : 0);
            dest.writeInt(locked ? 1 : 0);
        }
        public static final Creator<FlagCommand> CREATOR = new Creator<FlagCommand>() {
            @Override public FlagCommand createFromParcel(Parcel in) {
                int type = in.readInt();
                long delay = in.readLong();
                boolean en = in.readInt() != 0;
                boolean lk = in.readInt() != 0;
                return new FlagCommand(type, delay, en, lk);
            }
            @Override public FlagCommand[] newArray(int size) { return new FlagCommand[size]; }
        };
    }

    public static final class SelectionCommand extends ResultDestination implements Parcelable {
        private final List<Long> selection;
        private final String title;
        private final long since;
        /**
         * Unlike most commands, the type is the last constructor argument and is also written last
         * in the parcel.
         */
        public SelectionCommand(long since, List<Long> currentSelection, String title, int typeId) {
            super(typeId);
            this.selection = currentSelection;
            this.title = title;
            this.since = since;
        }

        public List<Long> getSelection() { return selection; }
        public long getSince() { return since; }
        
        public String getTitle() { return title; }

        public int describeContents() { return 0; }

        public void writeToParcel(Parcel dest, int flags) {
            // selection must be non-null with no null elements here, since size() and the unboxing
            // writeLong would throw otherwise. Example: since 10, selection [4, 7], title "t",
            // type 2 writes 10, 2, 4, 7, "t", 2.
            dest.writeLong(since);
            dest.writeInt(selection.size());
            for (Long a : selection) dest.writeLong(a);
            dest.writeString(title);
            dest.writeInt(getType());
        }

        public static final Creator<SelectionCommand> CREATOR = new Creator<SelectionCommand>() {
            public SelectionCommand createFromParcel(Parcel in) {
                long since = in.readLong();
                int sz = in.readInt();
                // A restored selection is always a new non-null list, even when it holds no ids.
                List<Long> selection = new ArrayList<>(sz);
                for (int i = 0; i != sz; i++) selection.add(in.readLong());
                String title = in.readString();
                int typeId = in.readInt();
                return new SelectionCommand(since, selection, title, typeId);
            }

            public SelectionCommand[] newArray(int size) { return new SelectionCommand[size]; }
        };
    }

    public static final class MultiCommand extends ResultDestination implements Parcelable {
        private final List<Long> ids;
        private final Long timestamp;
        private final String name;
        /**
         * The one-argument form leaves timestamp, ids and name all null.
         */
        public MultiCommand(int type) { this(type, null, null, null); }
        public MultiCommand(int type, Long timestamp, List<Long> ids, String name) {
            super(type);
            this.timestamp = timestamp;
            this.ids = ids;
            this.name = name;
        }
        public List<Long> getIds() { return ids; }
        public Long getTimestamp() { return timestamp; }
        public String getName() { return name; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            // Example: timestamp null, ids [5, 6], name "x" writes type, 0, 1, 2, 5, 6, "x"; with
            // ids null the middle becomes a single 0. Ids are unboxed, so no element may be null.
            if (timestamp == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeLong(timestamp);
            }
            if (ids == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(ids.size());
                for (Long a : ids) dest.writeLong(a);
            }
            // writeString accepts null, so name needs no presence flag.
            dest.writeString(name);
        }
        public static final Creator<MultiCommand> CREATOR = new Creator<MultiCommand>() {
            @Override public MultiCommand createFromParcel(Parcel in) {
                int type = in.readInt();
                Long startTimestamp = null;
                // Each presence flag is read just before its value, mirroring the write order.
                int p1 = in.readInt();
                if (p1 != 0) {
                    startTimestamp = in.readLong();
                }
                List<Long> list = null;
                if (in.readInt() != 0) {
                    int sz = in.readInt();
                    list = new ArrayList<>(sz);
                    for (int i = 0; i != sz; i++) list.add(in.readLong());
                }
                String name = in.readString();
                return new MultiCommand(type, startTimestamp, list, name);
            }
            @Override public MultiCommand[] newArray(int size) { return new MultiCommand[size]; }
        };
    }

    // Command that carries a single long (e.g. a timestamp)
    public static final class TimeCommand extends ResultDestination implements Parcelable {
        private final long timestamp;
        /**
         * Unlike TimeoutCommand, there is no default value; the timestamp must always be supplied.
         */
        public TimeCommand(int type, long timestamp) {
            super(type);
            this.timestamp = timestamp;
        }
        public long getTimestamp() { return timestamp; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            dest.writeLong(timestamp);
        }
        public static final Creator<TimeCommand> CREATOR = new Creator<TimeCommand>() {
            @Override public TimeCommand createFromParcel(Parcel in) {
                return new TimeCommand(in.readInt(), in.readLong());
            }
            @Override public TimeCommand[] newArray(int size) { return new TimeCommand[size]; }
        };
    }

    // User‑related command with nullable fields
    public static final class UserCommand extends ResultDestination implements Parcelable {
        private final String userId;
        private final boolean pinned;
        private final boolean hidden;
        private final AttendeeNavigationData payload;

        public UserCommand(int type, String userId, boolean pinned, boolean hidden, AttendeeNavigationData payload) {
            super(type);
            this.userId = userId;
            this.pinned = pinned;
            this.hidden = hidden;
            this.payload = payload;
        }

        public String getUserId() { return userId; }
        public boolean isPinned() { return pinned; }
        public boolean isHidden() { return hidden; }
        public AttendeeNavigationData getPayload() { return payload; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            // userId goes through writeString, so null survives; payload goes through writeValue,
            // which tags its type and only accepts kinds Parcel supports, such as Parcelable or
            // Serializable objects.
            dest.writeString(userId);
            dest.writeInt(pinned ? 1 : 0);
            dest.writeInt(hidden ? 1 : 0);
            dest.writeValue(payload);
        }
        public static final Creator<UserCommand> CREATOR = new Creator<UserCommand>() {
            @Override public UserCommand createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so these reads follow the write order:
                // type, userId, pinned, hidden, payload.
                return new UserCommand(
                        in.readInt(),
                        in.readString(),
                        in.readInt() != 0,
                        in.readInt() != 0,
                        (AttendeeNavigationData) in.readValue(UserCommand.class.getClassLoader()));
            }
            @Override public UserCommand[] newArray(int size) { return new UserCommand[size]; }
        };
    }

    // Command that carries a StatsData object
    public static final class DataCommand extends ResultDestination implements Parcelable {
        private final StatsData data;
        public DataCommand(StatsData data, int typeId) {
            super(typeId);
            this.data = data;
        }
        public StatsData getData() { return data; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The data is written before the type, and the CREATOR relies on left-to-right
            // argument evaluation to read it first, matching the constructor's order.
            dest.writeValue(data);
            dest.writeInt(getType());
           
        }
        public static final Creator<DataCommand> CREATOR = new Creator<DataCommand>() {
            @Override public DataCommand createFromParcel(Parcel in) {
                return new DataCommand(
                        (StatsData) in.readValue(DataCommand.class.getClassLoader()), in.readInt());
            }
            @Override public DataCommand[] newArray(int size) { return new DataCommand[size]; }
        };
    }

    // Command that carries a BlobData object
    public static final class BlobCommand extends ResultDestination implements Parcelable {
        private final BlobData blob;
        public BlobCommand(BlobData blob, int typeId) {
            super(typeId);
            this.blob = blob;
        }
        public BlobData getBlob() { return blob; }

        @Override public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same layout as DataCommand: the blob through writeValue first, then the type; both
            // sides must keep this order.
            dest.writeValue(blob);
            dest.writeInt(getType());
        }
        public static final Creator<BlobCommand> CREATOR = new Creator<BlobCommand>() {
            @Override public BlobCommand createFromParcel(Parcel in) {
                // readValue uses this class's class loader to find the blob's class.
                return new BlobCommand(
                        (BlobData) in.readValue(BlobCommand.class.getClassLoader()), in.readInt());
            }
            @Override public BlobCommand[] newArray(int size) { return new BlobCommand[size]; }
        };
    }
}
