/*
 * Serializable summary of one conversation: the sender and receiver ids, details of the other
 * party, the last message with its timestamp, a message count and an int type. It has only getters
 * and setters, so nothing keeps the exhibitor and visitor ids consistent with each other or with
 * the other* details.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

public class ConversationStatus implements Serializable {
    /**
     * Ids are boxed Long, so an absent side can stay null. Unboxing a null result from a getter
     * into a long throws NullPointerException.
     */
    private Long fromExhibitorId;
    private Long fromVisitorId;
    private String lastMsg;
    /**
     * Primitive long: when never set it reads as 0, so 0 cannot be told apart from a missing
     * timestamp.
     */
    private long lastTimestamp;
    /**
     * The other* fields hold either an exhibitor id, name and photo link or a visitor id, name
     * parts, linkedin-named id and photo link; no field here records which set is filled.
     */
    private Long otherExhibitorId;
    private String otherExhibitorName;
    private String otherExhibitorPhotoUrl;
    /**
     * First and last names are kept as separate strings; the class never joins them.
     */
    private String otherVisitorFirstNames;
    private Long otherVisitorId;
    private String otherVisitorIdLinkedin;
    private String otherVisitorLastNames;
    private String otherVisitorPhotoUrl;
    /**
     * The to* ids follow the same exhibitor and visitor split as the from* ids, and any of the
     * four may be null.
     */
    private Long toExhibitorId;
    private Long toVisitorId;
    /**
     * Also primitive, so it defaults to 0 when never set; nothing in this class increments it.
     */
    private long totalMessases;
    /**
     * Plain int with no defined set of values here; any int is stored as given, and an unset value
     * reads as 0.
     */
    private int type;

    public Long getOtherVisitorId() {
        return otherVisitorId;
    }

    public void setOtherVisitorId(Long otherVisitorId) {
        this.otherVisitorId = otherVisitorId;
    }

    public Long getFromVisitorId() {
        return fromVisitorId;
    }

    public void setFromVisitorId(Long fromVisitorId) {
        this.fromVisitorId = fromVisitorId;
    }

    public String getOtherVisitorLastNames() {
        return otherVisitorLastNames;
    }

    public void setOtherVisitorLastNames(String otherVisitorLastNames) {
        this.otherVisitorLastNames = otherVisitorLastNames;
    }

    public String getOtherVisitorFirstNames() {
        return otherVisitorFirstNames;
    }

    public void setOtherVisitorFirstNames(String otherVisitorFirstNames) {
        this.otherVisitorFirstNames = otherVisitorFirstNames;
    }

    public Long getOtherExhibitorId() {
        return otherExhibitorId;
    }

    public void setOtherExhibitorId(Long otherExhibitorId) {
        this.otherExhibitorId = otherExhibitorId;
    }

    public Long getToExhibitorId() {
        return toExhibitorId;
    }

    public void setToExhibitorId(Long toExhibitorId) {
        this.toExhibitorId = toExhibitorId;
    }

    public String getOtherVisitorIdLinkedin() {
        return otherVisitorIdLinkedin;
    }

    public void setOtherVisitorIdLinkedin(String otherVisitorIdLinkedin) {
        this.otherVisitorIdLinkedin = otherVisitorIdLinkedin;
    }

    public String getOtherExhibitorName() {
        return otherExhibitorName;
    }

    public void setOtherExhibitorName(String otherExhibitorName) {
        this.otherExhibitorName = otherExhibitorName;
    }

    public long getTotalMessases() {
        return totalMessases;
    }

    public void setTotalMessases(long totalMessases) {
        this.totalMessases = totalMessases;
    }

    public Long getToVisitorId() {
        return toVisitorId;
    }

    public void setToVisitorId(Long toVisitorId) {
        this.toVisitorId = toVisitorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getFromExhibitorId() {
        return fromExhibitorId;
    }

    public void setFromExhibitorId(Long fromExhibitorId) {
        this.fromExhibitorId = fromExhibitorId;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public String getOtherVisitorPhotoUrl() {
        return otherVisitorPhotoUrl;
    }

    public void setOtherVisitorPhotoUrl(String otherVisitorPhotoUrl) {
        this.otherVisitorPhotoUrl = otherVisitorPhotoUrl;
    }

    public String getOtherExhibitorPhotoUrl() {
        return otherExhibitorPhotoUrl;
    }

    public void setOtherExhibitorPhotoUrl(String otherExhibitorPhotoUrl) {
        this.otherExhibitorPhotoUrl = otherExhibitorPhotoUrl;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }
}
