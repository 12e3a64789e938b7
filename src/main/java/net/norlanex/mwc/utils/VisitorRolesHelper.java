/*
 * Turns a list of visitor-to-role links into full VisitorRole objects. It collects each link's
 * related id, sends all the ids to a content provider in one query and maps every returned row.
 * convertFromVisitorVisitorRolesToVisitorRoles is the public entry, getVisitorRolesFromIds builds
 * the query, and createRole maps one row.
 */
package net.norlanex.mwc.utils;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.provideraccess.VisitorRolesFactory;
import net.norlanex.mwc.providers.VisitorRolesProvider;

public class VisitorRolesHelper {

    private static List<VisitorRole> getVisitorRolesFromIds(List<Long> ids) {

        List<VisitorRole> visitorRoles = new ArrayList<>();

        StringBuilder idsBuilder = new StringBuilder();

        // Ids are joined with ", " and no brackets, so [3, 7] becomes "3, 7"; an empty list gives
        // an empty string.
        for (Long id : ids) {
            if (idsBuilder.length() > 0) {
                idsBuilder.append(", ");
            }
            idsBuilder.append(id);
        }

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(VisitorRolesProvider.AUTHORITY)
                .appendPath("getVisitorRolesName")
                .appendQueryParameter("relatedIds", idsBuilder.toString());
        // The joined ids travel as the relatedIds query parameter, which Uri.Builder encodes.
        Uri selectedUri = builder.build();

        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(
                selectedUri,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {

            cursor.moveToFirst();
            // Any exception while reading rows is printed, and the roles read so far are returned;
            // the finally block closes the cursor either way.
            try {

                VisitorRolesFactory.getInstance().setContext(MwcApplication.getInstance());

                do {
                    VisitorRole userFav = createRole(cursor);

                    visitorRoles.add(userFav);
                } while (cursor.moveToNext());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }

        }

        return visitorRoles;
    }

    public static VisitorRole createRole(Cursor cursor) {

        // Only _id and name are read; the first two constructor arguments stay null.
        long _id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));

        return new VisitorRole(null, null, name, _id);

    }

    public static List<VisitorRole> convertFromVisitorVisitorRolesToVisitorRoles(List<VisitorVisitorRole> visitorVisitorRoles) {

        List<Long> ids = new ArrayList<>();
        for (VisitorVisitorRole visitorVisitorRole : visitorVisitorRoles) {
            // Duplicate links are kept, so a repeated related id appears more than once in the
            // query.
            ids.add(visitorVisitorRole.getRelatedId());
        }

        return getVisitorRolesFromIds(ids);
    }

}
