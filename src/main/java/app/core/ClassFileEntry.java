/*
 * Represents one loaded Java class together with the header read from its annotations. The Factory
 * reads that header first through a HeaderReader and declines classes that have none. The entry
 * then answers location and class-id queries from the class, returns the stored header as its
 * encoder, and forwards annotation and member visits to ClassStructure. Identity rests on the
 * class object alone.
 */
package app.core;

public final class ClassFileEntry implements SessionChannel {

    public static final Factory factory = new Factory();

    public final Class<?> javaClass;

    public final ClassHeader metadata;

    public ClassFileEntry(Class<?> javaClass, ClassHeader metadata) {
        this.javaClass = javaClass;
        this.metadata = metadata;
    }

    public final Class<?> getJavaClass() {
        return javaClass;
    }

    @Override
    public String getLocation() {
        // Builds a path from the binary name, so a.b.Outer$Inner becomes a/b/Outer$Inner.class;
        // only dots are turned into slashes.
        String name = javaClass.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return StringReplacer.replace(name, '.', '/', false, 4, null) + ".class";
    }

    /**
     * The byte array argument is not used; only the visitor is passed on. The same holds for
     * receive below.
     */
    @Override
    public void send(SessionChannel.Handler2 jSANComponentCreator, byte[] fileKey) {
        Intrinsics.checkNotNullParameter(jSANComponentCreator, "visitor");
        ClassStructure.INSTANCE.loadClassAnnotations(javaClass, jSANComponentCreator);
    }

    @Override
    public ClassId getDecoder() {
        return ReflectClassIds.getClassId(javaClass);
    }

    @Override
    public void receive(SessionChannel.Receiver protocolFactory, byte[] bArr) {
        Intrinsics.checkNotNullParameter(protocolFactory, "visitor");
        ClassStructure.INSTANCE.visitMembers(javaClass, protocolFactory);
    }

    @Override
    public ClassHeader getEncoder() {
        return metadata;
    }

    @Override
    public int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public String toString() {
        return ClassFileEntry.class.getName() + ": " + javaClass;
    }

    /**
     * Two entries for the same class are equal even if their headers differ, which matches
     * hashCode.
     */
    @Override
    public boolean equals(Object entry) {
        return (entry instanceof ClassFileEntry) && Intrinsics.areEqual(javaClass, ((ClassFileEntry) entry).javaClass);
    }

    public static final class Factory {
        // Returns null when the class carries no readable header.
        public final ClassFileEntry fromClass(Class<?> javaClass) {
            Intrinsics.checkNotNullParameter(javaClass, "klass");
            HeaderReader burstingFileVisitor = new HeaderReader();
            ClassStructure.INSTANCE.loadClassAnnotations(javaClass, burstingFileVisitor);
            ClassHeader annotation = burstingFileVisitor.createHeader();
            if (annotation == null) {
                return null;
            }
            return new ClassFileEntry(javaClass, annotation);
        }
    }
}
