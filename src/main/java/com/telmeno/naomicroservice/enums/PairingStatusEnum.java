/*
 * Pairing outcomes, each carrying an integer code; success is 0, and the other codes run from 1 up
 * to 40, grouped by tens.
 */
package com.telmeno.naomicroservice.enums;

public enum PairingStatusEnum {
	NBWPairingSuccess(0),
	NBWPairingWarnFarProximity(1),
	NBWPairingErrorFarProximity(10),
	NBWPairingErrorNotEnoughSignificantSamples(20),
	NBWPairingErrorNotEnoughSamples(21),
	NBWPairingErrorNoBeacon(30),
	NBWPairingImmediateErrorCountOut(40);
	
	private int value;
	
	PairingStatusEnum(int value) {
		this.value = value;
	}
}
