/*
 * Search result for a session, tagged with SearchKeys.SESSION, which adds value equality over the
 * session id and name on top of FtsResult's own equals and hashCode.
 */
package app.core

class SessionFtsResult(val sessionId: String, val sessionName: String) :
    FtsResult(sessionId, sessionName, SearchKeys.SESSION) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SessionFtsResult

        if (sessionId != other.sessionId) return false
        if (sessionName != other.sessionName) return false

        return true
    }

    /**
     * Combines the parent hash with both fields using the multiplier 31, so objects that are equal
     * under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + sessionName.hashCode()
        return result
    }

    override fun toString(): String =
        "SessionFtsResult(sessionId='$sessionId', sessionName='$sessionName')"
}
