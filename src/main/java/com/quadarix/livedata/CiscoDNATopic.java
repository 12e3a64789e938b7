/*
 * Describes a live-data position topic for one site and building, and matches other topics by
 * exact path.
 */
package com.quadarix.livedata;

import androidx.annotation.NonNull;

import java.io.File;

public class CiscoDNATopic implements MPLiveTopic {
    private final String site;
    private final String building;

    public CiscoDNATopic(@NonNull String site, @NonNull String building)
    {
        this.site = site;
        this.building = building;
    }
    @Override
    public boolean isMultiLevelWildcard() {
        return false;
    }

    @Override
    public String getDomainType() {
        return "position";
    }

    @Override
    public String topicString() {
        if(!site.isEmpty() && !building.isEmpty())
        {
            String separator = File.separator;
            // With "/" as the separator, site "s1" and building "b1" give
            // "ciscodna/s1/b1/position"; an empty site or building gives null instead.
            return "ciscodna" + separator + site + separator + building + separator + "position";
        }
        return null;
    }

    @Override
    public boolean matchesCriteria(MPLiveTopic topic) {
        // A topic with a null path never matches, even when this topic's path is also null.
        return topic.topicString() != null && topic.topicString().equals(topicString());
    }
}
