/*
 * Reads a JSON document whose "maps" array lists map entries and hands them out one by one as
 * Entry objects. parseContent(File) reads the whole file into a string, and parseContent(String)
 * parses it and keeps the array. getNext then returns one Entry per array element, moving an
 * internal cursor forward, until finished reports true. Parsing succeeds only when the top-level
 * object has a non-empty "maps" array.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VgMyMapManagerListParser {


    /**
     * Lines are joined without separators, which JSON tolerates because newlines are only
     * whitespace; on any read error the stack trace is printed and whatever was read so far,
     * possibly nothing, is returned and then fails to parse.
     */
    private static String getJsonStringFromFile(File lJsonFile)
    {
        StringBuilder json = new StringBuilder();
        try {

            InputStream inputStream = new BufferedInputStream(new FileInputStream(lJsonFile));

            // InputStreamReader without a charset uses the platform default encoding.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Keys missing from a map object leave the field null or 0; mValid becomes true only when the
     * object was read without a JSON error.
     */
    public class Entry {

        public String mVersion;
        public long mID = 0;
        public String mExpiryDate;
        public String mLicenseID;
        public long mSecretCode;
        public String mName;
        public boolean mValid = false;
    }

    private JSONArray mJsonArray = null;
    /**
     * True only after a parse that found a non-empty "maps" array.
     */
    boolean mValid = false;
    private int mActiveJsonItem = 0;

    public boolean parseContent(File pJsonFile)
    {
        String lJsonString = getJsonStringFromFile(pJsonFile);
        return parseContent(lJsonString);
    }

    public boolean parseContent(String pContent)
    {
        // Reset first, so a failed parse leaves the parser invalid and finished true.
        mValid = false;
        boolean lParsingSuccessful = false;
        try {
            // JSONObject = super Node in XML
            JSONObject lJsonObject = new JSONObject(pContent);

            if (lJsonObject!=null) {
                lParsingSuccessful = true;
            }

            // "maps" = sub-Node
            mJsonArray = lJsonObject.getJSONArray("maps");
            // An empty "maps" array is treated as a failure, and parseContent returns false.
            if (mJsonArray.length() > 0) {
                mValid = true;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if (!lParsingSuccessful || !mValid) {
            return false;
        }

        return true;
    }

    public boolean isValid() { return mValid; }

    /**
     * mValid is tested first, so mJsonArray is never read while the parser is invalid.
     */
    public boolean finished() { return (!mValid || mActiveJsonItem >= mJsonArray.length()); }

    public Entry getNext() {

        Entry lEntry = new Entry();

        // Once finished, a fresh Entry with mValid false is returned, so callers can stop on
        // either finished() or the entry's flag.
        if (!finished()) {

            try {

                JSONObject lJsonObject = mJsonArray.getJSONObject(mActiveJsonItem);

                // Get the "version" attribute from the JSON
                if (lJsonObject.has("version")) {
                    lEntry.mVersion = lJsonObject.getString("version");
                }

                // Get the "id" attribute from the JSON
                if (lJsonObject.has("id")) {
                    // getString turns a numeric JSON value into text, which Long.valueOf then
                    // parses; a non-numeric id throws NumberFormatException, which the
                    // JSONException handler below does not catch.
                    lEntry.mID = Long.valueOf(lJsonObject.getString("id"));
                }

                // Get the "expiry_date" attribute from the JSON
                if (lJsonObject.has("expiry_date")) {
                    lEntry.mExpiryDate = lJsonObject.getString("expiry_date");
                }

                // Get the "license_id" attribute from the JSON
                if (lJsonObject.has("license_id")) {
                    lEntry.mLicenseID = lJsonObject.getString("license_id");
                }


                // Get the "secret_code" attribute from the JSON
                if (lJsonObject.has("secret_code")) {
                    lEntry.mSecretCode = Long.valueOf(lJsonObject.getString("secret_code"));
                }


                // Get the "name" attribute from the JSON
                if (lJsonObject.has("name")) {
                    lEntry.mName = lJsonObject.getString("name");
                }

                lEntry.mValid = true;
            }

            catch (JSONException e) {
                e.printStackTrace();
            }

            // The cursor moves on even after a JSONException, so one malformed element yields an
            // invalid entry instead of stalling the loop.
            mActiveJsonItem++;
        }

        return lEntry;
    }
}
