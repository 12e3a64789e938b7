/*
 * Two-part payload whose updates and deletes each carry one nullable Long per entity kind, read
 * and written through plain getters and setters with no checks or logic of their own.
 */
package net.norlanex.mwc.serveraccess.restobjects;

/**
 * Nothing is derived here; each getter returns exactly what its setter last stored.
 */
public class SyncResponse {
	/**
	 * Package-private and null until set, so code in the same package can read it directly and
	 * must handle a missing value.
	 */
	EntityChanges updates;
	EntityChanges deletes;

	public EntityChanges getUpdates() {
		return updates;
	}

	public void setUpdates(EntityChanges updates) {
		this.updates = updates;
	}

	public EntityChanges getDeletes() {
		return deletes;
	}

	public void setDeletes(EntityChanges deletes) {
		this.deletes = deletes;
	}

	/**
	 * A non-static inner class, so an instance can only be created through an enclosing
	 * SyncResponse, as in outer.new EntityChanges().
	 */
	public class EntityChanges {
		/**
		 * Every field here is a boxed Long, so an unset value is null; assigning one to a
		 * primitive long unboxes it and throws NullPointerException.
		 */
		private Long eventDay;
		private Long track;
		private Long tag;
		private Long session;
		private Long sponsor;
		private Long speaker;
		private Long pointOfInterest;
		private Long exhibitor;
		private Long downloadable;
		private Long visitorRole;
		private Long visitorGroup;
		private Long interest;
		private Long product;
		private Long foodCategory;
		private Long poiType;
		private Long poiCategory;
		private Long poiProduct;
		private Long poiTrend;
		private Long building;
		private Long country;

		/**
		 * Getters and setters follow a different order than the field declarations, so match them
		 * by name, not by position.
		 */
		public Long getCountry() {
			return country;
		}

		public void setCountry(Long country) {
			this.country = country;
		}

		public Long getDownloadable() {
			return downloadable;
		}

		public void setDownloadable(Long downloadable) {
			this.downloadable = downloadable;
		}

		public Long getEventDay() {
			return eventDay;
		}

		public void setEventDay(Long eventDay) {
			this.eventDay = eventDay;
		}

		public Long getExhibitor() {
			return exhibitor;
		}

		public void setExhibitor(Long exhibitor) {
			this.exhibitor = exhibitor;
		}

		public Long getProduct() {
			return product;
		}

		public void setProduct(Long product) {
			this.product = product;
		}

		public Long getSession() {
			return session;
		}

		public void setSession(Long session) {
			this.session = session;
		}

		public Long getSpeaker() {
			return speaker;
		}

		public void setSpeaker(Long speaker) {
			this.speaker = speaker;
		}

		public Long getTag() {
			return tag;
		}

		public void setTag(Long tag) {
			this.tag = tag;
		}

		public Long getTrack() {
			return track;
		}

		public void setTrack(Long track) {
			this.track = track;
		}

		public Long getVisitorGroup() {
			return visitorGroup;
		}

		public void setVisitorGroup(Long visitorGroup) {
			this.visitorGroup = visitorGroup;
		}

		public Long getInterest() {
			return interest;
		}

		public void setInterest(Long interest) {
			this.interest = interest;
		}

		public Long getVisitorRole() {
			return visitorRole;
		}

		public void setVisitorRole(Long visitorRole) {
			this.visitorRole = visitorRole;
		}

		public Long getPointOfInterest() {
			return pointOfInterest;
		}

		public void setPointOfInterest(Long pointOfInterest) {
			this.pointOfInterest = pointOfInterest;
		}

		public Long getSponsor() {
			return sponsor;
		}

		public void setSponsor(Long sponsor) {
			this.sponsor = sponsor;
		}

		public Long getFoodCategory() {
			return foodCategory;
		}

		public void setFoodCategory(Long foodCategory) {
			this.foodCategory = foodCategory;
		}

		public Long getPoiProduct() {
			return poiProduct;
		}

		public void setPoiProduct(Long poiProduct) {
			this.poiProduct = poiProduct;
		}

		public Long getPoiType() {
			return poiType;
		}

		public void setPoiType(Long poiType) {
			this.poiType = poiType;
		}

		public Long getPoiCategory() {
			return poiCategory;
		}

		public void setPoiCategory(Long poiCategory) {
			this.poiCategory = poiCategory;
		}

		public Long getPoiTrend() {
			return poiTrend;
		}

		public void setPoiTrend(Long poiTrend) {
			this.poiTrend = poiTrend;
		}

		public Long getBuilding() {
			return building;
		}

		public void setBuilding(Long building) {
			this.building = building;
		}
	}
}
