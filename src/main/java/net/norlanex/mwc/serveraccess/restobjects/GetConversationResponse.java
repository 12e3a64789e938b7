/*
 * Serializable result of a conversation lookup, holding the sender and receiver parties and the
 * list of messages, each modeled by its own inner class. The inner classes are non-static, so each
 * instance belongs to an enclosing GetConversationResponse and is created with, for example,
 * response.new ConversationMessage(). All fields are filled one at a time through setters. Nothing
 * ties fromExhibitorId to fromExhibitor.getId(), and nothing orders or filters the messages list.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;
import java.util.List;

public class GetConversationResponse implements Serializable {

    /**
     * Object fields start null and stay null unless they are set.
     */
    private ConversationExhibitor fromExhibitor;
    /**
     * Primitive long, unlike the boxed Long ids in the inner classes. When unset it reads as 0,
     * and passing a null Long to its setter throws NullPointerException on unboxing.
     */
    private long fromExhibitorId;
    private ConversationVisitor fromVisitor;
    /**
     * The list reference is stored and returned as is, so changes the caller makes through its own
     * reference appear here too.
     */
    private List<ConversationMessage> messages;
    private ConversationExhibitor toExhibitor;
    private long toExhibitorId;
    private ConversationVisitor toVisitor;

    public long getFromExhibitorId() {
        return this.fromExhibitorId;
    }

    public void setFromExhibitorId(long fromExhibitorId) {
        this.fromExhibitorId = fromExhibitorId;
    }

    public long getToExhibitorId() {
        return this.toExhibitorId;
    }

    public void setToExhibitorId(long toExhibitorId) {
        this.toExhibitorId = toExhibitorId;
    }

    public ConversationVisitor getFromVisitor() {
        return this.fromVisitor;
    }

    public void setFromVisitor(ConversationVisitor fromVisitor) {
        this.fromVisitor = fromVisitor;
    }

    public ConversationVisitor getToVisitor() {
        return this.toVisitor;
    }

    public void setToVisitor(ConversationVisitor toVisitor) {
        this.toVisitor = toVisitor;
    }

    public ConversationExhibitor getFromExhibitor() {
        return this.fromExhibitor;
    }

    public void setFromExhibitor(ConversationExhibitor fromExhibitor) {
        this.fromExhibitor = fromExhibitor;
    }

    public ConversationExhibitor getToExhibitor() {
        return this.toExhibitor;
    }

    public void setToExhibitor(ConversationExhibitor toExhibitor) {
        this.toExhibitor = toExhibitor;
    }

    public List<ConversationMessage> getMessages() {
        return this.messages;
    }

    public void setMessages(List<ConversationMessage> messages) {
        this.messages = messages;
    }

    /**
     * Inner, non-static class: every instance keeps a hidden reference to its enclosing response,
     * and serializing it also writes that response, which is itself Serializable.
     */
    public class ConversationExhibitor implements Serializable{
        private Long bonaEventId;
        private Long id;
        private String logoUrl;
        /**
         * Boxed Long that may be null; its unit is not fixed anywhere in this class.
         */
        private Long modifiedDate;
        private String name;

        /**
         * Explicit no-argument constructor; because this is an inner class, it still implicitly
         * takes the enclosing instance.
         */
        public ConversationExhibitor() {
        }

        public Long getBonaEventId() {
            return this.bonaEventId;
        }

        public void setBonaEventId(Long bonaEventId) {
            this.bonaEventId = bonaEventId;
        }

        public Long getModifiedDate() {
            return this.modifiedDate;
        }

        public void setModifiedDate(Long modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getLogoUrl() {
            return this.logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getId() {
            return this.id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }

    /**
     * Same inner-class rule as ConversationExhibitor: an instance can only be created through an
     * enclosing response.
     */
    public class ConversationMessage implements Serializable{
        private String body;
        private Long bonaEventId;
        /**
         * Stored as a String here, while SyncRequest keeps its eventDay as a Long.
         */
        private String eventDay;
        /**
         * Sender and receiver are each split into an exhibitor id and a visitor id, and any of
         * them may be null. The class does not check that exactly one id per side is set.
         */
        private Long fromExhibitor;
        private Long fromVisitor;
        /**
         * id and idMessage are separate fields, and nothing here links them.
         */
        private Long id;
        private Long idMessage;
        private String meetingLocation;
        private Long modifiedDate;
        /**
         * runningTimeFrom and runningTimeTo are independent values, with no check that both are
         * set or that from is not after to.
         */
        private Long runningTimeFrom;
        private Long runningTimeTo;
        /**
         * status and type are boxed Long. Comparing them with == compares references, which only
         * matches reliably for cached values from -128 to 127, so use equals.
         */
        private Long status;
        private String subject;
        private Long toExhibitor;
        private Long toVisitor;
        private Long type;

        public ConversationMessage() {
        }

        public Long getBonaEventId() {
            return this.bonaEventId;
        }

        public void setBonaEventId(Long bonaEventId) {
            this.bonaEventId = bonaEventId;
        }

        public Long getModifiedDate() {
            return this.modifiedDate;
        }

        public void setModifiedDate(Long modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getBody() {
            return this.body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getSubject() {
            return this.subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public Long getType() {
            return this.type;
        }

        public void setType(Long type) {
            this.type = type;
        }

        public Long getFromVisitor() {
            return this.fromVisitor;
        }

        public void setFromVisitor(Long fromVisitor) {
            this.fromVisitor = fromVisitor;
        }

        public Long getToVisitor() {
            return this.toVisitor;
        }

        public void setToVisitor(Long toVisitor) {
            this.toVisitor = toVisitor;
        }

        public Long getFromExhibitor() {
            return this.fromExhibitor;
        }

        public void setFromExhibitor(Long fromExhibitor) {
            this.fromExhibitor = fromExhibitor;
        }

        public Long getToExhibitor() {
            return this.toExhibitor;
        }

        public void setToExhibitor(Long toExhibitor) {
            this.toExhibitor = toExhibitor;
        }

        public Long getIdMessage() {
            return this.idMessage;
        }

        public void setIdMessage(Long idMessage) {
            this.idMessage = idMessage;
        }

        public String getEventDay() {
            return this.eventDay;
        }

        public void setEventDay(String eventDay) {
            this.eventDay = eventDay;
        }

        public Long getRunningTimeFrom() {
            return this.runningTimeFrom;
        }

        public void setRunningTimeFrom(Long runningTimeFrom) {
            this.runningTimeFrom = runningTimeFrom;
        }

        public Long getRunningTimeTo() {
            return this.runningTimeTo;
        }

        public void setRunningTimeTo(Long runningTimeTo) {
            this.runningTimeTo = runningTimeTo;
        }

        public String getMeetingLocation() {
            return this.meetingLocation;
        }

        public void setMeetingLocation(String meetingLocation) {
            this.meetingLocation = meetingLocation;
        }

        public Long getStatus() {
            return this.status;
        }

        public void setStatus(Long status) {
            this.status = status;
        }

        public Long getId() {
            return this.id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }

    /**
     * Also a Serializable inner class bound to an enclosing response. Its id is a boxed Long,
     * while the response's own exhibitor ids are primitive long.
     */
    public class ConversationVisitor implements Serializable{
        private Long bonaEventId;
        private String companyName;
        private String firstNames;
        private Long id;
        private String jobTitle;
        private String lastNames;
        private String login;
        private Long modifiedDate;
        /**
         * Each string field is stored and returned as given, with no format checks on the login or
         * photo link.
         */
        private String photoUrl;

        public ConversationVisitor() {
        }

        public Long getBonaEventId() {
            return this.bonaEventId;
        }

        public void setBonaEventId(Long bonaEventId) {
            this.bonaEventId = bonaEventId;
        }

        public Long getModifiedDate() {
            return this.modifiedDate;
        }

        public void setModifiedDate(Long modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getLogin() {
            return this.login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getLastNames() {
            return this.lastNames;
        }

        public void setLastNames(String lastNames) {
            this.lastNames = lastNames;
        }

        public String getFirstNames() {
            return this.firstNames;
        }

        public void setFirstNames(String firstNames) {
            this.firstNames = firstNames;
        }

        public String getJobTitle() {
            return this.jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPhotoUrl() {
            return this.photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public Long getId() {
            return this.id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}
