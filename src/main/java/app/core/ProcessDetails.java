/*
 * Value record describing one process: its name, process id, importance and whether it is the
 * default process. Equality, hashing and the text form cover all four fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessDetails {

    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        // Only the name is checked; pid and importance accept any int, including negative values.
        Intrinsics.checkNotNullParameter(processName, "processName" );

        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public final int getImportance() {
        return importance;
    }

    public final int getPid() {
        return pid;
    }

    public final String getProcessName() {
        return processName;
    }

    public final boolean isDefaultProcess() {
        return isDefaultProcess;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails other = (ProcessDetails) obj;
        if (!Intrinsics.areEqual(this.processName, other.processName)) {
            return false;
        }
        if (this.pid != other.pid) {
            return false;
        }
        if (this.importance != other.importance) {
            return false;
        }
        if (this.isDefaultProcess != other.isDefaultProcess) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four fields with multiplier 31 in declaration order, counting true as 1 and
        // false as 0, and wraps on int overflow. For example, name hash h, pid 5, importance 100
        // and true give ((h*31 + 5)*31 + 100)*31 + 1.
        return (((((this.processName.hashCode() * 31) + Integer.hashCode(this.pid)) * 31) +
                Integer.hashCode(this.importance)) * 31) + (this.isDefaultProcess ? 1 : 0);
    }

    public String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", " +
                "importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ")";
    }
}
