/*
 * Serializable link record stored in Session's downloadables, exhibitors, locations and sponsors
 * lists, holding four nullable Long values with plain accessors and no checks.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class SessionSubEntityIntKey implements Serializable {
	
	private static final long serialVersionUID = 4099173397313730434L;

	private Long	modifiedDate;

	/**
	 * seqNo is only stored here; nothing in this class orders or renumbers entries, so any
	 * sequence within a list depends on the callers.
	 */
	private Long	seqNo;

	private Long	ownerId;

	private Long	relatedId;

	public SessionSubEntityIntKey()
	{

	}

	public SessionSubEntityIntKey(Long modifiedDate, Long seqNo, Long ownerId, Long relatedId)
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
