/*
 * Describes one point on the venue map where an exhibitor can be found: latitude, longitude,
 * optional altitude, point-of-interest name and numeric id, hall name, an origin id, and building
 * and building-icon codes. ExhibitorHome keeps a list of these, and the class is Serializable so
 * it travels with that parent.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

public class ExhibitorLocation implements Serializable {

	private static final long serialVersionUID = -2601753321250962753L;
	/**
	 * Not set by the constructor, so it stays 0.0 unless setAltitude is called.
	 */
	private double altitude;
	private double latitude;
	private double longitude;
	private String poiName;
	private String hallName;
	private String originId;
	/**
	 * Primitive long, so there is no null value, and callers must always pass a number.
	 */
	private long poiId;
	private String buildingCode;
	private String buildingIconCode;

	/**
	 * Takes latitude before longitude and performs no range checks, so out-of-range or swapped
	 * coordinates are stored as given.
	 */
	public ExhibitorLocation(double latitude, double longitude, String poiName, String hallName, String originId, long poiId, String buildingCode, String buildingIconCode) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.poiName = poiName;
		this.hallName = hallName;
		this.originId = originId;
		this.poiId = poiId;
		this.buildingCode = buildingCode;
		this.buildingIconCode = buildingIconCode;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public long getPoiId() {
		return poiId;
	}

	public void setPoiId(long poiId) {
		this.poiId = poiId;
	}

	public String getBuildingCode() {
		return buildingCode;
	}

	public void setBuildingCode(String buildingCode) {
		this.buildingCode = buildingCode;
	}

	public String getBuildingIconCode() {
		return buildingIconCode;
	}

	public void setBuildingIconCode(String buildingIconCode) {
		this.buildingIconCode = buildingIconCode;
	}

}
