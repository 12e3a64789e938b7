/*
 * Extends SourceProvider with channel access, event subscription and lifecycle calls.
 */
package app.core;

public interface ChannelHandle2 extends SourceProvider {

    ServiceImpl getChannel();

    void subscribe(MeetingCalendarEvent event);

    void start();

    void stop();

    void close();
}
