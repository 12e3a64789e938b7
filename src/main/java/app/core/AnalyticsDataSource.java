/*
 * Callback contract for receiving data payloads, screen status updates and plain text.
 */
package app.core;

public interface AnalyticsDataSource {

    public void onDataReceived(DataPayload data);

    public void onStatusReceived(AnalyticsScreenData status);

    public void onTextReceived(String text);
}
