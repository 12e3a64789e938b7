/*
 * Enum of two string-coded kinds, with a reverse lookup from a code back to its constant.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ParentOrThread {
    PARENT("parent"),
    THREAD("thread");

    public static final Companion Companion = new Companion(null);
    public final String value;

    ParentOrThread(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegating constructor that takes a Kotlin marker and ignores it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans values() for an exact, case-sensitive match on value and falls back to THREAD when
         * none matches: "parent" gives PARENT, while "Parent" or "reply" gives THREAD.
         */
        public final ParentOrThread fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            ParentOrThread parentOrThread = null;
            for (ParentOrThread parentOrThread2 : ParentOrThread.values()) {
                if (Intrinsics.areEqual(parentOrThread2.getValue(), value)) {
                    parentOrThread = parentOrThread2;
                    break;
                }
            }
            return parentOrThread == null ? ParentOrThread.THREAD : parentOrThread;
        }
    }
}
