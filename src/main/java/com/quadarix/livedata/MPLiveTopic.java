package com.quadarix.livedata;

/**
 * A live-data topic: the string the live service files updates under, and its domain type.
 */
public interface MPLiveTopic {
    boolean isMultiLevelWildcard();

    String getDomainType();

    String topicString();

    boolean matchesCriteria(MPLiveTopic topic);
}
