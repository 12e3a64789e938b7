package app.core;

/**
 * An exhibitor found by the search: its id, name, stand (the code of its first location), logo and the search row it matched.
 */
public final class ExhibitorRecord {
    private final long id;
    private final String name;
    private final String stand;
    private final String logoUrl;
    private final long rowId;

    public ExhibitorRecord(long id, String name, String stand, String logoUrl, long rowId) {
        this.id = id;
        this.name = name;
        this.stand = stand;
        this.logoUrl = logoUrl;
        this.rowId = rowId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStand() {
        return stand;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getRowId() {
        return rowId;
    }
}
