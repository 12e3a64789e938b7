/*
 * Loads every building from BuildingProvider synchronously and returns them as a list, mapping
 * each cursor row to a Building bean. This service keeps no context of its own. It queries through
 * the MwcApplication instance, so it needs no setup call before use.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.Building;
import net.norlanex.mwc.provideraccess.GetBuildingService;
import net.norlanex.mwc.providers.BuildingProvider;

/**
 * Service to get buildings.
 * Implements {@link net.norlanex.mwc.provideraccess.GetBuildingService} interface
 * 
 *
 */
public class GetBuildingServiceImpl implements GetBuildingService{

    @Override
    public List<Building> getBuildingSync(){
        Uri exhibitorUri = Uri.parse("content://" + BuildingProvider.AUTHORITY + "/" + "getAllBuildings" +"/");
        
        Cursor c = MwcApplication.getInstance().getContentResolver().query(exhibitorUri, null, null, null, null);
        
        ArrayList<Building> listAll = new ArrayList<Building>();
        
        if (c != null) {
            // On an empty result the first read fails, is caught, and an empty list is returned. A
            // failure partway through keeps the buildings already added.
            c.moveToFirst();
            try {
                do {
                    Building building = createBuilding(c);
                    listAll.add(building);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }
        
        return listAll;
    }
    
    private Building createBuilding(Cursor c){
        Building building = new Building();
        building.setId(c.getLong(c.getColumnIndex("_id")));
        building.setCode(c.getString(c.getColumnIndex("code")));
        building.setName(c.getString(c.getColumnIndex("name")));
        // Latitude, longitude and altitude are read as floats, and floor and radius as ints, using
        // Cursor's own type conversion for whatever the columns hold.
        building.setLatitude(c.getFloat(c.getColumnIndex("latitude")));
        building.setLongitude(c.getFloat(c.getColumnIndex("longitude")));
        building.setAltitude(c.getFloat(c.getColumnIndex("altitude")));
        // recommActive is an integer flag, and any value above zero means true.
        boolean recommActiveBoolean = c.getInt(c.getColumnIndex("recommActive")) > 0;
        building.setRecommActive(recommActiveBoolean);
        building.setFloor(c.getInt(c.getColumnIndex("floor")));
        building.setIcon(c.getString(c.getColumnIndex("icon")));
        building.setRadius(c.getInt(c.getColumnIndex("radius")));

        return building;
    }
}
