/*
 * Pairs a module descriptor with ModuleData for code loaded by one class loader. The companion's
 * create is the entry point. It runs RuntimeFactory.DEFAULT over that loader, takes the descriptor
 * from the built container, and wraps the built registry together with the same class finder in
 * ModuleData.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Holds the runtime module descriptor and its module data, built from a class loader.
 */

public final class RuntimeContext {
    public static final Companion Companion = new Companion(null);
    public final ModuleDescriptor descriptor;
    public final ModuleData moduleData;

    public RuntimeContext(ModuleDescriptor descriptor, ModuleData moduleData) {
        this.descriptor = descriptor;
        this.moduleData = moduleData;
    }

    public RuntimeContext(ModuleDescriptor moduleDescriptor, ModuleData moduleData2, DefaultConstructorMarker marker) {
        this(moduleDescriptor, moduleData2);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A new finder and a new factory build run on every call, and nothing is cached here, so
         * the returned context is the only handle to the result.
         */
        public final RuntimeContext create(ClassLoader classLoader) {
            Intrinsics.checkNotNullParameter(classLoader, "classLoader");
            ClassLoaderClassFinder classFinder = new ClassLoaderClassFinder(classLoader);
            RuntimeFactory.Builder builder = RuntimeFactory.DEFAULT;
            // Unit comes from the Kotlin standard library, so this is the loader of that library.
            // The check fails fast if the loader is null.
            ClassLoader libraryClassLoader = Unit.class.getClassLoader();
            Intrinsics.checkNotNullExpressionValue(libraryClassLoader, "getClassLoader(...)");
            // Classes are found through both the given loader and the loader of Unit, modules are
            // resolved through the given loader, and the descriptor name includes the loader's
            // toString().
            RuntimeFactory.Builder.Result result = builder.build(classFinder, new ClassLoaderClassFinder(libraryClassLoader), new ClassLoaderModuleResolver(classLoader), "runtime module for " + classLoader, ModuleErrorPolicy.DEFAULT, ModuleLookup.DEFAULT);
            ModuleDescriptor descriptor = result.getContainer().getDescriptor();
            Registry2 registry = result.getRegistry();
            // The ModuleData reuses classFinder, the finder over the given loader, not the one
            // over Unit's loader.
            return new RuntimeContext(descriptor, new ModuleData(registry, classFinder), null);
        }
    }

    public final ModuleDescriptor getDescriptor() {
        return this.descriptor;
    }

    /**
     * Delegates to the descriptor on each call, and nothing is stored here.
     */
    public final Visitable getDefaultTypes() {
        return this.descriptor.getVisitable();
    }

    public final ModuleData getModuleData() {
        return this.moduleData;
    }
}
