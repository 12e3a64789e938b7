/*
 * Wraps a nested params object holding four boxed ids: exhibitor, other exhibitor, visitor and
 * other visitor. A caller builds the params first and then sets them on the request.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class GetConversationRequest {

    /**
     * Null until setParams is called, so getParams returns null on a fresh request.
     */
    GetConversationRequestParams params;

    public GetConversationRequestParams getParams() {
        return params;
    }

    public void setParams(GetConversationRequestParams params) {
        this.params = params;
    }

    /**
     * Static nested class, so params can be created without a request by calling new
     * GetConversationRequest.GetConversationRequestParams().
     */
    public static class GetConversationRequestParams {
        /**
         * Boxed Long lets any of the four ids stay null when it is not set.
         */
        Long exhibitorId;
        Long otherExhibitorId;
        Long otherVisitorId;
        Long visitorId;

        public Long getVisitorId() {
            return visitorId;
        }

        public void setVisitorId(Long visitorId) {
            this.visitorId = visitorId;
        }

        public Long getOtherVisitorId() {
            return otherVisitorId;
        }

        public void setOtherVisitorId(Long otherVisitorId) {
            this.otherVisitorId = otherVisitorId;
        }

        public Long getExhibitorId() {
            return exhibitorId;
        }

        public void setExhibitorId(Long exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public Long getOtherExhibitorId() {
            return otherExhibitorId;
        }

        public void setOtherExhibitorId(Long otherExhibitorId) {
            this.otherExhibitorId = otherExhibitorId;
        }
    }
}
