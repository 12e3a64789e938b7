package app.core;

import java.util.List;

/**
 * event about fetched chunk
 */
public final class ChunkFetchEvent extends SyncParams {
    public final List fetchedChunks;

    public ChunkFetchEvent(Channel channel, FetchType trigger,
        List<MessageChunk> fetchedChunks) {
        // The third superclass argument is always null for this event.
        super(channel, trigger, null);
        // The list is stored as given, so later changes to it show here.
        this.fetchedChunks = fetchedChunks;
    }

    /**
     * @return chunks fetched by this event
     */
    public final List getFetchedChunks() {
        return this.fetchedChunks;
    }
}
