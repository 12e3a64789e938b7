/*
 * Holds one app_literal row. The constructor order matches the column order LiteralDao_Impl binds
 * and reads, and with no setters a value changes only by building a new record.
 */
package app.core;

/**
 * A row of app_literal.
 */
public class LiteralRecord {
    private long id;
    private String literalKey;
    private String locale;
    private String literalValue;
    private String device;
    /**
     * bonaEventId is the column that both LiteralDao_Impl lookups filter on.
     */
    private long bonaEventId;

    public LiteralRecord(long id, String literalKey, String locale, String literalValue, String device, long bonaEventId) {
        this.id = id;
        this.literalKey = literalKey;
        this.locale = locale;
        this.literalValue = literalValue;
        this.device = device;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getLiteralKey() {
        return literalKey;
    }

    public String getLocale() {
        return locale;
    }

    public String getLiteralValue() {
        return literalValue;
    }

    public String getDevice() {
        return device;
    }

    public long getBonaEventId() {
        return bonaEventId;
    }
}
