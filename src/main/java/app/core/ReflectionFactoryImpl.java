/*
 * Builds reflection objects for classes, packages, types, properties, functions and lambdas. Class
 * and package lookups, and types of ClassRef classifiers, are delegated to ReflectionCache. Each
 * property and function wrapper is built from its reference's name, signature and bound receiver,
 * and is tied to an owner container chosen by ownerOf. Lambda rendering falls back to the
 * superclass whenever the lambda cannot be reflected to a function implementation.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public class ReflectionFactoryImpl extends ReflectionFactoryBase {
    /**
     * Any owner that is not a DeclarationContainerImpl, including a null owner since instanceof
     * fails on null, is replaced by LocalScopeIntrospector.INSTANCE.
     */
    public static DeclarationContainerImpl ownerOf(CallableRef callableRef) {
        DeclarationContainer owner = callableRef.getOwner();
        if (owner instanceof DeclarationContainerImpl) {
            return (DeclarationContainerImpl)owner;
        }
        return LocalScopeIntrospector.INSTANCE;
    }

    @Override
    public ReflectClass getOrCreateKotlinClass(Class jClass) {
        return ReflectionCache.getOrCreateClass(jClass);
    }

    @Override
    public DeclarationContainer getOrCreateKotlinPackage(Class jClass, String str) {
        // The string argument is not used, so the package is looked up by its class alone.
        return ReflectionCache.getOrCreatePackage(jClass);
    }

    @Override
    public ReflectType typeOf(ReflectClassifier clazz, List arguments, boolean isMarkedNullable) {
        // ClassRef classifiers are resolved through the cache using their plugin class. Any other
        // classifier is built directly by Classifiers with an empty list as its last argument.
        if (clazz instanceof ClassRef) {
            return ReflectionCache.createType(((ClassRef)clazz).getPluginClass(), arguments, isMarkedNullable);
        }
        return Classifiers.createType(clazz, arguments, isMarkedNullable, Collections.EMPTY_LIST);
    }

    @Override
    public ReflectProperty0 property1(PropertyRef0 reference) {
        // Every property and function wrapper below takes the same four values in the same order:
        // owner, name, signature and bound receiver.
        return new ReflectProperty0Impl(ownerOf(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public ReflectMutableProperty1 property0(MutablePropertyRef1 reference) {
        return new ReflectMutableProperty1Impl(ownerOf(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public ReflectMutableProperty0 mutableProperty0(MutablePropertyRef0 reference) {
        return new ReflectMutableProperty0Impl(ownerOf(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public ReflectProperty1 property2(PropertyRef1 reference) {
        return new ReflectProperty1Impl(ownerOf(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public ReflectFunction function(FunctionRef reference) {
        return new ReflectFunctionImpl(ownerOf(reference), reference.getName(), reference.getSignature(), reference.getBoundReceiver());
    }

    @Override
    public String renderLambdaToString(ArityFunction lambda) {
        // Rendering needs two steps to succeed: the lambda must reflect to a function, and that
        // function must be a ReflectFunctionImpl. If either step yields null, the superclass
        // rendering is used instead.
        ReflectFunction asFunction = LambdaReflection.reflect(lambda);
        if (asFunction != null) {
            ReflectFunctionImpl functionImpl = ReflectUtils.asFunctionImpl(asFunction);
            if (functionImpl != null) {
                return ReflectionRenderer.INSTANCE.renderLambda(functionImpl.getDescriptor());
            }
        }
        return super.renderLambdaToString(lambda);
    }

    @Override
    public String renderLambdaToString(LambdaBase lambda) {
        // The cast selects the overload above instead of recursing into this one.
        return this.renderLambdaToString((ArityFunction)lambda);
    }
}
