/*
 * Holds one setting's accessor, name, optional default value and optional value type, and returns
 * them through the FieldDescriptor getters. The mask constructor fills in defaults for the
 * arguments whose bits are set.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingDescriptor extends FieldDescriptor {

    public final Icon accessor;

    public final Object defaultValue;

    public final String name;

    public final ValueMatcher valueType;

    public SettingDescriptor(Icon accessor, String name, Object defaultValue, ValueMatcher valueType, int mask, DefaultConstructorMarker marker) {
        // Bit 2 takes the name from accessor.getName(), and bits 4 and 8 make the default value
        // and the value type null. accessor is dereferenced here before the main constructor's
        // check, so a null accessor fails in getName().
        this(accessor, (mask & 2) != 0 ? accessor.getName() : name, (mask & 4) != 0 ? null : defaultValue, (mask & 8) != 0 ? null : valueType);
    }

    @Override
    public Icon getConverter() {
        return this.accessor;
    }

    @Override
    public ValueMatcher getValueType() {
        return this.valueType;
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public SettingDescriptor(Icon accessor, String name, Object defaultValue, ValueMatcher valueType) {
        super();
        Intrinsics.checkNotNullParameter(accessor, "accessor");
        Intrinsics.checkNotNullParameter(name, "name");
        this.accessor = accessor;
        this.name = name;
        this.defaultValue = defaultValue;
        this.valueType = valueType;
    }
}
