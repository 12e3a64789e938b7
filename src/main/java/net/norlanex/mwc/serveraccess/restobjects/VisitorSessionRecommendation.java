/*
 * Value holder of five boxed Long fields filled at construction and changeable later through
 * setters; it matches the exhibitor variant minus locationId and score.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class VisitorSessionRecommendation{
	
	private Long id;

	private Long modifiedDate;
	
	private Long seqNo;

	private Long ownerId;
	
	private Long relatedId;
	
	
	/**
	 * The only constructor, so all five values are given at creation; each is stored unchanged,
	 * and a null argument leaves that field null.
	 */
	public VisitorSessionRecommendation(Long id, Long modifiedDate, Long seqNo, Long ownerId, Long relatedId){
		this.id = id;
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
	}

	
	public Long getId() {
		return id;
	}


	
	public void setId(Long id) {
		this.id = id;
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


}
