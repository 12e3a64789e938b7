/*
 * Maps rule type names from alert JSON to Rule objects and converts between proximity names and
 * NRProximityEnum values, matching names case-insensitively.
 */
package com.telmeno.naomicroservice.helpers;

import com.telmeno.naomicroservice.enums.NRProximityEnum;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.BeaconRegion;
import com.telmeno.naomicroservice.models.EnterExitRule;
import com.telmeno.naomicroservice.models.LeavingNearRule;
import com.telmeno.naomicroservice.models.ProximityRule;
import com.telmeno.naomicroservice.models.RegionRule;
import com.telmeno.naomicroservice.models.Rule;

public class RulesHelper {

    public static final String NAO_ALERT_RULE_FAR = "FarRule";
    public static final String NAO_ALERT_RULE_NEAR = "NearRule";
    public static final String NAO_ALERT_RULE_IMMEDIATE = "ImmediateRule";
    public static final String NAO_ALERT_RULE_ENTER = "EnterRule";
    public static final String NAO_ALERT_RULE_EXIT = "ExitRule";
    public static final String NAO_ALERT_RULE_UNKNKOWN = "Unknown";
	
	/**
	 * Returns an EnterExitRule, a LeavingNearRule or a ProximityRule depending on the type. Any
	 * other type returns null, which the JsonHelper callers discard, and a null type throws a
	 * NullPointerException.
	 */
	public static Rule createRule(String type, String params, BeaconRegion region){
        RegionRule rule = null;
        if (type.equalsIgnoreCase(NAO_ALERT_RULE_ENTER) ||
                type.equalsIgnoreCase(NAO_ALERT_RULE_EXIT)) {
            // params "*" targets a new region named "*" holding every known beacon, and "?" passes
            // a null region. Any other value, including null, uses the given region; the proximity
            // branch below follows the same scheme.
            if (params !=null && params.equalsIgnoreCase("*")) {
                BeaconRegion anyRegion = new BeaconRegion("*");
                Beacon.addAllBeaconToARegion(anyRegion);
                 rule = new EnterExitRule(type, anyRegion);
            } else if (params !=null && params.equalsIgnoreCase("?")) {
                rule = new EnterExitRule(type, null);
            } else {
                rule = new EnterExitRule(type, region);
            }
        }
        else if (type.equalsIgnoreCase("LeavingNearRule")) {
            // params are ignored for this type.
            LeavingNearRule leavingNearRule = new LeavingNearRule(region);
            rule = leavingNearRule;
            leavingNearRule.setType(type);
        }
		else if (type.equalsIgnoreCase(RulesHelper.NAO_ALERT_RULE_NEAR) || 
				type.equalsIgnoreCase(RulesHelper.NAO_ALERT_RULE_FAR) || 
				type.equalsIgnoreCase(RulesHelper.NAO_ALERT_RULE_IMMEDIATE)) {
            ProximityRule proximityRule;
            if (params !=null && params.equalsIgnoreCase("*")) {
                BeaconRegion anyRegion = new BeaconRegion("*");
                Beacon.addAllBeaconToARegion(anyRegion);
                proximityRule = new ProximityRule(proximityWithRange(type), anyRegion);
            } else if (params !=null && params.equalsIgnoreCase("?")) {
                proximityRule = new ProximityRule(proximityWithRange(type), null);
            } else {
            proximityRule = new ProximityRule(proximityWithRange(type), region);
            }
			proximityRule.setType(type);
			rule = proximityRule;
		} 
        return rule;
	}
	
	/**
	 * Inverse of proximityWithRange. It returns "Unknown" for any value other than far, near or
	 * immediate.
	 */
	private static String rangeWithProximity(int proximity){
		if(proximity == NRProximityEnum.NRProximityFar.getValue())
			return RulesHelper.NAO_ALERT_RULE_FAR;
		else if(proximity == NRProximityEnum.NRProximityNear.getValue())
			return RulesHelper.NAO_ALERT_RULE_NEAR;
		else if(proximity == NRProximityEnum.NRProximityImmediate.getValue())
			return RulesHelper.NAO_ALERT_RULE_IMMEDIATE;
		else 
			return RulesHelper.NAO_ALERT_RULE_UNKNKOWN;
	}
	
	/**
	 * Unmatched names map to NRProximityUnknown, although createRule calls this only with FarRule,
	 * NearRule or ImmediateRule.
	 */
	private static int proximityWithRange(String range){
		if(range.equalsIgnoreCase(RulesHelper.NAO_ALERT_RULE_FAR))
			return NRProximityEnum.NRProximityFar.getValue();
		else if(range.equalsIgnoreCase(RulesHelper.NAO_ALERT_RULE_NEAR))
			return NRProximityEnum.NRProximityNear.getValue();
		else if(range.equalsIgnoreCase(RulesHelper.NAO_ALERT_RULE_IMMEDIATE))
			return NRProximityEnum.NRProximityImmediate.getValue();
		else 
			return NRProximityEnum.NRProximityUnknown.getValue();
	}

}
