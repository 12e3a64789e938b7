/*
 * Reads one visitor group row through a content provider and pulls typed values out of the group's
 * JSON parameters text. getVisitorGroupById queries the URI and createVisitorGroup maps the first
 * row. When no row comes back, a placeholder group is returned, so callers never receive null. The
 * string getter parses the parameters JSON on every call, and the boolean and int getters convert
 * its result.
 */
package net.norlanex.mwc.utils;

import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.VisitorGroup;
import net.norlanex.mwc.providers.VisitorGroupProvider;

public class VisitorGroupUtils {

    public static final String PARAM_FREE_2_PREFIX = "free2Prefix";
    public static final String PARAMS_SHOW_JOB_TITLE_AS_COMPANY = "showJobTitleAsCompany";
    public static final String PARAM_IS_EXEMPTED = "isExempted";
    public static final String PARAM_COLOR_START = "colorStart";
    public static final String PARAM_COLOR_END = "colorEnd";
    public static final String PARAM_SHOW_COUNTRY_AS_PASS_TYPE = "showCountryAsPassType";

    public static VisitorGroup getVisitorGroupById(long id) {
        VisitorGroup visitorGroup = null;
        Uri selectedUri = Uri.parse("content://" + VisitorGroupProvider.AUTHORITY + "/getVisitorGroupById/" + id);

        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(
                selectedUri,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {

            // Only the first row is used; an empty cursor falls back to the "Unknown" group
            if (cursor.moveToFirst()) {
                visitorGroup = createVisitorGroup(cursor);
            }
            cursor.close();

        }

        // A null cursor and an empty result both end here, giving a group named "Unknown" with id
        // 0 and null parameters.
        if(visitorGroup==null){
            visitorGroup=new VisitorGroup(null, "Unknown", 0L, null);
        }


        return visitorGroup;
    }

    /**
     * Columns are looked up by name, so the provider's cursor must expose _id, name and
     * parameters; the first constructor argument is left null.
     */
    private static VisitorGroup createVisitorGroup(Cursor cursor) {

        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String parameters = cursor.getString(cursor.getColumnIndex("parameters"));

        return new VisitorGroup(null, name, id, parameters);

    }

    public static String getStringParameterFromVisitorGroup(VisitorGroup visitorGroup, String parameter) {
        String paramValue = null;

        String parameters = visitorGroup.getParameters();
        // Null or empty parameters return null without parsing; otherwise the text has to parse to
        // a JSON object for the cast to succeed.
        if(parameters!=null && !parameters.equals("")){
            // Parse parameter
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = (JsonObject) parser.parse(parameters);

            if(jsonObject.has(parameter)){
                // getAsString turns a JSON true into "true" and a number 5 into "5"; a missing key
                // leaves the result null.
                paramValue = jsonObject.get(parameter).getAsString();
            }
        }
        return paramValue;
    }

    public static boolean getBooleanParameterFromVisitorGroup(VisitorGroup visitorGroup, String parameter) {
        String paramString = getStringParameterFromVisitorGroup(visitorGroup, parameter);
        // parseBoolean ignores case and maps null or any other text to false, so
        // {"isExempted":"yes"} gives false, and so does a missing key.
        return Boolean.parseBoolean(paramString);
    }

    public static int getIntParameterFromVisitorGroup(VisitorGroup visitorGroup, String parameter) {
        String paramString = getStringParameterFromVisitorGroup(visitorGroup, parameter);
        // A missing key yields null, which Integer.parseInt rejects with NumberFormatException;
        // "12" gives 12.
        return Integer.parseInt(paramString);
    }
}
