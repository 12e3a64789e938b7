/*
 * Zone kinds, each with a fixed integer code from 0 to 4 that getValue returns.
 */
package com.telmeno.naomicroservice.enums;

public enum NaoZoneTypeEnum {
	UnknownZone(0), BeaconZone(1), LocRadiusZone(2), GeofencingZone(3), OtherZone(4);

	private final int value;

	NaoZoneTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
