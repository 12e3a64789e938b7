/*
 * Holds one entry of a Visitor's interests list: seqNo, modifiedDate, ownerId and relatedId as
 * nullable Long values, plus a free-text description. Values come only from the five-argument
 * constructor, as there is no no-arg one, and can then be changed through setters.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * The interest that the visitor chooses.
 */
public class VisitorInterest implements Serializable{

	private static final long serialVersionUID = -4246043406837967616L;
	private Long modifiedDate;
	private Long seqNo;
	private Long ownerId;
	private Long relatedId;
	/**
	 * Stored as given and may be null; it is the only field that sets this record apart from
	 * VisitorSubEntityIntKey and VisitorVisitorRole.
	 */
	private String otherInterestDescription;
	
	/**
	 * Constructor for the visitor interest object
	 * @param modifiedDate
	 * @param seqNo
	 * @param ownerId
	 * @param relatedId
	 * @param otherInterestDescription
	 */
	public VisitorInterest(Long modifiedDate, Long seqNo, Long ownerId,
			Long relatedId, String otherInterestDescription) {
		super();
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
		this.otherInterestDescription = otherInterestDescription;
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
	public String getOtherInterestDescription() {
		return otherInterestDescription;
	}
	public void setOtherInterestDescription(String otherInterestDescription) {
		this.otherInterestDescription = otherInterestDescription;
	}
	
}
