/*
 * Declares a channel-list sync component: lookups, counts and links keyed by a ListOrder, handle
 * creation from ChannelListParams, reset, entry updates and a start switch. The nested
 * DefaultImpls helper supplies a default argument for startChannelSync. A non-null handler is
 * rejected, and a bit in the flag mask decides whether the given enabled value is replaced before
 * the call is delegated.
 */
package app.core;

import java.util.List;
import java.util.Set;

public interface ChannelSync {

    boolean isEnabled();

    GroupChannelSortData findByKey(ListOrder key);

    ChannelSyncer createHandle(ChannelListParams params);

    int countItems(ListOrder key);

    void reset();

    Set getLinks(ListOrder key);

    boolean hasEntry(ListOrder key);

    void updateEntries(ListOrder key, List channelsToRemove, List channVirtualChannelsel);

    void startChannelSync(boolean enabled);


    abstract class DefaultImpls {
        public static void startChannelSync(ChannelSync $this, boolean enabled, int flag, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startChannelSync");
            } else {
                // Bit 0 of the mask marks enabled as omitted, and it then takes the value true;
                // for example flag 1 with enabled false still starts with true.
                if ((flag & 1) != 0) {
                    enabled = true;
                }

                $this.startChannelSync(enabled);
            }
        }
    }
}
