/*
 * Holds one visitor's profile as a mutable serializable bean: name, company and contact details,
 * registration, check-in and LinkedIn fields, visa fields, and four lists that link the visitor to
 * skills, attending days, interests and roles. An instance is filled in one of three ways: the
 * no-arg constructor followed by setters, the all-fields constructor, or loadFromServer, which
 * overwrites every field from a UserProfileResponse. Most fields use wrapper types, so an unset
 * value reads as null; only id is a primitive long and reads 0 until set. Getters and setters hand
 * out and store the exact objects, lists included, without copying them.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;

/**
 * The {@link Visitor} object stores the information related to a visitor. It contains the list of Skills,VisitorSubEntites, VisitorInterest and List of VisitorVisitorRoles.
 */
public class Visitor implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4306260325275586985L;
	private Long bonaEventId;
	/**
	 * Dates here and in createdDate and checkInDate are held as Long wrappers, so each of them can
	 * be null when no value was given.
	 */
	private Long modifiedDate;
	private String login;
	private String lastNames;
	private String firstNames;
	private String companyName;
	private String photoUrl;
	private String biography;
	private String reasonForAttending;
	private String jobTitle;
	/**
	 * A Boolean wrapper, like fastTrack and visaValid, so it has three states, and a null value
	 * throws NullPointerException if it is unboxed in a condition.
	 */
	private Boolean networkingEnabled;
	private String town;
	private String county;
	private Long countryId;
	private String website;
	private String phone;
	private String twitter;
	private String photoValidationStatus;
	private String regStatus;
	private Long checkInDate;
	private String tokenLinkedIn;
	private Long merchantId;
	private Long createdDate;
	private String idLinkedIn;
	private String localizador;
	private Long visitorGroupId;
	private String free2;
	private String technicalSeminars;
	private Boolean fastTrack;
	/**
	 * Serializing a Visitor also serializes these four lists, so the list implementations and
	 * their elements must be serializable too; VisitorInterest, VisitorSubEntityIntKey and
	 * VisitorVisitorRole implement Serializable.
	 */
	private List<Skills> skills;
	/**
	 * Each attending day is a VisitorSubEntityIntKey holding modifiedDate, seqNo, ownerId and
	 * relatedId; the roles list uses VisitorVisitorRole records of the same shape.
	 */
	private List<VisitorSubEntityIntKey> attendingDays;
	private List<VisitorInterest> interests;
	private List<VisitorVisitorRole> roles;
	/**
	 * Primitive, unlike the other ids, so it cannot be null and stays 0 for a visitor built with
	 * the no-arg constructor.
	 */
	private long id;
	private String visaProcess;
	private Boolean visaValid;
	private String jobFunction;
	/**
	 * Not among the full constructor's parameters, so that constructor leaves it null; only
	 * setVisa and loadFromServer fill it.
	 */
	private String visa;

	
	
	/**
	 * Leaves every field at its default, null for references and 0 for id, for callers that fill
	 * the object through setters or loadFromServer.
	 */
	public Visitor() {
	}

	/**
	 * Constructor for the Visitor entity object
	 * @param bonaEventId
	 * @param modifiedDate
	 * @param login
	 * @param lastNames
	 * @param firstNames
	 * @param companyName
	 * @param photoUrl
	 * @param biography
	 * @param reasonForAttending
	 * @param jobTitle
	 * @param networkingEnabled
	 * @param town
	 * @param county
	 * @param countryId
	 * @param website
	 * @param phone
	 * @param twitter
	 * @param photoValidationStatus
	 * @param regStatus
	 * @param checkInDate
	 * @param tokenLinkedIn
	 * @param merchantId
	 * @param createdDate
	 * @param idLinkedIn
	 * @param localizador
	 * @param visitorGroupId
	 * @param free2
	 * @param technicalSeminars
	 * @param fastTrack
	 * @param skills
	 * @param attendingDays
	 * @param interests
	 * @param roles
	 * @param id
	 * @param visaProcess
	 * @param visaValid
	 * @param jobFunction
	 */
	public Visitor(Long bonaEventId, Long modifiedDate, String login,
			String lastNames, String firstNames, String companyName,
			String photoUrl, String biography, String reasonForAttending,
			String jobTitle, Boolean networkingEnabled, String town,
			String county, Long countryId, String website, String phone,
			String twitter, String photoValidationStatus, String regStatus,
			Long checkInDate, String tokenLinkedIn, Long merchantId,
			Long createdDate, String idLinkedIn, String localizador,
			Long visitorGroupId, String free2, String technicalSeminars,
			Boolean fastTrack, List<Skills> skills,
			List<VisitorSubEntityIntKey> attendingDays,
			List<VisitorInterest> interests, List<VisitorVisitorRole> roles,
			long id, String visaProcess, Boolean visaValid, String jobFunction) {
		// Each argument is stored as given, with no null checks; the four lists are kept by
		// reference, so later changes the caller makes to them show through this object.
		this.bonaEventId = bonaEventId;
		this.modifiedDate = modifiedDate;
		this.login = login;
		this.lastNames = lastNames;
		this.firstNames = firstNames;
		this.companyName = companyName;
		this.photoUrl = photoUrl;
		this.biography = biography;
		this.reasonForAttending = reasonForAttending;
		this.jobTitle = jobTitle;
		this.networkingEnabled = networkingEnabled;
		this.town = town;
		this.county = county;
		this.countryId = countryId;
		this.website = website;
		this.phone = phone;
		this.twitter = twitter;
		this.photoValidationStatus = photoValidationStatus;
		this.regStatus = regStatus;
		this.checkInDate = checkInDate;
		this.tokenLinkedIn = tokenLinkedIn;
		this.merchantId = merchantId;
		this.createdDate = createdDate;
		this.idLinkedIn = idLinkedIn;
		this.localizador = localizador;
		this.visitorGroupId = visitorGroupId;
		this.free2 = free2;
		this.technicalSeminars = technicalSeminars;
		this.fastTrack = fastTrack;
		this.skills = skills;
		this.attendingDays = attendingDays;
		this.interests = interests;
		this.roles = roles;
		this.id = id;
		this.visaProcess = visaProcess;
		this.visaValid = visaValid;
		this.jobFunction = jobFunction;
	}

	public Long getBonaEventId() {
		return bonaEventId;
	}

	public void setBonaEventId(Long bonaEventId) {
		this.bonaEventId = bonaEventId;
	}

	public Long getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getLastNames() {
		return lastNames;
	}

	public void setLastNames(String lastNames) {
		this.lastNames = lastNames;
	}

	public String getFirstNames() {
		return firstNames;
	}

	public void setFirstNames(String firstNames) {
		this.firstNames = firstNames;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getBiography() {
		return biography;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public String getReasonForAttending() {
		return reasonForAttending;
	}

	public void setReasonForAttending(String reasonForAttending) {
		this.reasonForAttending = reasonForAttending;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * Returns the wrapper, which may be null, so Boolean.TRUE.equals on the result tests it
	 * without risking an unboxing NullPointerException.
	 */
	public Boolean getNetworkingEnabled() {
		return networkingEnabled;
	}

	public void setNetworkingEnabled(Boolean networkingEnabled) {
		this.networkingEnabled = networkingEnabled;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getPhotoValidationStatus() {
		return photoValidationStatus;
	}

	public void setPhotoValidationStatus(String photoValidationStatus) {
		this.photoValidationStatus = photoValidationStatus;
	}

	public String getRegStatus() {
		return regStatus;
	}

	public void setRegStatus(String regStatus) {
		this.regStatus = regStatus;
	}

	public Long getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Long checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getTokenLinkedIn() {
		return tokenLinkedIn;
	}

	public void setTokenLinkedIn(String tokenLinkedIn) {
		this.tokenLinkedIn = tokenLinkedIn;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Long createdDate) {
		this.createdDate = createdDate;
	}

	public String getIdLinkedIn() {
		return idLinkedIn;
	}

	public void setIdLinkedIn(String idLinkedIn) {
		this.idLinkedIn = idLinkedIn;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public Long getVisitorGroupId() {
		return visitorGroupId;
	}

	public void setVisitorGroupId(Long visitorGroupId) {
		this.visitorGroupId = visitorGroupId;
	}

	public String getFree2() {
		return free2;
	}

	public void setFree2(String free2) {
		this.free2 = free2;
	}

	public String getTechnicalSeminars() {
		return technicalSeminars;
	}

	public void setTechnicalSeminars(String technicalSeminars) {
		this.technicalSeminars = technicalSeminars;
	}

	public Boolean getFastTrack() {
		return fastTrack;
	}

	public void setFastTrack(Boolean fastTrack) {
		this.fastTrack = fastTrack;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this visitor's skills; the
	 * other list getters behave the same way.
	 */
	public List<Skills> getSkills() {
		return skills;
	}

	public void setSkills(List<Skills> skills) {
		this.skills = skills;
	}

	public List<VisitorSubEntityIntKey> getAttendingDays() {
		return attendingDays;
	}

	public void setAttendingDays(List<VisitorSubEntityIntKey> attendingDays) {
		this.attendingDays = attendingDays;
	}

	public List<VisitorInterest> getInterests() {
		return interests;
	}

	public void setInterests(List<VisitorInterest> interests) {
		this.interests = interests;
	}

	public List<VisitorVisitorRole> getRoles() {
		return roles;
	}

	public void setRoles(List<VisitorVisitorRole> roles) {
		this.roles = roles;
	}

	public long getId() {
		return id;
	}

	/**
	 * Any long is accepted, including 0 and negative values; nothing here checks it.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public String getVisaProcess() {
		return visaProcess;
	}

	public void setVisaProcess(String visaProcess) {
		this.visaProcess = visaProcess;
	}

	public Boolean getVisaValid() {
		return visaValid;
	}

	public void setVisaValid(Boolean visaValid) {
		this.visaValid = visaValid;
	}

	public String getJobFunction() {
		return jobFunction;
	}

	public void setJobFunction(String jobFunction) {
		this.jobFunction = jobFunction;
	}
	
	public String getVisa() {
		return visa;
	}

	public void setVisa(String visa) {
		this.visa = visa;
	}

	/**
	 * Replaces the whole state with the server profile instead of merging it: all 38 fields are
	 * assigned, visa included, so a null from the response overwrites any value set earlier. A
	 * null serverProfile throws NullPointerException on the first line, before any field has
	 * changed. The assignments are independent of each other, so their order does not matter.
	 */
	public void loadFromServer(UserProfileResponse serverProfile) {
		this.bonaEventId = serverProfile.getBonaEventId();
		this.modifiedDate = serverProfile.getModifiedDate();
		// The id is taken from the response too, so after loading it reflects the server's id and
		// not any id set earlier.
		this.id = serverProfile.getId();
		this.login = serverProfile.getLogin();
		this.lastNames = serverProfile.getLastNames();
		this.firstNames = serverProfile.getFirstNames();
		this.companyName = serverProfile.getCompanyName();
		this.photoUrl = serverProfile.getPhotoUrl();
		this.jobTitle = serverProfile.getJobTitle();
		this.networkingEnabled = serverProfile.isNetworkingEnabled();
		this.idLinkedIn = serverProfile.getIdLinkedIn();
		this.biography = serverProfile.getBiography();
		this.reasonForAttending = serverProfile.getReasonForAttending();
		this.town = serverProfile.getTown();
		this.county = serverProfile.getCounty();
		this.countryId = serverProfile.getCountryId();
		this.website = serverProfile.getWebsite();
		this.twitter = serverProfile.getTwitter();
		this.createdDate = serverProfile.getCreatedDate();
		this.phone = serverProfile.getPhone();
		this.photoValidationStatus = serverProfile.getPhotoValidationStatus();
		this.regStatus = serverProfile.getRegStatus();
		this.checkInDate = serverProfile.getCheckInDate();
		this.tokenLinkedIn = serverProfile.getTokenLinkedIn();
		this.merchantId = serverProfile.getMerchantId();
		this.localizador = serverProfile.getLocalizador();
		this.visitorGroupId = serverProfile.getVisitorGroupId();
		this.jobFunction = serverProfile.getJobFunction();
		this.free2 = serverProfile.getFree2();
		this.technicalSeminars = serverProfile.getTechnicalSeminars();
		this.fastTrack = serverProfile.isFastTrack();
		this.visa = serverProfile.getVisa();
		this.visaProcess = serverProfile.getVisaProcess();
		this.visaValid = serverProfile.isVisaValid();
		// The four lists are the very objects the response's getters return; no copy is made here.
		this.skills = serverProfile.getSkills();
		this.attendingDays = serverProfile.getAttendingDays();
		this.interests = serverProfile.getInterests();
		this.roles = serverProfile.getRoles();
		
	}
}
