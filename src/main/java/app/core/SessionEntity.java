/*
 * Holds one session row as an immutable value: a primitive id plus twenty-one nullable text,
 * number and flag fields, all set once by the constructor. A second, mask-driven constructor fills
 * defaults for omitted arguments before delegating to the main one. equals, hashCode and toString
 * cover every field in the same order, so two instances are equal only when all fields match, and
 * equal instances hash alike.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class SessionEntity {
    public final String addToAgendaMessage;
    /**
     * Becomes 0 rather than null when built through the mask constructor with its bit set.
     */
    public final Long bonaEventId;
    public final Long cbaSession;
    public final String doorsOpen;
    public final Long eventDayId;
    public final Boolean featured;
    public final String feedbackUrl;
    public final String fullDescriptionEN;
    /**
     * The only primitive field, so it is never null and equals compares it with ==.
     */
    public final long id;
    public final String image;
    public final Long level;
    public final Boolean live;
    public final String nameEN;
    public final Long parentId;
    public final String pasRegUrl;
    public final String presentedByEN;
    public final Long runningTimeFrom;
    public final Long runningTimeTo;
    public final String sessionType;
    public final String shareUrl;
    public final Long themeId;
    public final Long trackId;

    /**
     * Stores each value as given without validation; any argument except id may be null.
     */
    public SessionEntity(long id, String nameEN, String sessionType, Long trackId, String fullDescriptionEN, String addToAgendaMessage, Long eventDayId, Long runningTimeFrom, Long runningTimeTo, String feedbackUrl, String shareUrl, String image, Long cbaSession, Long parentId, Boolean live, Long level, Long themeId, String doorsOpen, String presentedByEN, String pasRegUrl, Long bonaEventId, Boolean featured) {
        this.id = id;
        this.nameEN = nameEN;
        this.sessionType = sessionType;
        this.trackId = trackId;
        this.fullDescriptionEN = fullDescriptionEN;
        this.addToAgendaMessage = addToAgendaMessage;
        this.eventDayId = eventDayId;
        this.runningTimeFrom = runningTimeFrom;
        this.runningTimeTo = runningTimeTo;
        this.feedbackUrl = feedbackUrl;
        this.shareUrl = shareUrl;
        this.image = image;
        this.cbaSession = cbaSession;
        this.parentId = parentId;
        this.live = live;
        this.level = level;
        this.themeId = themeId;
        this.doorsOpen = doorsOpen;
        this.presentedByEN = presentedByEN;
        this.pasRegUrl = pasRegUrl;
        this.bonaEventId = bonaEventId;
        this.featured = featured;
    }

    // Applies default values for the arguments flagged in mask.
    public /* synthetic */ SessionEntity(long id, String nameEN, String sessionType, Long trackId, String fullDescriptionEN, String addToAgendaMessage, Long eventDayId, Long runningTimeFrom, Long runningTimeTo, String feedbackUrl, String shareUrl, String image, Long cbaSession, Long parentId, Boolean live, Long level, Long themeId, String doorsOpen, String presentedByEN, String pasRegUrl, Long bonaEventId, Boolean featured, int mask, DefaultConstructorMarker marker) {
        // Each mask bit from 4 (sessionType) up to 2097152 (featured) stands for one argument in
        // parameter order, and a set bit replaces that argument with its default. Bits 1 and 2 are
        // not checked, so id and nameEN are always taken as passed. Every default is null except
        // bonaEventId, which becomes 0. For example, mask 4 | 2048 = 2052 sets sessionType and
        // image to null and keeps the rest.
        this(id, nameEN, (mask & 4) != 0 ? null : sessionType, (mask & 8) != 0 ? null : trackId, (mask & 16) != 0 ? null : fullDescriptionEN, (mask & 32) != 0 ? null : addToAgendaMessage, (mask & 64) != 0 ? null : eventDayId, (mask & 128) != 0 ? null : runningTimeFrom, (mask & 256) != 0 ? null : runningTimeTo, (mask & 512) != 0 ? null : feedbackUrl, (mask & 1024) != 0 ? null : shareUrl, (mask & 2048) != 0 ? null : image, (mask & 4096) != 0 ? null : cbaSession, (mask & 8192) != 0 ? null : parentId, (mask & 16384) != 0 ? null : live, (mask & 32768) != 0 ? null : level, (mask & 65536) != 0 ? null : themeId, (mask & 131072) != 0 ? null : doorsOpen, (mask & 262144) != 0 ? null : presentedByEN, (mask & 524288) != 0 ? null : pasRegUrl, (mask & 1048576) != 0 ? Long.valueOf(0L) : bonaEventId, (mask & 2097152) != 0 ? null : featured);
    }

    public final String getAddToAgendaMessage() {
        return this.addToAgendaMessage;
    }

    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    public final Long getCbaSession() {
        return this.cbaSession;
    }

    public final String getDoorsOpen() {
        return this.doorsOpen;
    }

    public final Long getEventDayId() {
        return this.eventDayId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionEntity)) {
            return false;
        }
        SessionEntity that = (SessionEntity) other;
        // Boxed Long and Boolean fields compare by value through Objects.equals, which also treats
        // two nulls as equal. The class is final, so the instanceof check is enough to keep equals
        // symmetric.
        return this.id == that.id
                && Objects.equals(this.nameEN, that.nameEN)
                && Objects.equals(this.sessionType, that.sessionType)
                && Objects.equals(this.trackId, that.trackId)
                && Objects.equals(this.fullDescriptionEN, that.fullDescriptionEN)
                && Objects.equals(this.addToAgendaMessage, that.addToAgendaMessage)
                && Objects.equals(this.eventDayId, that.eventDayId)
                && Objects.equals(this.runningTimeFrom, that.runningTimeFrom)
                && Objects.equals(this.runningTimeTo, that.runningTimeTo)
                && Objects.equals(this.feedbackUrl, that.feedbackUrl)
                && Objects.equals(this.shareUrl, that.shareUrl)
                && Objects.equals(this.image, that.image)
                && Objects.equals(this.cbaSession, that.cbaSession)
                && Objects.equals(this.parentId, that.parentId)
                && Objects.equals(this.live, that.live)
                && Objects.equals(this.level, that.level)
                && Objects.equals(this.themeId, that.themeId)
                && Objects.equals(this.doorsOpen, that.doorsOpen)
                && Objects.equals(this.presentedByEN, that.presentedByEN)
                && Objects.equals(this.pasRegUrl, that.pasRegUrl)
                && Objects.equals(this.bonaEventId, that.bonaEventId)
                && Objects.equals(this.featured, that.featured);
    }

    public final Boolean getFeatured() {
        return this.featured;
    }

    public final String getFeedbackUrl() {
        return this.feedbackUrl;
    }

    public final String getFullDescriptionEN() {
        return this.fullDescriptionEN;
    }

    @Override
    public int hashCode() {
        // Folds every field with a multiplier of 31, in the same order as equals; a null field
        // adds 0 but still shifts the total. For example, id 2 and a null nameEN give 2 * 31 + 0 =
        // 62 after this line. Each later line multiplies by 31 again, and the int wraps on
        // overflow.
        int result = Long.hashCode(this.id) * 31 + (this.nameEN == null ? 0 : this.nameEN.hashCode());
        result = result * 31 + (this.sessionType == null ? 0 : this.sessionType.hashCode());
        result = result * 31 + (this.trackId == null ? 0 : this.trackId.hashCode());
        result = result * 31 + (this.fullDescriptionEN == null ? 0 : this.fullDescriptionEN.hashCode());
        result = result * 31 + (this.addToAgendaMessage == null ? 0 : this.addToAgendaMessage.hashCode());
        result = result * 31 + (this.eventDayId == null ? 0 : this.eventDayId.hashCode());
        result = result * 31 + (this.runningTimeFrom == null ? 0 : this.runningTimeFrom.hashCode());
        result = result * 31 + (this.runningTimeTo == null ? 0 : this.runningTimeTo.hashCode());
        result = result * 31 + (this.feedbackUrl == null ? 0 : this.feedbackUrl.hashCode());
        result = result * 31 + (this.shareUrl == null ? 0 : this.shareUrl.hashCode());
        result = result * 31 + (this.image == null ? 0 : this.image.hashCode());
        result = result * 31 + (this.cbaSession == null ? 0 : this.cbaSession.hashCode());
        result = result * 31 + (this.parentId == null ? 0 : this.parentId.hashCode());
        result = result * 31 + (this.live == null ? 0 : this.live.hashCode());
        result = result * 31 + (this.level == null ? 0 : this.level.hashCode());
        result = result * 31 + (this.themeId == null ? 0 : this.themeId.hashCode());
        result = result * 31 + (this.doorsOpen == null ? 0 : this.doorsOpen.hashCode());
        result = result * 31 + (this.presentedByEN == null ? 0 : this.presentedByEN.hashCode());
        result = result * 31 + (this.pasRegUrl == null ? 0 : this.pasRegUrl.hashCode());
        result = result * 31 + (this.bonaEventId == null ? 0 : this.bonaEventId.hashCode());
        result = result * 31 + (this.featured == null ? 0 : this.featured.hashCode());
        return result;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final Long getLevel() {
        return this.level;
    }

    public final Boolean getLive() {
        return this.live;
    }

    public final String getNameEN() {
        return this.nameEN;
    }

    public final Long getParentId() {
        return this.parentId;
    }

    public final String getPasRegUrl() {
        return this.pasRegUrl;
    }

    public final String getPresentedByEN() {
        return this.presentedByEN;
    }

    public final Long getRunningTimeFrom() {
        return this.runningTimeFrom;
    }

    public final Long getRunningTimeTo() {
        return this.runningTimeTo;
    }

    public final String getSessionType() {
        return this.sessionType;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final Long getThemeId() {
        return this.themeId;
    }

    public final Long getTrackId() {
        return this.trackId;
    }

    /**
     * Copies the fields to locals and appends them in the equals order, with null fields printed
     * as "null". The output starts like "SessionEntity(id=7, nameEN=null, sessionType=" and ends
     * with ")".
     */
    public String toString() {
        long id = this.id;
        String nameEN = this.nameEN;
        String sessionType = this.sessionType;
        Long trackId = this.trackId;
        String fullDescriptionEN = this.fullDescriptionEN;
        String addToAgendaMessage = this.addToAgendaMessage;
        Long eventDayId = this.eventDayId;
        Long runningTimeFrom = this.runningTimeFrom;
        Long runningTimeTo = this.runningTimeTo;
        String feedbackUrl = this.feedbackUrl;
        String shareUrl = this.shareUrl;
        String image = this.image;
        Long cbaSession = this.cbaSession;
        Long parentId = this.parentId;
        Boolean live = this.live;
        Long level = this.level;
        Long themeId = this.themeId;
        String doorsOpen = this.doorsOpen;
        String presentedByEN = this.presentedByEN;
        String pasRegUrl = this.pasRegUrl;
        Long bonaEventId = this.bonaEventId;
        Boolean featured = this.featured;
        StringBuilder sb = new StringBuilder();
        sb.append("SessionEntity(id=");
        sb.append(id);
        sb.append(", nameEN=");
        sb.append(nameEN);
        sb.append(", sessionType=");
        sb.append(sessionType);
        sb.append(", trackId=");
        sb.append(trackId);
        sb.append(", fullDescriptionEN=");
        sb.append(fullDescriptionEN);
        sb.append(", addToAgendaMessage=");
        sb.append(addToAgendaMessage);
        sb.append(", eventDayId=");
        sb.append(eventDayId);
        sb.append(", runningTimeFrom=");
        sb.append(runningTimeFrom);
        sb.append(", runningTimeTo=");
        sb.append(runningTimeTo);
        sb.append(", feedbackUrl=");
        sb.append(feedbackUrl);
        sb.append(", shareUrl=");
        sb.append(shareUrl);
        sb.append(", image=");
        sb.append(image);
        sb.append(", cbaSession=");
        sb.append(cbaSession);
        sb.append(", parentId=");
        sb.append(parentId);
        sb.append(", live=");
        sb.append(live);
        sb.append(", level=");
        sb.append(level);
        sb.append(", themeId=");
        sb.append(themeId);
        sb.append(", doorsOpen=");
        sb.append(doorsOpen);
        sb.append(", presentedByEN=");
        sb.append(presentedByEN);
        sb.append(", pasRegUrl=");
        sb.append(pasRegUrl);
        sb.append(", bonaEventId=");
        sb.append(bonaEventId);
        sb.append(", featured=");
        sb.append(featured);
        sb.append(")");
        return sb.toString();
    }
}
