/*
 * Holds everything shown for a single session: id, name, track and its colour, descriptions, day,
 * start and end times, feedback and share URLs, image, per-user favourite and notes flags, an
 * optional cbaSession value, and lists of locations, downloadables and speakers. Objects are built
 * either with the all-argument constructor or with the empty constructor and setters. They are
 * Serializable together with their nested lists.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionDetail implements Serializable {

	private long id;
	private String name;
	private String track;
	private String fullDescription;
	private String addToAgendaMessage;
	private String eventDay;
	/**
	 * Start and end times are kept twice, as longs and as strings. The class never derives one
	 * from the other or checks that the start precedes the end.
	 */
	private long runningTimeFromLong;
	private long runningTimeToLong;
	private String runningTimeFrom;
	private String runningTimeTo;
	private String feedbackUrl;
	private String shareUrl;
	private boolean favourite;
	private boolean hasNotes;
	private String trackColour;
	private String image;
	/**
	 * Boxed Long rather than long, so it can be null to mean no value. Unboxing a null result of
	 * getCbaSession to long throws NullPointerException.
	 */
	private Long cbaSession;
	private ArrayList<SessionLocation> locations;
	private ArrayList<SessionDownloadable> downloadables;
	private ArrayList<SessionSpeaker> speakers;
	
	/**
	 * Leaves every field at its default: null references, false flags, and zero for id and the two
	 * long times.
	 */
	public SessionDetail() {
	}

	/**
	 * Takes twenty positional parameters, with many adjacent Strings such as runningTimeFrom and
	 * runningTimeTo, or feedbackUrl and shareUrl. Swapping them compiles without error, so match
	 * the order here: eventDay follows addToAgendaMessage, and the long times come before the
	 * string times.
	 */
	public SessionDetail(long id, String name, String track, String fullDescription, String addToAgendaMessage ,String eventDay, long runningTimeFromLong,
			long runningTimeToLong, String runningTimeFrom, String runningTimeTo, String feedbackUrl,
			String shareUrl, boolean favourite, boolean hasNotes, String trackColour, String image, Long cbaSession,
			ArrayList<SessionLocation> locations, ArrayList<SessionDownloadable> downloadables,
			ArrayList<SessionSpeaker> speakers) {
		this.id = id;
		this.name = name;
		this.track = track;
		this.fullDescription = fullDescription;
		this.addToAgendaMessage = addToAgendaMessage;
		this.eventDay = eventDay;
		this.runningTimeFromLong = runningTimeFromLong;
		this.runningTimeToLong = runningTimeToLong;
		this.runningTimeFrom = runningTimeFrom;
		this.runningTimeTo = runningTimeTo;
		this.feedbackUrl = feedbackUrl;
		this.shareUrl = shareUrl;
		this.favourite = favourite;
		this.hasNotes = hasNotes;
		this.trackColour = trackColour;
		this.image = image;
		this.cbaSession = cbaSession;
		// The three lists are stored by reference, not copied, so changes the caller makes
		// afterwards show through the getters.
		this.locations = locations;
		this.downloadables = downloadables;
		this.speakers = speakers;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public void setFullDescription(String fullDescription) {
		this.fullDescription = fullDescription;
	}
	
	public String getAddToAgendaMessage() {
		return addToAgendaMessage;
	}

	public void setAddToAgendaMessage(String addToAgendaMessage) {
		this.addToAgendaMessage = addToAgendaMessage;
	}

	public String getEventDay() {
		return eventDay;
	}

	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}

	public String getRunningTimeFrom() {
		return runningTimeFrom;
	}

	public void setRunningTimeFrom(String runningTimeFrom) {
		this.runningTimeFrom = runningTimeFrom;
	}

	public String getRunningTimeTo() {
		return runningTimeTo;
	}

	public void setRunningTimeTo(String runningTimeTo) {
		this.runningTimeTo = runningTimeTo;
	}

	public String getFeedbackUrl() {
		return feedbackUrl;
	}

	public void setFeedbackUrl(String feedbackUrl) {
		this.feedbackUrl = feedbackUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public boolean isHasNotes() {
		return hasNotes;
	}

	public void setHasNotes(boolean hasNotes) {
		this.hasNotes = hasNotes;
	}

	public String getTrackColour() {
		return trackColour;
	}

	public void setTrackColour(String trackColour) {
		this.trackColour = trackColour;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove entries modify this session's
	 * data.
	 */
	public ArrayList<SessionLocation> getLocations() {
		return locations;
	}

	public void setLocations(ArrayList<SessionLocation> locations) {
		this.locations = locations;
	}

	public ArrayList<SessionDownloadable> getDownloadables() {
		return downloadables;
	}

	public void setDownloadables(ArrayList<SessionDownloadable> downloadables) {
		this.downloadables = downloadables;
	}

	public ArrayList<SessionSpeaker> getSpeakers() {
		return speakers;
	}

	public void setSpeakers(ArrayList<SessionSpeaker> speakers) {
		this.speakers = speakers;
	}

	public long getRunningTimeFromLong() {
		return runningTimeFromLong;
	}

	public void setRunningTimeFromLong(long runningTimeFromLong) {
		this.runningTimeFromLong = runningTimeFromLong;
	}

	public long getRunningTimeToLong() {
		return runningTimeToLong;
	}

	public void setRunningTimeToLong(long runningTimeToLong) {
		this.runningTimeToLong = runningTimeToLong;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * May return null when no value was given.
	 */
	public Long getCbaSession() {
		return cbaSession;
	}

	public void setCbaSession(Long cbaSession) {
		this.cbaSession = cbaSession;
	}

}
