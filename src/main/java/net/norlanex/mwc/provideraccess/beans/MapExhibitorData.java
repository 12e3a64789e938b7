/*
 * Carries an exhibitor's name, stand id and external id for map use. The values are set through
 * the constructor and can be changed through setters.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

public class MapExhibitorData implements Serializable {

	private String name;
	private String standId;
	private String externalId;

	/**
	 * Parameter order is standId, name, externalId, which differs from the field order. All three
	 * are Strings, so swapping them compiles silently.
	 */
	public MapExhibitorData(String standId, String name, String externalId) {
		this.name = name;
		this.standId = standId;
		this.externalId = externalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStandId() {
		return standId;
	}

	public void setStandId(String standId) {
		this.standId = standId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

}
