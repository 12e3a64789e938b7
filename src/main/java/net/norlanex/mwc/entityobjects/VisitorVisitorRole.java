/*
 * Holds one record of a Visitor's roles list, with seqNo, modifiedDate, ownerId and relatedId as
 * nullable Long values set by the sole four-argument constructor and changed through setters. It
 * has no equals or hashCode, unlike VisitorRole, which compares by id, so two records with equal
 * fields are still unequal.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * The VisitorVisitorRole object.
 */
public class VisitorVisitorRole implements Serializable {

	private static final long serialVersionUID = -4246043406837967616L;
	private Long modifiedDate;
	private Long seqNo;
	private Long ownerId;
	private Long relatedId;
	
	public VisitorVisitorRole(Long modifiedDate, Long seqNo, Long ownerId,
			Long relatedId) {
		super();
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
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
