/*
 * Parameter holder that seeds its values from an optional factory. Requests for SavedStateHandle
 * are answered from the creation extras instead of from those values. Both lookup methods check
 * the requested class first and hand any other type to the parent.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.List;

public final class SavedStateViewModelFactory extends ParametersHolder {

    public final CreationExtras extras;

    public SavedStateViewModelFactory(Function0 factory, CreationExtras extras, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 of mask drops the factory, so the values start as an empty list.
        this((mask & 1) != 0 ? null : factory, extras);
    }

    // Copies the values of the holder made by the factory, or starts with an empty list
    private static List initialValues(Function0 factory) {
        List mutableValues;
        ParametersHolder parametersHolder = factory != null ? (ParametersHolder) factory.invoke() : null;
        List values = parametersHolder != null ? parametersHolder.getValues() : null;
        return (values == null || (mutableValues = ListUtils3.toMutableList(values)) == null) ? new ArrayList() : mutableValues;
    }

    @Override
    public Object elementAt(int i, KClass clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (Intrinsics.areEqual(clazz, Reflection.getOrCreateKotlinClass(SavedStateHandle.class))) {
            // A new handle is built from extras on every such request; nothing is cached.
            return SavedStateHandleSupport.createSavedStateHandle(this.extras);
        }
        return super.elementAt(i, clazz);
    }

    @Override
    public Object getOrNull(KClass clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (Intrinsics.areEqual(clazz, Reflection.getOrCreateKotlinClass(SavedStateHandle.class))) {
            // Same SavedStateHandle shortcut as elementAt, so both lookup paths agree for that
            // type.
            return SavedStateHandleSupport.createSavedStateHandle(this.extras);
        }
        return super.getOrNull(clazz);
    }

    public SavedStateViewModelFactory(Function0 factory, CreationExtras extras) {
        // initialValues runs before extras is checked, so the factory is invoked even when the
        // constructor then throws on a null extras.
        super(initialValues(factory), null, 2, null);
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.extras = extras;
    }
}
