/*
 * Holds one link from a speaker to a downloadable item as two ids plus a sequence number, with
 * optional resolved Speaker and Downloadable objects. The class only stores values: the object
 * fields are null until their setters run, and nothing ties them to the ids.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class RelSpeakerDownloadable implements Serializable {

	private static final long serialVersionUID = 1L;
	private long seqNo;
	private long ownerId;// speaker Id
	private long relatedId;// DownLoadable Id
	private Speaker speaker;
	private Downloadable downloadable;

	/**
	 * Fills only the three numeric fields; speaker and downloadable stay null.
	 */
	public RelSpeakerDownloadable(long seqNo, long ownerId, long relatedId) {
		this.seqNo = seqNo;
		this.ownerId = ownerId;
		this.relatedId = relatedId;
	}

	public RelSpeakerDownloadable() {
	}

	public Downloadable getDownloadable() {
		return downloadable;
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

	public void setDownloadable(Downloadable downloadable) {
		this.downloadable = downloadable;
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
