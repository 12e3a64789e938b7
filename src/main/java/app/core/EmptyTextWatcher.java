package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * No-op TextWatcher: subclasses override only the callbacks they need.
 */
public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.l(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.l(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.l(s, "s");
    }
}
