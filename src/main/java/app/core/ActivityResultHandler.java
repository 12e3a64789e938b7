/*
 * Connects an AppCompatActivity to the AndroidX activity-result API. The constructor registers a
 * StartActivityForResult launcher, startActivity launches intents through it, and each result
 * reaches onResult as a success flag and the data Intent. onActivityResult is empty because
 * results arrive through the registered callback instead.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityStarter {
    public final ActivityResultLauncher launcher;

    public ActivityResultHandler(AppCompatActivity activity, final Function2 onResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        // AndroidX requires this registration before the activity reaches STARTED, so build this
        // object while the activity is being created.
        ActivityResultLauncher registerForActivityResult = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> deliverResult(onResult, result));
        this.launcher = registerForActivityResult;
    }

    public static final void deliverResult(Function2 onResult, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The callback gets the success flag first, then the possibly null data Intent.
        onResult.invoke(Boolean.valueOf(result.getResultCode() == Activity.RESULT_OK), result.getData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void startActivity(Intent intent, int requestCode, Bundle options) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // requestCode and options are not passed on; the result is delivered only to the onResult
        // given at construction.
        this.launcher.launch(intent);
    }
}
