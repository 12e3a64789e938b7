/*
 * Provides a singleton Binding whose getResult delegates to Binding.Helpers.resolveContainerType
 * and whose toString returns a fixed string. The attributes, source and type getters each throw
 * IllegalStateException through throwNoMethods. The KotlinNothingValueException after each of
 * those calls is never reached, because throwNoMethods always throws.
 */
package app.core;

import java.util.Map;

import kotlin.KotlinNothingValueException;

// Marker descriptor: only its presence matters, its members must not be used.
public final class EnhancedTypeDescriptor implements Binding {
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();

    public final Void throwNoMethods() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public QualifiedName getResult() {
        return Binding.Helpers.resolveContainerType(this);
    }

    @Override
    public Map getAttributes() {
        throwNoMethods();
        throw new KotlinNothingValueException();
    }

    @Override
    public SourceInfo getSource() {
        throwNoMethods();
        throw new KotlinNothingValueException();
    }

    @Override
    public TypeBase getType() {
        throwNoMethods();
        throw new KotlinNothingValueException();
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
