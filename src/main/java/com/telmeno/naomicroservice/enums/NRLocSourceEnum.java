package com.telmeno.naomicroservice.enums;

/**
 * Enum for the source of a relative location update.
 */
public enum NRLocSourceEnum {
	/**
	 * NRSourceNoLoc marks an update that carries no location source at all.
	 */
	NRSourceNoLoc,
	NRSourceOSLoc,
	NRSourceNaoLoc,
	NRSourceUserLoc,
	NRSourceOtherLoc
}
