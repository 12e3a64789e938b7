/*
 * Serializable bean for one speaker profile: account fields, contact channels, profile text,
 * gamification values, a postal address, and two SpeakerSubEntityIntKey lists. It is filled
 * through the all-fields constructor or through the no-argument constructor plus setters. No
 * method converts, validates or copies, so getters return exactly what was stored and fields left
 * unset stay null, or 0 for id.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

public class Speaker implements Serializable {
	
	/**
	 * Checked against the value in a serialized stream; changing it makes previously written
	 * Speaker data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6916164545010378837L;

	private Long				modifiedDate;

	/**
	 * newPassword and password are two separate plain String fields; this class never compares,
	 * combines or transforms them, and like every non-transient field both are written out when
	 * the object is serialized.
	 */
	private String newPassword;

	private String password;

	private String locale;

	private String				username;

	/**
	 * userType is a nullable Long with no range check; this class attaches no meaning to its
	 * values.
	 */
	private Long userType;

	private String timezone;

	/**
	 * loginEmailSent, activeGamePlayer, enableGamification and lastAccessed are stored as Strings
	 * and never parsed here, so callers must interpret their text and cope with null or empty
	 * values.
	 */
	private String loginEmailSent;

	/**
	 * The contact fields down to contactBlogUrl are free-form Strings; no URL, email or telephone
	 * format is checked, and null and empty are both accepted.
	 */
	private String contactYoutubeUrl;

	private String contactTwitter;

	private String contactLinkedIn;

	private String contactFax;

	private String contactTelephone2;

	private String contactEmail;

	private String contactFacebook;

	private String contactWww;

	private String contactTelephone;

	private String contactBlogUrl;

	/**
	 * mugShot (a Long) and mugShotUrl (a String) are set independently; nothing keeps them
	 * consistent, so updating one leaves the other unchanged.
	 */
	private Long mugShot;

	private String mugShotUrl;

	private String				title;

	private String department;

	private String				companyName;

	private String				fullDescription;

	private String briefDescription;

	/**
	 * firstNames and lastNames are kept apart and no combined name is assembled anywhere in this
	 * class.
	 */
	private String				firstNames;

	private String				lastNames;

	private String				jobTitle;

	/**
	 * visitor is a nullable Long; like totalPlayerPoints, a null value is not treated as zero
	 * here, so arithmetic on the unboxed value throws NullPointerException when it is null.
	 */
	private Long visitor;

	/**
	 * Unlike modifiedDate, which is a Long, lastAccessed is a String, so the two cannot be
	 * compared without parsing it first.
	 */
	private String lastAccessed;

	private String activeGamePlayer;

	private String gamePersonaNickname;

	private Long totalPlayerPoints;

	private String enableGamification;

	/**
	 * Address parts are separate Strings except addressCountry, which is a Long; no part is
	 * required and no formatted address is built here.
	 */
	private String	addressAddress1;

	private String	addressAddress2;

	private String addressAddress3;

	private String addressCounty;

	private String addressPostCode;

	private String addressTown;

	private Long addressCountry;

	private String				shareUrl;

	private String nickname;

	/**
	 * downloadables and tags are stored by reference; the getters return the same list objects, so
	 * caller changes show up in this Speaker, and a null list stays null.
	 */
	private List<SpeakerSubEntityIntKey> downloadables;

	private List<SpeakerSubEntityIntKey> tags;

	/**
	 * Primitive long, so it is 0 rather than null for a Speaker made with the no-argument
	 * constructor until setId is called.
	 */
	private long				id;
	
	public Speaker() {
	}

	/**
	 * Parameters follow field declaration order exactly and include long runs of String
	 * parameters, for example contactYoutubeUrl through contactBlogUrl; a misplaced argument
	 * compiles and silently fills the wrong field, so callers should be checked against this order
	 * whenever a field is added or moved.
	 */
	public Speaker(Long modifiedDate, String newPassword, String password, String locale, String username, Long userType,
			String timezone, String loginEmailSent, String contactYoutubeUrl, String contactTwitter, String contactLinkedIn,
			String contactFax, String contactTelephone2, String contactEmail, String contactFacebook, String contactWww,
			String contactTelephone, String contactBlogUrl, Long mugShot, String mugShotUrl, String title, String department,
			String companyName, String fullDescription, String briefDescription, String firstNames, String lastNames,
			String jobTitle, Long visitor, String lastAccessed, String activeGamePlayer, String gamePersonaNickname,
			Long totalPlayerPoints, String enableGamification, String addressAddress1, String addressAddress2,
			String addressAddress3, String addressCounty, String addressPostCode, String addressTown, Long addressCountry,
			String shareUrl, String nickname, List<SpeakerSubEntityIntKey> downloadables, List<SpeakerSubEntityIntKey> tags,
			long id)
	{
		super();
		this.modifiedDate = modifiedDate;
		this.newPassword = newPassword;
		this.password = password;
		this.locale = locale;
		this.username = username;
		this.userType = userType;
		this.timezone = timezone;
		this.loginEmailSent = loginEmailSent;
		this.contactYoutubeUrl = contactYoutubeUrl;
		this.contactTwitter = contactTwitter;
		this.contactLinkedIn = contactLinkedIn;
		this.contactFax = contactFax;
		this.contactTelephone2 = contactTelephone2;
		this.contactEmail = contactEmail;
		this.contactFacebook = contactFacebook;
		this.contactWww = contactWww;
		this.contactTelephone = contactTelephone;
		this.contactBlogUrl = contactBlogUrl;
		this.mugShot = mugShot;
		this.mugShotUrl = mugShotUrl;
		this.title = title;
		this.department = department;
		this.companyName = companyName;
		this.fullDescription = fullDescription;
		this.briefDescription = briefDescription;
		this.firstNames = firstNames;
		this.lastNames = lastNames;
		this.jobTitle = jobTitle;
		this.visitor = visitor;
		this.lastAccessed = lastAccessed;
		this.activeGamePlayer = activeGamePlayer;
		this.gamePersonaNickname = gamePersonaNickname;
		this.totalPlayerPoints = totalPlayerPoints;
		this.enableGamification = enableGamification;
		this.addressAddress1 = addressAddress1;
		this.addressAddress2 = addressAddress2;
		this.addressAddress3 = addressAddress3;
		this.addressCounty = addressCounty;
		this.addressPostCode = addressPostCode;
		this.addressTown = addressTown;
		this.addressCountry = addressCountry;
		this.shareUrl = shareUrl;
		this.nickname = nickname;
		this.downloadables = downloadables;
		this.tags = tags;
		this.id = id;
	}

	public Long getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * Sets only newPassword; password keeps its current value, since nothing here copies one into
	 * the other.
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Long getUserType() {
		return userType;
	}

	public void setUserType(Long userType) {
		this.userType = userType;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getLoginEmailSent() {
		return loginEmailSent;
	}

	public void setLoginEmailSent(String loginEmailSent) {
		this.loginEmailSent = loginEmailSent;
	}

	public String getContactYoutubeUrl() {
		return contactYoutubeUrl;
	}

	public void setContactYoutubeUrl(String contactYoutubeUrl) {
		this.contactYoutubeUrl = contactYoutubeUrl;
	}

	public String getContactTwitter() {
		return contactTwitter;
	}

	public void setContactTwitter(String contactTwitter) {
		this.contactTwitter = contactTwitter;
	}

	public String getContactLinkedIn() {
		return contactLinkedIn;
	}

	public void setContactLinkedIn(String contactLinkedIn) {
		this.contactLinkedIn = contactLinkedIn;
	}

	public String getContactFax() {
		return contactFax;
	}

	public void setContactFax(String contactFax) {
		this.contactFax = contactFax;
	}

	public String getContactTelephone2() {
		return contactTelephone2;
	}

	public void setContactTelephone2(String contactTelephone2) {
		this.contactTelephone2 = contactTelephone2;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getContactFacebook() {
		return contactFacebook;
	}

	public void setContactFacebook(String contactFacebook) {
		this.contactFacebook = contactFacebook;
	}

	public String getContactWww() {
		return contactWww;
	}

	public void setContactWww(String contactWww) {
		this.contactWww = contactWww;
	}

	public String getContactTelephone() {
		return contactTelephone;
	}

	public void setContactTelephone(String contactTelephone) {
		this.contactTelephone = contactTelephone;
	}

	public String getContactBlogUrl() {
		return contactBlogUrl;
	}

	public void setContactBlogUrl(String contactBlogUrl) {
		this.contactBlogUrl = contactBlogUrl;
	}

	public Long getMugShot() {
		return mugShot;
	}

	public void setMugShot(Long mugShot) {
		this.mugShot = mugShot;
	}

	public String getMugShotUrl() {
		return mugShotUrl;
	}

	public void setMugShotUrl(String mugShotUrl) {
		this.mugShotUrl = mugShotUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public void setFullDescription(String fullDescription) {
		this.fullDescription = fullDescription;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getFirstNames() {
		return firstNames;
	}

	public void setFirstNames(String firstNames) {
		this.firstNames = firstNames;
	}

	public String getLastNames() {
		return lastNames;
	}

	public void setLastNames(String lastNames) {
		this.lastNames = lastNames;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public Long getVisitor() {
		return visitor;
	}

	public void setVisitor(Long visitor) {
		this.visitor = visitor;
	}

	public String getLastAccessed() {
		return lastAccessed;
	}

	public void setLastAccessed(String lastAccessed) {
		this.lastAccessed = lastAccessed;
	}

	public String getActiveGamePlayer() {
		return activeGamePlayer;
	}

	public void setActiveGamePlayer(String activeGamePlayer) {
		this.activeGamePlayer = activeGamePlayer;
	}

	public String getGamePersonaNickname() {
		return gamePersonaNickname;
	}

	public void setGamePersonaNickname(String gamePersonaNickname) {
		this.gamePersonaNickname = gamePersonaNickname;
	}

	public Long getTotalPlayerPoints() {
		return totalPlayerPoints;
	}

	public void setTotalPlayerPoints(Long totalPlayerPoints) {
		this.totalPlayerPoints = totalPlayerPoints;
	}

	public String getEnableGamification() {
		return enableGamification;
	}

	public void setEnableGamification(String enableGamification) {
		this.enableGamification = enableGamification;
	}

	public String getAddressAddress1() {
		return addressAddress1;
	}

	public void setAddressAddress1(String addressAddress1) {
		this.addressAddress1 = addressAddress1;
	}

	public String getAddressAddress2() {
		return addressAddress2;
	}

	public void setAddressAddress2(String addressAddress2) {
		this.addressAddress2 = addressAddress2;
	}

	public String getAddressAddress3() {
		return addressAddress3;
	}

	public void setAddressAddress3(String addressAddress3) {
		this.addressAddress3 = addressAddress3;
	}

	public String getAddressCounty() {
		return addressCounty;
	}

	public void setAddressCounty(String addressCounty) {
		this.addressCounty = addressCounty;
	}

	public String getAddressPostCode() {
		return addressPostCode;
	}

	public void setAddressPostCode(String addressPostCode) {
		this.addressPostCode = addressPostCode;
	}

	public String getAddressTown() {
		return addressTown;
	}

	public void setAddressTown(String addressTown) {
		this.addressTown = addressTown;
	}

	public Long getAddressCountry() {
		return addressCountry;
	}

	/**
	 * Takes a Long, so the country cannot be given as text the way the other address parts are.
	 */
	public void setAddressCountry(Long addressCountry) {
		this.addressCountry = addressCountry;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public List<SpeakerSubEntityIntKey> getDownloadables() {
		return downloadables;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
	 * list are seen through getDownloadables.
	 */
	public void setDownloadables(List<SpeakerSubEntityIntKey> downloadables) {
		this.downloadables = downloadables;
	}

	public List<SpeakerSubEntityIntKey> getTags() {
		return tags;
	}

	/**
	 * Same sharing rule as setDownloadables: the given list is kept, and passing null leaves tags
	 * null.
	 */
	public void setTags(List<SpeakerSubEntityIntKey> tags) {
		this.tags = tags;
	}

	public long getId() {
		return id;
	}

	/**
	 * Overwrites the primitive id; there is no guard against 0 or negative values.
	 */
	public void setId(long id) {
		this.id = id;
	}
	
	
}
