/*
 * Wraps one static nested params object holding twenty boxed Long values, named building, country,
 * downloadable, eventDay, exhibitor and so on through visitorRole. A caller creates
 * SyncRequestParams on its own, fills any subset of its fields and then sets it on the request.
 * Fields left untouched stay null, so each unset value remains distinct from 0.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class SyncRequest {

    /**
     * Null until setParams is called, so getParams returns null on a fresh request.
     */
    SyncRequestParams params;

    public SyncRequestParams getParams() {
        return params;
    }

    public void setParams(SyncRequestParams params) {
        this.params = params;
    }

    /**
     * Static nested class, so it needs no enclosing SyncRequest. The inner classes of
     * GetConversationResponse, by contrast, do need an enclosing instance.
     */
    public static class SyncRequestParams {
        /**
         * Every field is a boxed Long, so null means not set and stays distinct from 0. Unboxing a
         * null from a getter into a long throws NullPointerException.
         */
        private Long building;
        private Long country;
        private Long downloadable;
        /**
         * Stored as a Long here, while GetConversationResponse.ConversationMessage keeps its
         * eventDay as a String.
         */
        private Long eventDay;
        private Long exhibitor;
        private Long foodCategory;
        private Long interest;
        private Long poiCategory;
        private Long poiProduct;
        private Long poiTrend;
        private Long poiType;
        private Long pointOfInterest;
        private Long product;
        private Long session;
        private Long speaker;
        private Long sponsor;
        private Long tag;
        private Long track;
        private Long visitorGroup;
        private Long visitorRole;

        /**
         * The fields are declared alphabetically but the accessors are not, so find an accessor by
         * its name rather than by its position.
         */
        public Long getCountry() {
            return this.country;
        }

        public void setCountry(Long country) {
            this.country = country;
        }

        /**
         * Getters return the boxed value as stored, including null. Comparing two results with ==
         * compares references and only matches reliably for cached values from -128 to 127, so use
         * equals.
         */
        public Long getDownloadable() {
            return this.downloadable;
        }

        public void setDownloadable(Long downloadable) {
            this.downloadable = downloadable;
        }

        public Long getEventDay() {
            return this.eventDay;
        }

        public void setEventDay(Long eventDay) {
            this.eventDay = eventDay;
        }

        public Long getExhibitor() {
            return this.exhibitor;
        }

        public void setExhibitor(Long exhibitor) {
            this.exhibitor = exhibitor;
        }

        public Long getProduct() {
            return this.product;
        }

        public void setProduct(Long product) {
            this.product = product;
        }

        public Long getSession() {
            return this.session;
        }

        public void setSession(Long session) {
            this.session = session;
        }

        public Long getSpeaker() {
            return this.speaker;
        }

        public void setSpeaker(Long speaker) {
            this.speaker = speaker;
        }

        public Long getTag() {
            return this.tag;
        }

        public void setTag(Long tag) {
            this.tag = tag;
        }

        public Long getTrack() {
            return this.track;
        }

        public void setTrack(Long track) {
            this.track = track;
        }

        public Long getVisitorGroup() {
            return this.visitorGroup;
        }

        public void setVisitorGroup(Long visitorGroup) {
            this.visitorGroup = visitorGroup;
        }

        public Long getInterest() {
            return this.interest;
        }

        public void setInterest(Long interest) {
            this.interest = interest;
        }

        public Long getVisitorRole() {
            return this.visitorRole;
        }

        public void setVisitorRole(Long visitorRole) {
            this.visitorRole = visitorRole;
        }

        public Long getPointOfInterest() {
            return this.pointOfInterest;
        }

        public void setPointOfInterest(Long pointOfInterest) {
            this.pointOfInterest = pointOfInterest;
        }

        public Long getSponsor() {
            return this.sponsor;
        }

        public void setSponsor(Long sponsor) {
            this.sponsor = sponsor;
        }

        public Long getFoodCategory() {
            return this.foodCategory;
        }

        public void setFoodCategory(Long foodCategory) {
            this.foodCategory = foodCategory;
        }

        public Long getPoiProduct() {
            return this.poiProduct;
        }

        public void setPoiProduct(Long poiProduct) {
            this.poiProduct = poiProduct;
        }

        public Long getPoiType() {
            return this.poiType;
        }

        public void setPoiType(Long poiType) {
            this.poiType = poiType;
        }

        public Long getPoiCategory() {
            return this.poiCategory;
        }

        public void setPoiCategory(Long poiCategory) {
            this.poiCategory = poiCategory;
        }

        public Long getPoiTrend() {
            return this.poiTrend;
        }

        public void setPoiTrend(Long poiTrend) {
            this.poiTrend = poiTrend;
        }

        /**
         * Building is the last accessor pair even though it is the first field; every one of the
         * twenty fields has exactly one getter and one setter.
         */
        public Long getBuilding() {
            return this.building;
        }

        public void setBuilding(Long building) {
            this.building = building;
        }
    }
}
