/*
 * Wraps a required list of log requests as a value object: the constructor rejects null, and
 * equals, hashCode and toString depend on that list alone. equals accepts any ou and compares the
 * list with the other object's c(), so a different ou subclass holding an equal list also counts
 * as equal.
 */
package app.core;

import java.util.List;

public final class BatchedLogRequest extends ou {
    public final List logRequests;
    public BatchedLogRequest(List logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public List c() {
        return this.logRequests;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ou) {
            ou resultSet = (ou) o;
            return this.logRequests.equals(resultSet.c());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.logRequests.hashCode() ^ 1000003;
    }
}
