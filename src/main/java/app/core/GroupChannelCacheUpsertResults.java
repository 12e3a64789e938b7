/*
 * Collects the group channels that one cache update added, updated and deleted, along with a
 * context built from the event source and detail. Callers can append further deletions afterwards,
 * ask whether anything changed, and print a summary showing each channel as a name and URL pair.
 * The added list is fixed at construction, while the deleted list is replaced on each append.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GroupChannelCacheUpsertResults {
    public final List addedChannels;
    public final GroupChannelContext cacheEvent;
    public List deletedChannels;
    public List updatedChannels;

    public GroupChannelCacheUpsertResults(ChatEventType source, CollectionEventDetail eventDetail, List<GroupChannel> addedChannels, List<GroupChannel> updatedChannels, List<GroupChannel> deletedChannels) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventDetail, "eventDetail");
        Intrinsics.checkNotNullParameter(addedChannels, "addedChannels");
        Intrinsics.checkNotNullParameter(updatedChannels, "updatedChannels");
        Intrinsics.checkNotNullParameter(deletedChannels, "deletedChannels");
        this.addedChannels = addedChannels;
        this.updatedChannels = updatedChannels;
        this.deletedChannels = deletedChannels;
        this.cacheEvent = new GroupChannelContext(source, eventDetail);
    }

    /**
     * Builds a fresh list of the old deletions followed by the new ones rather than appending in
     * place. The list passed to the constructor or returned by an earlier getDeletedChannels call
     * is therefore never modified. For example, one stored deletion plus two passed gives a new
     * three-element list.
     */
    public final void addDeletedChannels(List deletedChannels) {
        Intrinsics.checkNotNullParameter(deletedChannels, "deletedChannels");
        ArrayList merged = new ArrayList(this.deletedChannels);
        merged.addAll(deletedChannels);
        this.deletedChannels = merged;
    }

    public final List getAddedChannels() {
        return this.addedChannels;
    }

    public final GroupChannelContext getCacheEvent() {
        return this.cacheEvent;
    }

    public final List getDeletedChannels() {
        return this.deletedChannels;
    }

    public final List getUpdatedChannels() {
        return this.updatedChannels;
    }

    /**
     * XOR with true negates isEmpty, so this is true when at least one of the three lists has an
     * element.
     */
    public final boolean hasChanges() {
        return (this.addedChannels.isEmpty() ^ true) || (this.updatedChannels.isEmpty() ^ true) || (this.deletedChannels.isEmpty() ^ true);
    }

    @Override
    public String toString() {
        // Each list is shown as pairs of channel name and URL rather than full channel objects.
        // Every element is cast to GroupChannel, so any other element type would throw.
        StringBuilder builder = new StringBuilder("GroupChannelCacheUpsertResults(addedChannels=");
        List added = this.addedChannels;
        ArrayList addedPairs = new ArrayList(CollectionUtils.collectionSizeOrDefault(added, 10));
        Iterator addedIterator = added.iterator();
        while (addedIterator.hasNext()) {
            BaseChannel addedChannel = (GroupChannel) addedIterator.next();
            addedPairs.add(PairFactory.pairOf(addedChannel.getName(), addedChannel.getUrl()));
        }
        builder.append(addedPairs);
        builder.append(", updatedChannels=");
        List updated = this.updatedChannels;
        ArrayList updatedPairs = new ArrayList(CollectionUtils.collectionSizeOrDefault(updated, 10));
        Iterator updatedIterator = updated.iterator();
        while (updatedIterator.hasNext()) {
            BaseChannel updatedChannel = (GroupChannel) updatedIterator.next();
            updatedPairs.add(PairFactory.pairOf(updatedChannel.getName(), updatedChannel.getUrl()));
        }
        builder.append(updatedPairs);
        builder.append(", deletedChannels=");
        List deleted = this.deletedChannels;
        ArrayList deletedPairs = new ArrayList(CollectionUtils.collectionSizeOrDefault(deleted, 10));
        Iterator deletedIterator = deleted.iterator();
        while (deletedIterator.hasNext()) {
            BaseChannel deletedChannel = (GroupChannel) deletedIterator.next();
            deletedPairs.add(PairFactory.pairOf(deletedChannel.getName(), deletedChannel.getUrl()));
        }
        builder.append(deletedPairs);
        builder.append(')');
        return builder.toString();
    }

    // Defaults every list whose bit is set in the mask to an empty list.
    public GroupChannelCacheUpsertResults(ChatEventType source, CollectionEventDetail eventDetail, List addedChannels, List updatedChannels, List deletedChannels, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 16 select the added, updated and deleted lists, and the source and detail
        // are always passed through. For instance, mask 12 empties added and updated but keeps the
        // given deleted list.
        this(source, eventDetail, (mask & 4) != 0 ? EmptyLists.emptyList() : addedChannels, (mask & 8) != 0 ? EmptyLists.emptyList() : updatedChannels, (mask & 16) != 0 ? EmptyLists.emptyList() : deletedChannels);
    }
}
