/*
 * Builds the resource name login_error_ plus the code, looks it up among the app's string
 * resources and returns that text, or the undefined_error string when getIdentifier returns 0.
 */
package net.norlanex.mwc.utils;

import android.content.Context;

import net.norlanex.mwc.R;

public class BonaErrors {

    public static String getErrorMessage(int errorCode, Context context) {

        String enumName = "login_error_" + errorCode;
        int id = context.getResources().getIdentifier(enumName, "string", context.getPackageName());
        String errorMessage = context.getString(R.string.undefined_error);
        if (id != 0) {//if this id exists, use its specific message.
            errorMessage = context.getString(id);
        }
        return errorMessage;
    }

}
