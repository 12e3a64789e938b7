/*
 * Looks up class data for a class id by walking the package parts registered under the id's
 * package name and asking each deserialized part's class data finder; the first non-null result is
 * returned, and null means no part had the class.
 */
package app.core;

import java.util.List;

public final class ClassResolver implements Provider3 {
    public final CacheOperations packageFragmentProvider;

    public ClassResolver(CacheOperations packageFragmentProvider) {
        NullChecks.checkParameter(packageFragmentProvider, "packageFragmentProvider");
        this.packageFragmentProvider = packageFragmentProvider;
    }

    @Override
    public ClassDataEntry provide(ClassIdentifier classId) {
        NullChecks.checkParameter(classId, "classId");
        for (PackagePart provider : (List<PackagePart>) PackageLookup.getParts(packageFragmentProvider, classId.getPackageName())) {
            // Parts of any other type are skipped, so list order decides which part answers when
            // several could.
            if (provider instanceof DeserializedPackagePart) {
                ClassDataEntry classData = ((DeserializedPackagePart) provider).getClassDataFinder().findClassData(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }

        return null;
    }
}
