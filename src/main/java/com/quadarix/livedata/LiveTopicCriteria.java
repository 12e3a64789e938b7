package com.quadarix.livedata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A live-data topic built from what it asks for: a data set and, optionally, a building and floor,
 * a location and a domain type. What is left open matches anything: "+" for one level, and a
 * missing domain type ends the topic with "#", every domain.
 * The topic string is dataSetId/buildingId/floorId/locationId/domainType.
 */
public class LiveTopicCriteria implements MPLiveTopic {
    private final String dataSetId;
    @Nullable private final String buildingId;
    @Nullable private final String floorId;
    @Nullable private final String locationId;
    @Nullable private final String domainType;

    private LiveTopicCriteria(Builder builder) {
        dataSetId = builder.dataSetId;
        buildingId = builder.buildingId;
        floorId = builder.floorId;
        locationId = builder.locationId;
        domainType = builder.domainType;
    }

    public static Builder getBuilder(@Nullable String dataSetId) {
        return new Builder(dataSetId);
    }

    @Nullable
    public String getLocationId() {
        return locationId;
    }

    @Override
    public boolean isMultiLevelWildcard() {
        return domainType == null;
    }

    @Override
    public String getDomainType() {
        return domainType;
    }

    @Override
    public String topicString() {
        return part(dataSetId) + "/" + part(buildingId) + "/" + part(floorId) + "/" + part(locationId) + "/"
                + (domainType != null ? domainType : "#");
    }

    private static String part(@Nullable String value) {
        return value == null || value.isEmpty() ? "+" : value;
    }

    /**
     * True when the given topic falls under this one: each level is equal or open here ("+"), and
     * "#" here covers whatever follows.
     */
    @Override
    public boolean matchesCriteria(@NonNull MPLiveTopic topic) {
        if (topic.topicString() == null) {
            return false;
        }
        String[] mine = topicString().split("/");
        String[] theirs = topic.topicString().split("/");
        for (int i = 0; i < mine.length; i++) {
            if (mine[i].equals("#")) {
                return true;
            }
            if (i >= theirs.length || !(mine[i].equals("+") || mine[i].equals(theirs[i]))) {
                return false;
            }
        }
        return mine.length == theirs.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MPLiveTopic && topicString().equals(((MPLiveTopic) o).topicString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(topicString());
    }

    public static class Builder {
        private final String dataSetId;
        private String buildingId;
        private String floorId;
        private String locationId;
        private String domainType;

        Builder(@Nullable String dataSetId) {
            this.dataSetId = dataSetId;
        }

        public Builder setBuildingId(@Nullable String buildingId) {
            this.buildingId = buildingId;
            return this;
        }

        public Builder setFloorId(@Nullable String floorId) {
            this.floorId = floorId;
            return this;
        }

        public Builder setLocationId(@Nullable String locationId) {
            this.locationId = locationId;
            return this;
        }

        public Builder setDomainType(@Nullable String domainType) {
            this.domainType = domainType;
            return this;
        }

        public LiveTopicCriteria build() {
            return new LiveTopicCriteria(this);
        }
    }
}
