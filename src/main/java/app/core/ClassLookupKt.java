/*
 * Two lookup helpers ask a resolver for a result, by class id or by Java class, each with a
 * metadata version, and unwrap it with a(). Both return null when the resolver returns nothing.
 */
package app.core;

public abstract class ClassLookupKt
{
    public static final Zy1 findClass(final Uy1 resolver, final gR classId, final gg2 metadataVersion) {
        // Each argument is passed with its parameter name to pp1.l before use.
        pp1.l((Object)resolver, "<this>");
        pp1.l((Object)classId, "classId");
        pp1.l((Object)metadataVersion, "metadataVersion");
        final Uy1.a result = resolver.a(classId, metadataVersion);
        if (result == null) {
            return null;
        }
        return result.a();
    }

    public static final Zy1 findJavaClass(final Uy1 resolver, final wq1 javaClass, final gg2 metadataVersion) {
        pp1.l((Object)resolver, "<this>");
        pp1.l((Object)javaClass, "javaClass");
        pp1.l((Object)metadataVersion, "metadataVersion");
        final Uy1.a result = resolver.b(javaClass, metadataVersion);
        if (result == null) {
            return null;
        }
        return result.a();
    }
}
