package app.core;

/**
 * A building of the venue by name (a row of BuildingDao's building names query).
 */
public class BuildingName {
    private final long id;
    private final String name;

    public BuildingName(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
