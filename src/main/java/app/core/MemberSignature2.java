/*
 * Value type pairing a member name with a descriptor string. Two instances are equal when both
 * fields match, and the hash is name hash times 31 plus descriptor hash, consistent with that
 * equality. toString joins the two with no separator, so name "get" and descriptor "()I" print as
 * "get()I".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MemberSignature2 extends SignatureBase {
    public final String name;
    public final String descriptor;

    public MemberSignature2(String name, String descriptor) {
        super(null);
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    public String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MemberSignature2)) {
            return false;
        } else {
            MemberSignature2 that = (MemberSignature2)other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.descriptor, that.descriptor);
            }
        }
    }

    public int hashCode() {
        return this.name.hashCode() * 31 + this.descriptor.hashCode();
    }

    public String toString() {
        return this.getName() + this.getDescriptor();
    }
}
