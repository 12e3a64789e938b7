/*
 * Looks up the POI type for a POI category id through the POI type provider and returns it
 * synchronously, using the application-wide content resolver so no context has to be set.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.database.Cursor;
import android.net.Uri;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.provideraccess.GetPoiTypeService;
import net.norlanex.mwc.providers.PoiTypeProvider;

public class GetPoiTypeServiceImpl implements GetPoiTypeService {

    /**
     * Returns null when the provider returns no cursor or no rows. Otherwise the first row is mapped.
     */
    @Override
    public PoiType getPoiTypeByCategoryIdSync(long categoryId) {
        PoiType poiType = null;
        // For categoryId 7 the URI ends in /getPoiTypeByCategoryId/7.
        Uri uri = Uri.parse("content://" + PoiTypeProvider.AUTHORITY + "/getPoiTypeByCategoryId/" + categoryId);
        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // There is no catch here, so a mapping exception reaches the caller, with the cursor
            // still closed by the finally block. Rows after the first are ignored.
            try {
                if (cursor.moveToFirst()) {
                    poiType = createPoiType(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return poiType;

    }

    private PoiType createPoiType(Cursor cursor) {
        PoiType poiType = new PoiType();
        poiType.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        poiType.setCode(cursor.getString(cursor.getColumnIndex("code")));
        poiType.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        poiType.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        // ftsIndexable is stored as an integer; any value above 0, such as 1, becomes true, and 0
        // or a negative value becomes false.
        poiType.setFtsIndexable(cursor.getInt(cursor.getColumnIndex("ftsIndexable")) > 0);

        return poiType;
    }

}
