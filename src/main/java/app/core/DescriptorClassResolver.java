/*
 * Turns a class identifier into class data in two steps. It first locates the class through the
 * finder, passing the metadata version taken from the resolver's configuration. It then asks the
 * descriptor resolver to resolve what was found.
 */
package app.core;

public final class DescriptorClassResolver implements Provider3 {

    public final ClassResolver2 kotlinClassFinder;
    public final Registry2 deserializedDescriptorResolver;

    public DescriptorClassResolver(ClassResolver2 kotlinClassFinder, Registry2 deserializedDescriptorResolver) {
        RuntimeChecks.checkNotNullParameter(kotlinClassFinder, "kotlinClassFinder");
        RuntimeChecks.checkNotNullParameter(deserializedDescriptorResolver, "deserializedDescriptorResolver");
        this.kotlinClassFinder = kotlinClassFinder;
        this.deserializedDescriptorResolver = deserializedDescriptorResolver;
    }
    @Override
    public ClassData findClassData(ClassIdentifier classId) {
        RuntimeChecks.checkNotNullParameter(classId, "classId");
        // The metadata version comes from the components configuration at each call, so a
        // configuration change affects later lookups.
        SessionChannel findClass = ClassLookupKt.findClass(this.kotlinClassFinder, classId, this.deserializedDescriptorResolver.getComponents().getConfiguration().getMetadataVersion());
        // A class the finder cannot locate yields null rather than an exception.
        if (findClass==null) {
            return null;
        }
        RuntimeChecks.areEqual(findClass.getDecoder(), classId);
        return this.deserializedDescriptorResolver.resolveClass(findClass);
    }
}
