package core;

/**
 * The screens that show an entity's interests; the key names the screen when an interest is
 * picked there.
 */
public enum InterestTypes {
    Speakers("speakers");

    private final String key;

    InterestTypes(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
