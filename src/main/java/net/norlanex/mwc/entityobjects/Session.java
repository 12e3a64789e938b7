/*
 * Serializable bean for one session record: scalar fields plus five link lists, where
 * downloadables, exhibitors, locations and sponsors hold SessionSubEntityIntKey and speakers holds
 * SessionSpeaker. Instances are filled either by the all-fields constructor or by the no-argument
 * constructor followed by setters. No method validates, copies or derives anything, so each getter
 * returns exactly what was last stored.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

public class Session implements Serializable {
	
	/**
	 * Checked when a serialized Session is read back; changing this number makes streams written
	 * with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2629928861274364615L;

	private Long	modifiedDate;

	private String	name;

	/**
	 * trackId is a nullable Long while Track.id is a primitive long, so comparing them with ==
	 * unboxes trackId and throws NullPointerException when it is null.
	 */
	private Long	trackId;

	private String	fullDescription;

	private String	addToAgendaMessage;

	private String	eventDayId;

	/**
	 * runningTimeFrom and runningTimeTo are independent nullable Longs; nothing here checks that
	 * the start is at or before the end, so callers must handle null and inverted ranges.
	 */
	private Long	runningTimeFrom;

	private Long	runningTimeTo;

	private String	feedbackUrl;

	private String	shareUrl;

	private Long	cbaSession;

	/**
	 * Each list field keeps the reference it was given and the getter returns that same list, so
	 * changes through either side alter this Session; a null list stays null and is not replaced
	 * by an empty one.
	 */
	private List<SessionSubEntityIntKey>	downloadables;

	private List<SessionSubEntityIntKey>	exhibitors;

	private List<SessionSubEntityIntKey>	locations;

	/**
	 * Unlike the other four lists, speakers uses SessionSpeaker, which carries a role string on
	 * top of the shared key fields.
	 */
	private List<SessionSpeaker>	speakers;

	private List<SessionSubEntityIntKey>	sponsors;

	/**
	 * Primitive long, so unlike the wrapper fields it cannot be null; a Session built with the
	 * no-argument constructor has id 0 until setId is called.
	 */
	private long	id;

	public Session()
	{

	}

	/**
	 * Arguments are assigned in declaration order; neighbouring parameters often share a type
	 * (downloadables, exhibitors, locations; feedbackUrl, shareUrl), so swapped arguments compile
	 * without error and land in the wrong field.
	 */
	public Session(Long modifiedDate, String name, Long trackId, String fullDescription, String addToAgendaMessage, String eventDayId,
			Long runningTimeFrom, Long runningTimeTo, String feedbackUrl, String shareUrl, Long cbaSession,
			List<SessionSubEntityIntKey> downloadables, List<SessionSubEntityIntKey> exhibitors,
			List<SessionSubEntityIntKey> locations, List<SessionSpeaker> speakers, List<SessionSubEntityIntKey> sponsors,
			long id)
	{
		super();
		this.modifiedDate = modifiedDate;
		this.name = name;
		this.trackId = trackId;
		this.fullDescription = fullDescription;
		this.addToAgendaMessage = addToAgendaMessage;
		this.eventDayId = eventDayId;
		this.runningTimeFrom = runningTimeFrom;
		this.runningTimeTo = runningTimeTo;
		this.feedbackUrl = feedbackUrl;
		this.shareUrl = shareUrl;
		this.cbaSession = cbaSession;
		this.downloadables = downloadables;
		this.exhibitors = exhibitors;
		this.locations = locations;
		this.speakers = speakers;
		this.sponsors = sponsors;
		this.id = id;
	}

	public Long getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(Long modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Long getTrackId()
	{
		return trackId;
	}

	public void setTrackId(Long trackId)
	{
		this.trackId = trackId;
	}

	public String getFullDescription()
	{
		return fullDescription;
	}

	public void setFullDescription(String fullDescription)
	{
		this.fullDescription = fullDescription;
	}

	public String getAddToAgendaMessage()
	{
		return addToAgendaMessage;
	}

	public void setAddToAgendaMessage(String addToAgendaMessage)
	{
		this.addToAgendaMessage = addToAgendaMessage;
	}

	public String getEventDayId()
	{
		return eventDayId;
	}

	public void setEventDayId(String eventDayId)
	{
		this.eventDayId = eventDayId;
	}

	public Long getRunningTimeFrom()
	{
		return runningTimeFrom;
	}

	public void setRunningTimeFrom(Long runningTimeFrom)
	{
		this.runningTimeFrom = runningTimeFrom;
	}

	public Long getRunningTimeTo()
	{
		return runningTimeTo;
	}

	public void setRunningTimeTo(Long runningTimeTo)
	{
		this.runningTimeTo = runningTimeTo;
	}

	public String getFeedbackUrl()
	{
		return feedbackUrl;
	}

	public void setFeedbackUrl(String feedbackUrl)
	{
		this.feedbackUrl = feedbackUrl;
	}

	public String getShareUrl()
	{
		return shareUrl;
	}

	public void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}

	public Long getCbaSession()
	{
		return cbaSession;
	}

	public void setCbaSession(Long cbaSession)
	{
		this.cbaSession = cbaSession;
	}

	public List<SessionSubEntityIntKey> getDownloadables()
	{
		return downloadables;
	}

	public void setDownloadables(List<SessionSubEntityIntKey> downloadables)
	{
		this.downloadables = downloadables;
	}

	public List<SessionSubEntityIntKey> getExhibitors()
	{
		return exhibitors;
	}

	public void setExhibitors(List<SessionSubEntityIntKey> exhibitors)
	{
		this.exhibitors = exhibitors;
	}

	public List<SessionSubEntityIntKey> getLocations()
	{
		return locations;
	}

	public void setLocations(List<SessionSubEntityIntKey> locations)
	{
		this.locations = locations;
	}

	public List<SessionSpeaker> getSpeakers()
	{
		return speakers;
	}

	public void setSpeakers(List<SessionSpeaker> speakers)
	{
		this.speakers = speakers;
	}

	public List<SessionSubEntityIntKey> getSponsors()
	{
		return sponsors;
	}

	public void setSponsors(List<SessionSubEntityIntKey> sponsors)
	{
		this.sponsors = sponsors;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

}
