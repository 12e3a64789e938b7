/*
 * Value object wrapping a JVM member signature string, with factories that build it from a field,
 * a method, or protobuf indices resolved through a string table. A field is encoded as its name,
 * '#' and its descriptor. A method is encoded as its name directly followed by its descriptor.
 * withIndex appends '@' and an index to an existing signature. Equality and hash depend only on
 * the string, so signatures built the same way from the same parts compare equal.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberSignature {
    public static final Factory Companion = new Factory(null);
    public final String signature;

    public MemberSignature(String signature2) {
        this.signature = signature2;
    }

    /**
     * The marker argument is ignored; it only gives the factories a distinct constructor to call.
     */
    public MemberSignature(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public final String getSignature() {
        return this.signature;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberSignature)) {
            return false;
        }
        return Intrinsics.areEqual(this.signature, ((MemberSignature) other).signature);
    }

    public int hashCode() {
        return this.signature.hashCode();
    }

    public String toString() {
        return "MemberSignature(signature=" + this.signature + ')';
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MemberSignature fromSignature(JvmSignature signature) {
            Intrinsics.checkNotNullParameter(signature, "signature");
            // Only the Field and Method subtypes are handled; any other JvmSignature throws
            // NoWhenBranchMatchedException.
            if (signature instanceof JvmSignature.Field) {
                JvmSignature.Field field = (JvmSignature.Field) signature;
                return create(field.getName(), field.getDesc());
            }
            else if (signature instanceof JvmSignature.Method) {
                JvmSignature.Method method = (JvmSignature.Method) signature;
                return fromNameAndDesc(method.getName(), method.getDesc());
            }
            else {
                throw new NoWhenBranchMatchedException();
            }
        }

        public final MemberSignature create(String name, String desc) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            // Example: name "count" with desc "I" gives "count#I".
            return new MemberSignature(name + '#' + desc, null);
        }

        public final MemberSignature fromProto(StringResources2 nameResolver, JvmProto.Member signature) {
            Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
            Intrinsics.checkNotNullParameter(signature, "signature");
            // The name and descriptor are looked up by index in the resolver, then joined in the
            // method form, with no separator.
            return fromNameAndDesc(nameResolver.getString(signature.getNameIndex()), nameResolver.getString(signature.getDescIndex()));
        }

        public final MemberSignature fromNameAndDesc(String name, String desc) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            // Example: name "run" with desc "()V" gives "run()V".
            return new MemberSignature(name + desc, null);
        }

        public final MemberSignature withIndex(MemberSignature signature, int index) {
            Intrinsics.checkNotNullParameter(signature, "signature");
            // Example: "run()V" with index 2 becomes "run()V@2"; applying it again appends a
            // second suffix.
            return new MemberSignature(signature.getSignature() + '@' + index, null);
        }
    }
}
