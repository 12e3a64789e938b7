package com.telmeno.naomicroservice.analyticsuploader.controllers;

import android.util.Log;

import com.telmeno.naomicroservice.helpers.PrefHelper;
import com.telmeno.naomicroservice.models.GlobalAlgoParams;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the user id in preferences and decides when it must be replaced, based on the
 * USERID_PERIOD parameter in hours.
 */
public class UserManager {

    /**
     * A USERID_PERIOD of -1 or less means the id never expires.
     */
    private static final int UNLIMITED_USER_ID_FLAG = -1;
    private static PrefHelper preferences = PrefHelper.instance();

    private static final UserManager instance = new UserManager();

    public static final UserManager instance() {
        return instance;
    }

    /**
     * Checks if the user needs to retrieve a new unique user id depending on the period defined in the global algorithm parameters;
     * @param dateOfDetection this time allow the function to simulate different period to regenarate the user id
     * @return true if still need to regenerate a new user id
     */
    public Boolean needRenewal(Date dateOfDetection) {
        int periodOfUniqueUserId = GlobalAlgoParams.instance().getInt("USERID_PERIOD");
        Boolean canRegenerate = false;

        // The period is in hours, so 24 gives 86400 seconds; a period of 0 asks for renewal at
        // every check.
        if (periodOfUniqueUserId > UNLIMITED_USER_ID_FLAG) {
            String userIdGenerationDateFromPrefsString = preferences.getString("user_id_gen_date");
            // Must stay the same pattern that saveUserId writes; both sides use the default time
            // zone.
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date userIdGenerationDateFromPref = formattedDate.parse(userIdGenerationDateFromPrefsString);
                long diffInSeconds = (dateOfDetection.getTime() - userIdGenerationDateFromPref.getTime()) / 1000;

                if (diffInSeconds >= (periodOfUniqueUserId * 60 * 60)) {
                    canRegenerate = true;
                }

            } catch (ParseException e) {
                Log.e(getClass().getName(), e.getMessage());
            }

        }
        return canRegenerate;
    }

    /**
     * Generates the new userID
     *
     * @param newGenerationDate the used date to generate the userId
     * @return the new generated userID
     */
    public String generateUniqueUserId(Date newGenerationDate) {
        String uniqueID = null;
        SecureRandom prng = null;
        try {
            prng = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
        if (prng != null) {
            // The current time in hex followed by a random number from 0 to 9998 without padding,
            // so the id length varies.
            uniqueID = Long.toHexString(System.currentTimeMillis()) + prng.nextInt(9999);
        }
        // If SHA1PRNG is unavailable the id is null, nothing is saved and null is returned.
        saveUserId(uniqueID, newGenerationDate);
        return uniqueID;
    }

    /**
     * Retrieves the user id out of the preferences
     *
     * @return retrieved user id
     */
    public String getUserId() {
        return preferences.getString("user_id");
    }

    /**
     * Save the user id in the preferences
     *
     * @param userId             the user id
     * @param newGenerationDate the generation date
     */
    private void saveUserId(String userId, Date newGenerationDate) {
        // A null id leaves both the previous id and its generation date untouched.
        if (userId != null) {
            preferences.put("user_id", userId);
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String userIdGenerationDateToSave = formattedDate.format(newGenerationDate);
            preferences.put("user_id_gen_date", userIdGenerationDateToSave);
        }
    }
}
