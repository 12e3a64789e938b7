/*
 * Serializable link record held in a Speaker's downloadables and tags lists, with the same four
 * nullable Long fields as SessionSubEntityIntKey but its own serialVersionUID and a static
 * accessor for that constant.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class SpeakerSubEntityIntKey implements Serializable {
	
	private static final long serialVersionUID = -725936092746407975L;

	private Long	modifiedDate;

	/**
	 * seqNo is stored as given; no ordering or uniqueness is enforced within a list.
	 */
	private Long	seqNo;

	private Long	ownerId;

	private Long	relatedId;

	public SpeakerSubEntityIntKey()
	{

	}

	/**
	 * Static, so it can be called without an instance; it returns the constant declared above, so
	 * the two always agree.
	 */
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

	public SpeakerSubEntityIntKey(Long modifiedDate, Long seqNo, Long ownerId, Long relatedId)
	{
		super();
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
	}

	public Long getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(Long modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}

	public Long getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo(Long seqNo)
	{
		this.seqNo = seqNo;
	}

	public Long getOwnerId()
	{
		return ownerId;
	}

	public void setOwnerId(Long ownerId)
	{
		this.ownerId = ownerId;
	}

	public Long getRelatedId()
	{
		return relatedId;
	}

	public void setRelatedId(Long relatedId)
	{
		this.relatedId = relatedId;
	}

}
