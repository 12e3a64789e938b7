/*
 * Holds a user id and an optional auth token as an immutable login command, passing null to the
 * session-command superclass. The user id is null-checked on construction and the token may be
 * null. Equality, hashing and the text form all go through the getters and use both fields.
 */
package app.core;

public final class ConnectingCommand extends SessionCommand implements LoginCommand {
    public final String userId;
    public final String authToken;

    public ConnectingCommand(String userId, String authToken) {
        super(null);
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public String getAuthToken() {
        return this.authToken;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectingCommand)) {
            return false;
        }
        ConnectingCommand connectingCommand = (ConnectingCommand) other;
        return Intrinsics.areEqual(getUserId(), connectingCommand.getUserId()) && Intrinsics.areEqual(getAuthToken(), connectingCommand.getAuthToken());
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the user id hash plus the token hash, and a null token adds 0; for
        // example, two commands with equal user ids and null tokens hash alike and compare equal.
        int iHashCode = getUserId().hashCode() * 31;
        String authToken = getAuthToken();
        return iHashCode + (authToken == null ? 0 : authToken.hashCode());
    }

    @Override
    public String toString() {
        return "ConnectingCommand(userId=" + getUserId() + ", authToken=" + getAuthToken() + ')';
    }
}
