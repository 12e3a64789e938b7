/*
 * Serializable link record for one entry of a Session's speakers list: the same four nullable Long
 * fields as SessionSubEntityIntKey plus a role string, set by constructor or setters with no
 * checks.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class SessionSpeaker implements Serializable {
	
	/**
	 * Same value as in SessionSubEntityIntKey; the stream check is done per class, so changing it
	 * here affects only SessionSpeaker data.
	 */
	private static final long serialVersionUID = 4099173397313730434L;

	private Long	modifiedDate;

	private Long	seqNo;

	private Long	ownerId;

	private Long	relatedId;

	/**
	 * role is free text; this class attaches no meaning to it and accepts null or empty values.
	 */
	private String	role;

	public SessionSpeaker()
	{

	}

	public SessionSpeaker(Long modifiedDate, Long seqNo, Long ownerId, Long relatedId, String role)
	{
		super();
		this.modifiedDate = modifiedDate;
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
		this.role = role;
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

	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}

}
