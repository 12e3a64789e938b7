// Stand-in for the event organiser's back end (stubs/backend): ends a call with an answer.
package standin.backend;

/**
 * Stand-in for the event organiser's back end: thrown by a route (or the token checks it calls)
 * to end the call with the given answer, such as a 401 for a bad token.
 */
public final class Refusal extends RuntimeException {
    final Reply reply;

    public Refusal(Reply reply) {
        super(null, null, false, false);
        this.reply = reply;
    }
}
