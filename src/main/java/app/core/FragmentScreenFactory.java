/*
 * Contract for building a ChatViewModelHolder from a Context and an argument Bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface FragmentScreenFactory {
    ChatViewModelHolder create(Context context, Bundle args);
}
