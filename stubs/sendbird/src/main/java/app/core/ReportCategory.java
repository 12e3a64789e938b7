// Stand-in for the Sendbird Chat SDK (not served by any registry): why a message is reported.
package app.core;

public enum ReportCategory {
    SUSPICIOUS("suspicious"),
    HARASSING("harassing"),
    SPAM("spam"),
    INAPPROPRIATE("inappropriate");

    private final String value;

    ReportCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
