/*
 * Value object describing an annotation as a class name plus a map of named arguments, with
 * equality, hashing and an annotation-style text form. toString turns the map into a list of pairs
 * and joins them through a formatter. formatKeyValue renders one pair as a name-equals-value
 * fragment.
 */
package app.core;

import java.util.Map;

public final class AnnotationModel {

    public final String className;

    public final Map arguments;

    public AnnotationModel(String className, Map<String, ? extends AnnotationArgument> arguments) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.className = className;
        this.arguments = arguments;
    }

    public static CharSequence formatArgument(ObjectPair pair) {
        return formatKeyValue(pair);
    }

    /**
     * Unpacks the pair as a String name and an AnnotationArgument value, so a pair holding other
     * types fails the cast. Example: a pair of "size" and v gives "size = " followed by v's
     * toString.
     */
    public static final CharSequence formatKeyValue(ObjectPair pair) {
        Intrinsics.checkNotNullParameter(pair, "<destruct>");
        String name = (String) pair.getFirst();
        AnnotationArgument value = (AnnotationArgument) pair.getSecond();
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(" = ");
        sb.append(value);
        return sb.toString();
    }

    public boolean equals(Object object) {
        if (this != object) {
            return ((object instanceof app.core.AnnotationModel) && Intrinsics.areEqual(this.className, ((app.core.AnnotationModel) object).className) && Intrinsics.areEqual(this.arguments, ((app.core.AnnotationModel) object).arguments));
        }
        return true;
    }

    /**
     * Computes 31 × the className hash plus the arguments' hash, so it agrees with equals, which
     * compares the same two fields.
     */
    public int hashCode() {
        String str = this.className;
        return this.arguments.hashCode() + ((str != null ? str.hashCode() : 0)
                * 31);
    }

    /**
     * Produces '@', the class name, then the argument entries in parentheses, each rendered by
     * AnnotationArgumentFormatter.
     */
    public String toString() {
        String joined = SetUtils.joinToString$default(MapUtils.toPairList(this.arguments),
                null, null, null, 0, null, AnnotationArgumentFormatter.INSTANCE, 31, null);
        StringBuilder sb = new StringBuilder();
        sb.append('@');
        sb.append(this.className);
        sb.append('(');
        sb.append(joined);
        sb.append(')');
        return sb.toString();
    }
}
