/*
 * Value holder of seven boxed fields filled at construction and changeable later through setters;
 * unlike the session variant it also keeps a locationId string and a Float score.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class VisitorExhibitorRecommendation{
	
	private Long id;
	
	private String locationId;

	private Long modifiedDate;
	
	private Long seqNo;

	private Long ownerId;
	
	private Long relatedId;
	
	/**
	 * A boxed Float, so it may be null; comparing or unboxing it without a null check throws
	 * NullPointerException.
	 */
	private Float score;
	
	/**
	 * The only constructor, so there is no no-argument form and every value must be given up
	 * front; arguments are stored as passed, nulls included, with no checks.
	 */
	public VisitorExhibitorRecommendation(Long id, String locationId, Long modifiedDate, Long seqNo, Long ownerId, Long relatedId, Float score){
		this.id = id;
		this.locationId = locationId;
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
		this.score = score;
	}

	
	public Long getId() {
		return id;
	}


	
	public void setId(Long id) {
		this.id = id;
	}


	
	public String getLocationId() {
		return locationId;
	}


	
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}


	
	public Long getModifiedDate() {
		return modifiedDate;
	}


	
	public void setModifiedDate(Long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}


	
	public Long getSeqNo() {
		return seqNo;
	}


	
	public void setSeqNo(Long seqNo) {
		this.seqNo = seqNo;
	}


	public Long getOwnerId() {
		return ownerId;
	}


	
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}


	
	public Long getRelatedId() {
		return relatedId;
	}


	
	public void setRelatedId(Long relatedId) {
		this.relatedId = relatedId;
	}


	
	public Float getScore() {
		return score;
	}


	
	public void setScore(Float score) {
		this.score = score;
	}


}
