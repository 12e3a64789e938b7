/*
 * Maps a stored integer to an enum constant. getValue reads the int that flags holds for the
 * object and uses it as an index into protoSet. It then uses that entry's number to look up the
 * constant in entries.
 */
package app.core;

import java.util.List;

public final class FlagSet
{
    public final Property flags;
    public final MetadataFlags.EnumField protoSet;
    public final TrackedList entries;
    public final List flagValues;

    public FlagSet(Property flags, MetadataFlags.EnumField protoSet, TrackedList entries, List<FlagValue> list)
    {
        this.flags = flags;
        this.protoSet = protoSet;
        this.entries = entries;
        flagValues = list;
    }

    public final Enum  getValue(Object obj, KProperty property)
    {
        int i = ((Number) flags.get(obj)).intValue();
        EnumLites.EnumLite enumLite = (EnumLites.EnumLite) protoSet.get(i);
        return  (Enum) entries.get(enumLite.getNumber());
    }
}
