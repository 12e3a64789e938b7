/*
 * Application states, plus one constant for an undefined ranging state.
 */
package com.telmeno.naomicroservice.enums;

public enum UIApplicationStateEnum {
	UIApplicationStateActive, 
	UIApplicationStateInactive,
	UIApplicationStateBackground,
	NAO_RANGING_UNDEFINED_STATE,
}
