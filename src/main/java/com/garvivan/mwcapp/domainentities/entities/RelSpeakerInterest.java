/*
 * Holds one link from a speaker to an interest as two ids plus a sequence number, with optional
 * resolved Speaker and Interest objects. It only stores values: the object fields start null and
 * are set apart from the ids, with no check that they match.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class RelSpeakerInterest implements Serializable {

	private static final long serialVersionUID = 1L;
	private long seqNo;
	private long ownerId;// speaker Id
	private long relatedId;// Interest Id
	private Speaker speaker;
	private Interest interest;

	/**
	 * Leaves speaker and interest null for callers to attach afterwards.
	 */
	public RelSpeakerInterest(long seqNo, long ownerId, long relatedId) {
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
	}

	public RelSpeakerInterest() {
	}

	public Interest getInterest() {
		return interest;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public long getRelatedId() {
		return relatedId;
	}

	public long getSeqNo() {
		return seqNo;
	}

	public Speaker getSpeaker() {
		return speaker;
	}

	public void setInterest(Interest interest) {
		this.interest = interest;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setRelatedId(long relatedId) {
		this.relatedId = relatedId;
	}

	public void setSeqNo(long seqNo) {
		this.seqNo = seqNo;
	}

	public void setSpeaker(Speaker speaker) {
		this.speaker = speaker;
	}

}
