/*
 * Wraps a list of ConversationMessage entries, each one message with body, subject, identifiers,
 * read flag, status, type and several Long time values. The list reference is stored and returned
 * as is, so changes made through getMessages show up in this object. It is null until set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.io.Serializable;
import java.util.List;

public class ConversationResponse {

    private List<ConversationMessage> messages;

    public List<ConversationMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ConversationMessage> messages) {
        this.messages = messages;
    }

    /**
     * Static nested class, so it can be created and serialized without a ConversationResponse;
     * only this class, not the outer one, implements Serializable.
     */
    public static class ConversationMessage implements Serializable {

        /**
         * Every field is a boxed type or a String, so each can be null; unboxing a null Long or
         * Boolean into a primitive throws NullPointerException.
         */
        private String body;
        private Long bonaEventId;
        private String eventDay;
        private Long id;
        private Boolean read;
        private Long modifiedDate;
        /**
         * runningTimeFrom and runningTimeTo are stored separately, with no check tying one to the
         * other.
         */
        private Long runningTimeFrom;
        private Long runningTimeTo;
        private Long status;
        private String subject;
        private Long type;

        public String getBody() {
            return body;
        }

        public Long getBonaEventId() {
            return bonaEventId;
        }

        public String getEventDay() {
            return eventDay;
        }

        public Long getId() {
            return id;
        }

        /**
         * Reads the field read under the name IsRead; setIsRead is the matching setter.
         */
        public Boolean getIsRead() {
            return read;
        }

        public Long getModifiedDate() {
            return modifiedDate;
        }

        public Long getRunningTimeFrom() {
            return runningTimeFrom;
        }

        public Long getRunningTimeTo() {
            return runningTimeTo;
        }

        public Long getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }

        public Long getType() {
            return type;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setBonaEventId(Long bonaEventId) {
            this.bonaEventId = bonaEventId;
        }

        public void setEventDay(String eventDay) {
            this.eventDay = eventDay;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsRead(Boolean read) {
            this.read = read;
        }

        public void setModifiedDate(Long modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public void setRunningTimeFrom(Long runningTimeFrom) {
            this.runningTimeFrom = runningTimeFrom;
        }

        public void setRunningTimeTo(Long runningTimeTo) {
            this.runningTimeTo = runningTimeTo;
        }

        public void setStatus(Long status) {
            this.status = status;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setType(Long type) {
            this.type = type;
        }


    }

}
