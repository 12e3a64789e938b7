/*
 * Dagger factory that supplies a String derived from a Context. get() takes the Context from the
 * injected L13 provider and hands it to resolve, which passes the result of
 * ContextStrings.fromContext through QT2.d and casts it to String.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;
import app.core.L13;
import app.core.QT2;

public final class ContextStringProvider implements Factory<String> {
    public final L13 provider;

    public ContextStringProvider(L13 provider) {
        this.provider = provider;
    }

    public static ContextStringProvider create(L13 provider) {
        return new ContextStringProvider(provider);
    }

    public static String resolve(Context context) {
        return (String) QT2.d(ContextStrings.fromContext(context));
    }

    @Override
    public String get() {
        return resolve((Context) provider.get());
    }
}
