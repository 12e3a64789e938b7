package app.core;

import com.google.firebase.FirebaseApp;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthInstanceKt {

    /**
     * defaults is only null-checked; the result is always FirebaseApp.getInstance().
     */
    public static final FirebaseApp getAuth(Defaults2 defaults) {
        Intrinsics.checkNotNullParameter(defaults, "<this>");
        FirebaseApp instance = FirebaseApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }

}
