/*
 * Registers the device with a server once, pairing the Android ID with a random UUID kept in
 * private shared preferences. registerDevice reads or creates the UUID and starts
 * DeviceIdEquivalenceTask. onRegisterResult then sets a uuidSent flag only when the response
 * reports success, so later calls return early. After a failure, the next call sends again with
 * the same stored UUID.
 */
package app.core;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.UUID;

public final class DeviceIdentity {
    public static final DeviceIdentity INSTANCE = new DeviceIdentity();

    public static final String getAndroidId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static final void registerDevice(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences preferences = INSTANCE.getPreferences(context);
        // The server has already acknowledged this device, so nothing is sent again.
        if (preferences.getBoolean("uuidSent", false)) {
            return;
        }
        String androidId = getAndroidId(context);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null || StringsKt.isBlank(uuid)) {
            uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            // commit writes synchronously, so the new UUID is stored before the request starts and
            // a retry reuses it instead of generating another.
            preferences.edit().putString("uuid", uuid).commit();
            Log.d("OkHttp", "CREATING ID______________");
        } else {
            uuid = preferences.getString("uuid", null);
            Intrinsics.checkNotNull(uuid);
        }
        new DeviceIdEquivalenceTask(androidId, uuid, response -> onRegisterResult(preferences, (BonaResponse) response)).execute(new Void[0]);
    }

    public static final Unit onRegisterResult(SharedPreferences sharedPreferences, BonaResponse bonaResponse) {
        // A null or unsuccessful response leaves the flag unset, so registration is retried on the
        // next registerDevice call.
        if (bonaResponse != null && bonaResponse.isSuccess()) {
            sharedPreferences.edit().putBoolean("uuidSent", true).commit();
        }
        return Unit.INSTANCE;
    }

    public final SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MAIN_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
}
