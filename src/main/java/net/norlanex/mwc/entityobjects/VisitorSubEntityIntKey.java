package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * The VisitorSubEntity object. It is a subentity and it is related to an {@link Visitor} object.
 */
public class VisitorSubEntityIntKey implements Serializable {

	private static final long serialVersionUID = -4246043406837967616L;
	private Long modifiedDate;
	private Long seqNo;
	private Long ownerId;
	/**
	 * No equals is defined, so two instances with identical fields are still unequal, and
	 * List.contains or remove match only the same object.
	 */
	private Long relatedId;
	
	/**
	 * Leaves all four fields null.
	 */
	public VisitorSubEntityIntKey(){
		
	}
	
	/**
	 * Constructor for Visitor Sub entity
	 * @param modifiedDate
	 * @param seqNo
	 * @param ownerId
	 * @param relatedId
	 */
	public VisitorSubEntityIntKey(Long modifiedDate, Long seqNo, Long ownerId,
			Long relatedId) {
		super();
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
	}


	/**
	 * Exposes the serialization constant. Its value is shared with VisitorInterest and
	 * VisitorVisitorRole without conflict, as each class is checked on its own.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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
