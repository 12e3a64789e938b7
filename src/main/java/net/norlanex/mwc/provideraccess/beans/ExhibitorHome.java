/*
 * Holds one exhibitor's summary for a home or list view: display name, icon URL, identifier, a
 * list of ExhibitorLocation entries, per-user flags for featured, notes, favourite and partner
 * app, a partner app URL and an optional location id. Instances are filled either through a
 * constructor or through the no-argument constructor plus setters. The class is Serializable, so
 * the whole graph, including each ExhibitorLocation, is written out together.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ExhibitorHome implements Serializable {

	/**
	 * Fixed serial version. Changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 4675880666069909806L;

	private String exhibitorName;
	private String urlCompanyIcon;
	private ArrayList<ExhibitorLocation> locations;
	private boolean isFeature;
	private boolean hasNotes;
	private boolean isFavourite;
	private boolean isPartnerApp;
	private long id;
	private String partnerAppUrl;
	private String locationId;

	/**
	 * Leaves every field at its Java default: null strings and list, false flags and an id of 0.
	 */
	public ExhibitorHome() {

	}

	/**
	 * Delegates to the full constructor with a null locationId. Note that id comes before
	 * partnerAppUrl, and isPartnerApp comes last.
	 */
	public ExhibitorHome(String exhibitorName, String urlCompanyIcon, ArrayList<ExhibitorLocation> locations, boolean isFeature, boolean hasNotes, boolean isFavourite, long id,
			String partnerAppUrl, boolean isPartnerApp) {
		this(exhibitorName, urlCompanyIcon, locations, isFeature, hasNotes, isFavourite, id, partnerAppUrl, isPartnerApp, null);
	}

	public ExhibitorHome(String exhibitorName, String urlCompanyIcon, ArrayList<ExhibitorLocation> locations, boolean isFeature, boolean hasNotes, boolean isFavourite, long id,
			String partnerAppUrl, boolean isPartnerApp, String locationId) {
		this.exhibitorName = exhibitorName;
		this.urlCompanyIcon = urlCompanyIcon;
		// Stores the caller's list itself, not a copy, so later changes to that list are visible
		// through getLocations.
		this.locations = locations;
		this.isFeature = isFeature;
		this.hasNotes = hasNotes;
		this.isFavourite = isFavourite;
		this.isPartnerApp = isPartnerApp;
		this.id = id;
		this.partnerAppUrl = partnerAppUrl;
		this.locationId = locationId;
	}

	public String getPartnerAppUrl() {
		return partnerAppUrl;
	}

	public void setPartnerAppUrl(String partnerAppUrl) {
		this.partnerAppUrl = partnerAppUrl;
	}

	public String getExhibitorName() {
		return exhibitorName;
	}

	public void setExhibitorName(String exhibitorName) {
		this.exhibitorName = exhibitorName;
	}

	public String getUrlCompanyIcon() {
		return urlCompanyIcon;
	}

	public void setUrlCompanyIcon(String urlCompanyIcon) {
		this.urlCompanyIcon = urlCompanyIcon;
	}

	public ArrayList<ExhibitorLocation> getLocations() {
		return locations;
	}

	public void setLocations(ArrayList<ExhibitorLocation> locations) {
		this.locations = locations;
	}

	public boolean isFeature() {
		return isFeature;
	}

	public void setFeature(boolean isFeature) {
		this.isFeature = isFeature;
	}

	public boolean isHasNotes() {
		return hasNotes;
	}

	public void setHasNotes(boolean hasNotes) {
		this.hasNotes = hasNotes;
	}

	public boolean isFavourite() {
		return isFavourite;
	}

	public void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	public boolean isPartnerApp() {
		return isPartnerApp;
	}

	public void setIsPartnerApp(boolean isPartnerApp) {
		this.isPartnerApp = isPartnerApp;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

}
