/*
 * Loads every POI trend row from the POI trend provider and returns them synchronously as a list,
 * using the application-wide content resolver so no context has to be set first. createPoiTrend
 * maps one row by column name.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.PoiTrend;
import net.norlanex.mwc.provideraccess.GetPoiTrendService;
import net.norlanex.mwc.providers.PoiTrendProvider;

public class GetPoiTrendServiceImpl implements GetPoiTrendService {


    @Override
    public List<PoiTrend> getPoiTrendsSync() {

        Uri uri = Uri.parse("content://" + PoiTrendProvider.AUTHORITY + "/getAllPoiTrends/");
        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        ArrayList<PoiTrend> poiTrends = new ArrayList<PoiTrend>();
        // A null cursor gives an empty list; an exception while mapping ends the loop but keeps
        // the rows already added.
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    poiTrends.add(createPoiTrend(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }


        return poiTrends;
    }

    /**
     * Reads only the current row and does not move the cursor; it needs the _id, code, description
     * and icon columns.
     */
    private PoiTrend createPoiTrend(Cursor cursor) {
        PoiTrend poiTrend = new PoiTrend();

        poiTrend.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        poiTrend.setCode(cursor.getString(cursor.getColumnIndex("code")));
        poiTrend.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        poiTrend.setIcon(cursor.getString(cursor.getColumnIndex("icon")));

        return  poiTrend;
    }


}
