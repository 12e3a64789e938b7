/*
 * Adapts a MeetingHandler to the Action interface: invoke passes the stored handler to
 * MeetingHandler.handle and returns its result.
 */
package app.core;

public class MeetingActionWrapper implements Action {
    public final MeetingHandler meetingHandler;

    public MeetingActionWrapper(MeetingHandler meetingHandler) {
        this.meetingHandler = meetingHandler;
    }

    @Override
    public Object invoke() {
        return MeetingHandler.handle(meetingHandler);
    }
}
