/*
 * Turns JSON from the server into the shared static model lists (beacons, regions, alerts, PDBs,
 * applications) and writes regions back out as JSON. Each public build method first clears the
 * lists it rebuilds and then fills them in dependency order. Beacons come before regions because
 * regions look beacons up by id, and regions come before alerts because rules look regions up by
 * id. Parse errors are caught and logged inside these methods, so callers get no failure signal
 * and may be left with partly rebuilt lists.
 */
package com.telmeno.naomicroservice.helpers;

import android.util.Log;

import com.telmeno.naomicroservice.controllers.BeaconWatcher;
import com.telmeno.naomicroservice.models.Beacon;
import com.telmeno.naomicroservice.models.BeaconRegion;
import com.telmeno.naomicroservice.models.BeaconRegionPair;
import com.telmeno.naomicroservice.models.GlobalAlgoParams;
import com.telmeno.naomicroservice.models.NaoAlert;
import com.telmeno.naomicroservice.models.NaoApplication;
import com.telmeno.naomicroservice.models.NaoPdb;
import com.telmeno.naomicroservice.models.Region;
import com.telmeno.naomicroservice.models.Rule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

	/**
	 * Produces {"regions":[{id,name,beacons:[babid…]}],"beacons":[{babid,name}]}. The top-level
	 * beacons array is appended per region, so a beacon in two regions is written twice. Both keys
	 * are put only after the loop, so a JSONException inside it yields "{}".
	 */
	public static String regionsToJsonString(List<BeaconRegion> regions) {
		JSONObject res = new JSONObject();
		JSONArray jBeacons = new JSONArray();
		JSONArray jRegions = new JSONArray();
		try {
			for (Region region : regions) {
				JSONObject jRegion = new JSONObject();
				jRegion.put("id", region.getId());
				jRegion.put("name", region.getName());
				JSONArray jBeaconIds = new JSONArray();
				if (region instanceof BeaconRegion) {
					List<Beacon> beacons = ((BeaconRegion)region).beacons();
	                for (Beacon beacon : beacons) {
	                    jBeaconIds.put(beacon.getBabid());
	                    JSONObject jBeacon = new JSONObject();
	                    jBeacon.put("babid", beacon.getBabid());
	                    // A null name is written as an empty string, so the key is always present.
	                    jBeacon.put("name", beacon.getName() == null ? "" : beacon.getName());
	                    jBeacons.put(jBeacon);
	                }
				}
                jRegion.put("beacons", jBeaconIds);
                jRegions.put(jRegion);
			}
			res.put("regions", jRegions);
			res.put("beacons", jBeacons);
		} catch (JSONException e) {
			LogHelper.e("JsonHelper", "Error regionsToJsonString: " + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return res.toString();
	}
	
	/**
	 * Rebuilds only beacons and regions; alerts, PDBs and applications are left as they are. The
	 * lists are cleared before parsing, so bad JSON leaves them empty or partly filled.
	 */
	public static void buildDataFromRegionsJson(String json) {
		Beacon.list.clear();
		BeaconRegion.list.clear();
		try {
			JSONObject jApp = new JSONObject(json);

			if(jApp!=null) {
				//Parsing beacons
				JSONArray jBeacons = jApp.getJSONArray("beacons");
				buildBeacons(jBeacons);

				// Parsing regions
				JSONArray jRegions = jApp.getJSONArray("regions");
				// Must follow buildBeacons, because each region's beacon ids are resolved through
				// Beacon.findById.
				buildRegions(jRegions);

			}
		}  catch (JSONException e) {
			LogHelper.e("JsonHelper", "Error buildDataFromRegionsJson " + e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * All six keys are required. A JSONException on one entry ends the loop, so earlier entries
	 * are kept and later ones are dropped.
	 */
	private static void buildBeacons(JSONArray jBeacons){
		if(jBeacons!=null){
			try{
				for(int i=0; i < jBeacons.length(); i++){
					JSONObject empBeacon = jBeacons.getJSONObject(i);

					int id = empBeacon.getInt("id");
					String name = empBeacon.getString("name");
                    if (name == null || name.isEmpty())
                        name = "undefined";
					int babid = empBeacon.getInt("babid");
					String mac = empBeacon.getString("mac_address");
					String uuid = empBeacon.getString("uuid");
					String label = empBeacon.getString("label");
					new Beacon(id, uuid, babid, mac, name, label);
				}


			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Links each region to its listed beacons through BeaconRegionPair. An unknown or non-int
	 * beacon id is skipped on its own, but a missing id, name or beacons key aborts the remaining
	 * regions.
	 */
	private static void buildRegions(JSONArray jRegions) {
        // When called from buildDataFromAlertsJson, GlobalAlgoParams is refilled only after this
        // method runs. The flag therefore reflects the parameters stored before that load.
        boolean analyticsEnabled =  PrefHelper.instance().areAnalyticsEnabled();
            if (jRegions != null) {
            try {
                for (int i = 0; i < jRegions.length(); i++) {
                    JSONObject empRegion = jRegions.getJSONObject(i);
                    int id = empRegion.getInt("id");
                    // site_id is optional. The -1 default also stops buildAnalyticAlertsIfNeeded,
                    // which needs a positive id.
                    int siteId = -1;
                    try {
                     siteId = empRegion.getInt("site_id");
                    } catch (JSONException  e) {}
                    String name = empRegion.getString("name");

                    BeaconRegion region = new BeaconRegion(id, siteId, name);
                    if (analyticsEnabled) {
                        buildAnalyticAlertsIfNeeded(region);
                    }

                    JSONArray jBeaconIds = empRegion.getJSONArray("beacons");
                    for (int j = 0; j < jBeaconIds.length(); j++) {
                        try {
                        int beaconId = jBeaconIds.getInt(j);
                            Beacon beacon = Beacon.findById(beaconId);
                            if (beacon != null) {
                                new BeaconRegionPair(beacon, region);
                            }
                        } catch (Exception e) {Log.e("JsonHelper", "Warning : cannot parse beacons for region "+region.getName());}
                    }
                }
            } catch(JSONException e){
                e.printStackTrace();
            }
		}
	}

    /**
     * Creates two analytics alerts on the region, one with a NearRule and one with a
     * LeavingNearRule. For example, region "Hall" gives "Hall_Near" and "Hall_LeavingNear". Both
     * take ids from NaoAlert.getTempId and have no start or end time.
     */
    private static void buildAnalyticAlertsIfNeeded(BeaconRegion region) {
        if (region.getSiteId() > 0) {
           List<Rule> rules = new ArrayList<Rule>();
           Rule rule = RulesHelper.createRule(RulesHelper.NAO_ALERT_RULE_NEAR, null, region);
           rules.add(rule);
           NaoAlert naoAlert = new NaoAlert(NaoAlert.getTempId(), region.getName() + "_Near", "", rules, null, null);
           naoAlert.setForAnalytics(true);

            rules = new ArrayList<Rule>();
            rule = RulesHelper.createRule("LeavingNearRule", null, region);
            rules.add(rule);
            naoAlert = new NaoAlert(NaoAlert.getTempId(), region.getName() + "_LeavingNear", "", rules, null, null);
            naoAlert.setForAnalytics(true);
        }
    }

    /**
     * Expects a top-level array of {name, service_key} objects. Ids are the array indexes 0, 1, 2…
     * in response order, not values from the JSON.
     */
    public static void buildDataFromApplicationsJson(String jsonResponse){
		Beacon.list.clear();
		BeaconRegion.list.clear();
		NaoApplication.list.clear();
		try {
			//building from json object parse
			JSONArray jApps = new JSONArray(jsonResponse);
			if (jApps != null)
				// Parsing applications
				for (int i = 0; i < jApps.length(); i++) {
					JSONObject empApp = jApps.getJSONObject(i);
					String name = empApp.getString("name");
					if (name == null || name.isEmpty())
						name = "undefined";
					String serviceKey = empApp.getString("service_key");
					new NaoApplication(i, name, serviceKey);
				}
		} catch (JSONException e) {
			LogHelper.e("JsonHelper", "Error buildDataFromApplicationsJson " + e.getLocalizedMessage());
			e.printStackTrace();
		}
	}

	public static void buildDataFromAlertsJson(String jsonResponse) {
		// The sensor is unregistered before the lists are cleared and re-registered only after
		// every step succeeds. A missing top-level key throws before the re-registration below, so
		// it is skipped.
		BeaconWatcher.instance().unregisterFromBleSensor();
		Beacon.list.clear();
		BeaconRegion.list.clear();
		NaoAlert.list.clear();
		NaoPdb.list.clear();
		try {
			//building from json object parse
			JSONObject jApp = new JSONObject(jsonResponse);
			if (jApp != null) {
				//Parsing beacons
				JSONArray jBeacons = jApp.getJSONArray("beacons");
				buildBeacons(jBeacons);

				// Parsing regions
				JSONArray jRegions = jApp.getJSONArray("regions");
				buildRegions(jRegions);

				// Parsing alerts
                JSONArray jAlerts = jApp.getJSONArray("alerts");
                buildAlerts(jAlerts);

				//Parsing Pdbs
				JSONArray jPdbs = jApp.getJSONArray("pdbs");
				buildPdbs(jPdbs);

				// Parsing params
                buildGlobalParams(jApp);


				BeaconWatcher.instance().registerToBleSensor();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True only when the text parses as a JSON object; a valid top-level array still gives false.
	 */
	public static boolean validateJsonFormat(String txt) {
		boolean res = false;
		try {
			new JSONObject(txt);
			res = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

    /**
     * Copies each {key, val} pair into the GlobalAlgoParams singleton, overwriting by key. If
     * micro_params is missing, nothing is stored, and an error on a later entry keeps the pairs
     * already copied.
     */
    private static void buildGlobalParams(JSONObject jApp) {
        try {
            JSONArray androidParams = jApp.getJSONObject("micro_params").getJSONArray("micro_android_params");
            for(int i=0; i < androidParams.length(); i++) {
                JSONObject param = androidParams.getJSONObject(i);
                String key = param.getString("key");
                String val = param.getString("val");
                GlobalAlgoParams.instance().put(key, val);
                LogHelper.e("dbg"," dbg NAO Micro param "+key+" = "+val);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void buildAlerts(JSONArray jAlerts) {
        if (jAlerts != null) {
            try {
                for (int i = 0; i < jAlerts.length(); i++) {
                    JSONObject empAlert = jAlerts.getJSONObject(i);
                    int id = empAlert.getInt("id");
                    String name = empAlert.getString("name");
                    boolean isOn = empAlert.getBoolean("is_on");

                    String content = empAlert.getString("content");
                    String startTimeStr = empAlert.getString("start_time");
                    String endTimeStr = empAlert.getString("end_time");
                    // A JSON null read as the text "null", or an unparseable string, leaves the
                    // time null. A null end time never expires the alert in isBeforeEndDate.
                    Date startTime = null, endTime = null;
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    if (startTimeStr != null && !startTimeStr.equalsIgnoreCase("null")) {
                        try {
                            startTime = formatter.parse(startTimeStr);
                        } catch (ParseException e) {
                        }
                    }
                    if (endTimeStr != null && !endTimeStr.equalsIgnoreCase("null")) {
                        try {
                            endTime = formatter.parse(endTimeStr);
                        } catch (ParseException e) {
                        }
                    }

                    // The start time is not checked here; it is only passed on to NaoAlert.
                    if (!isOn || !isBeforeEndDate(endTime)) continue;

                    JSONArray jRules = empAlert.getJSONArray("alert_rules");

					List<Rule> rules = new ArrayList<Rule>();
                    if (jRules != null) for (int j = 0; j < jRules.length(); j++) {
                        JSONObject empRule = jRules.getJSONObject(j);
                        String type = empRule.getString("type");
						// region_id arrives as a string, and anything that is not an int leaves -1
						// for the lookup.
						int regionId = -1;
						String regionIdString = empRule.getString("region_id");
                        if (regionIdString != null) {
                        try {  regionId = Integer.parseInt(regionIdString);
                        } catch (Exception e) {}
                        }
                        String params = empRule.getString("params");

						BeaconRegion region= BeaconRegion.findById(regionId);
						// createRule returns null for unknown types, and those rules are dropped.
						// An alert left with no rules is not created.
						Rule rule = RulesHelper.createRule(type, params, region);
						if(rule!=null){
							rules.add(rule);
						}
                    }

					if(rules.size()>0){
						new NaoAlert(id, name, content, rules, startTime, endTime);
					}
                }
            } catch(JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The id also serves as the name, so id 12 gives the name "12". One bad entry aborts the rest.
     */
    private static void buildPdbs(JSONArray jPdbs){
		if(jPdbs!=null){
			try{
				for(int i=0; i < jPdbs.length(); i++){
					JSONObject empPdb = jPdbs.getJSONObject(i);
					int id = empPdb.getInt("id");
					double lat = empPdb.getDouble("lat");
					double lon = empPdb.getDouble("lon");
					String name = String.valueOf(id);
					new NaoPdb(id, name, lat, lon);
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * True when there is no end time or now is not later than it; an end time equal to now still
     * counts as before.
     */
    private static boolean isBeforeEndDate(Date endTime) {
        boolean res = true;
        Date now = new Date();
        if (endTime != null && now.compareTo(endTime) > 0 ){
            res = false;
        }
        return res;
    }
}
