/*
 * Orders ItemRecord objects by primary sort key and breaks ties with the secondary sort key.
 */
package app.core;

import java.util.Comparator;

public final class LocationOrderComparator implements Comparator
{
    @Override
    public final int compare(final Object first, final Object second) {
        final ItemRecord locationPath1 = (ItemRecord)first;
        final ItemRecord locationPath2 = (ItemRecord)second;
        Preconditions4.checkNotNull(locationPath1);
        Preconditions4.checkNotNull(locationPath2);
        final int primary1 = locationPath1.getPrimarySortKey();
        final int primary2 = locationPath2.getPrimarySortKey();
        // Comparing with < instead of subtracting keeps keys of opposite sign from overflowing;
        // for example (2, 5) against (2, 9) ties here and returns -1 below.
        if (primary1 != primary2) {
            return (primary1 < primary2) ? -1 : 1;
        }
        final int secondary1 = locationPath1.getSecondarySortKey();
        final int secondary2 = locationPath2.getSecondarySortKey();
        if (secondary1 == secondary2) {
            return 0;
        }
        return (secondary1 < secondary2) ? -1 : 1;
    }
}
