/*
 * Resolves class ids and class metadata to binary class results by loading them through one
 * supplied class loader. It also serves package resources from its own cache, but only for
 * packages under a fixed prefix. Both resolve methods reduce their input to a name string and end
 * in findClassByName, which returns null whenever nothing is found.
 */
package app.core;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finds classes through the given class loader.
 */
public final class ClassLoaderClassFinder implements ClassResolver {

    public final ClassLoader classLoader;
    /**
     * Created per instance; in this class only findPackageStream reads from it.
     */
    public final ClassCache cache;

    public ClassLoaderClassFinder(ClassLoader classLoader) {
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        this.classLoader = classLoader;
        this.cache = new ClassCache();
    }

    @Override
    public ResolveResult resolveFromClassId(ClassId classId, MetadataVersion metadataVersion) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        return findClassByName(ClassNames.toBinaryName(classId));
    }

    @Override
    public ResolveResult resolveFromFile(ClassMetadata javaClass, MetadataVersion metadataVersion) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        FqName fqName = javaClass.getFqName();
        if (fqName != null) {
            String name = fqName.asString();
            if (name != null) {
                return findClassByName(name);
            }
        }
        // A missing qualified name, or one without a string form, gives no result instead of an
        // exception.
        return null;
    }

    @Override
    public InputStream findPackageStream(FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        // A package outside the prefix gets null without touching the cache.
        return packageFqName.startsWith(DependencyContainer.PACKAGE_PREFIX)
                ? this.cache.open(ResourceLocator.packageDirectory.toPath(packageFqName))
                : null;
    }

    public final ResolveResult findClassByName(String name) {
        Class clazz;
        try {
            clazz = this.classLoader.loadClass(name);
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException becomes a miss; any other error raised while loading the
            // class propagates to the caller.
            clazz = null;
        }
        if (clazz != null) {
            ClassFileEntry entry = ClassFileEntry.factory.fromClass(clazz);
            // A loaded class can still yield no entry, and that case is reported as null, the same
            // as a missing class.
            if (entry != null)
                return new ResolveResult.FoundBinaryResult(entry, null, 2, null);
        }
        return null;
    }
}
