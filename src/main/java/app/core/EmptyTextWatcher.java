/*
 * Abstract TextWatcher whose three callbacks only reject a null text argument, so subclasses
 * override just the callbacks they need.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        // Intrinsics throws if s is null. An override that skips super loses this check.
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
