/*
 * Resolves classes through the ClassLoader it is given. findClassRequest turns the request's class
 * id into a Java binary name, loads it, and wraps the class, returning null when the loader yields
 * none. findClass wraps the FqName in a ReflectionClass without loading anything and ignores its
 * flag, while getPackageFiles returns null.
 */
package app.core;

import java.util.Set;

public final class ClassLoaderModuleResolver implements ClassFinder {
    public final ClassLoader classLoader;

    public ClassLoaderModuleResolver(ClassLoader classLoader) {
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        this.classLoader = classLoader;
    }

    @Override // app.core.ClassFinder
    public app.core.KotlinClass findClass(FqName fqName, boolean flag) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return new ReflectionClass(fqName);
    }

    @Override // app.core.ClassFinder
    public Set getPackageFiles(FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        return null;
    }

    @Override // app.core.ClassFinder
    public ClassMetadata findClassRequest(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        ClassId classId = request.getClassId();
        FqName packageFqName = classId.getPackageFqName();
        // Nested classes are loaded by their binary name, so '.' separators become '$'
        String javaClassName = StringsKt.replace$default(classId.getRelativeClassName().asString(), '.', '$', false, 4, null);
        // Example: package a.b with relative name Outer.Inner gives a.b.Outer$Inner; in the root
        // package no prefix or dot is added, giving Outer$Inner.
        String className = packageFqName.isRoot() ? javaClassName : packageFqName.asString() + "." + javaClassName;
        Class cls = ClassLoaderUtils.loadClassOrNull(this.classLoader, className);
        if (cls != null) {
            return new ReflectionClassResult(cls);
        }
        return null;
    }
}
