package app.core;

/**
 * Room type converters of the MWCDatabase DAOs: encrypted text columns and the point of interest type.
 */
public final class Converters {
    public String toStringValue(EncryptedString value) {
        return value.getValue();
    }

    public EncryptedString fromString(String value) {
        return new EncryptedString(value);
    }

    public PoiType toPoiType(String value) {
        return value == null ? null : PoiType.valueOf(value);
    }

    public String fromPoiType(PoiType type) {
        return type == null ? null : type.name();
    }
}
