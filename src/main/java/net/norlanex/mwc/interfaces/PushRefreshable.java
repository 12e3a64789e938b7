package net.norlanex.mwc.interfaces;

/**
 * Interface for those elements that are able to refresh themselves from push notifications.
 */
public interface PushRefreshable {

    /**
     * All four ids are boxed Long, so a caller can pass null for any of them.
     */
    public boolean refreshFromPush(Long fromVisitorId, Long fromExhibitorId, Long toVisitorId, Long toExhibitorId);
}
