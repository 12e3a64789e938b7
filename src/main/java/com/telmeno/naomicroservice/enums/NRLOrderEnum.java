/*
 * Names ways of ordering results, each paired with an integer code: 0 to 2, then 10 and 11.
 */
package com.telmeno.naomicroservice.enums;

public enum NRLOrderEnum {
	
	NRLOrderedByDefault(0),
	NRLOrderedByClosestBeacon(1),
	NRLOrderedByAveragedBeacons(2),
	NRLOrderedByFirstBeaconEntry(10),
	NRLOrderedByLastBeaconEntry(11);
	
	private int value;
	
	NRLOrderEnum(int value) {
		this.value = value;
	}
}
