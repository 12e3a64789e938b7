/*
 * Immutable holder of one profile_skill row: the row's id, the id of the profile that owns it and
 * the skill's name, all fixed at construction.
 */
package app.core;

/**
 * A row of profile_skill.
 */
public class ProfileSkill {
    private long id;
    private long ownerId;
    private String name;

    public ProfileSkill(long id, long ownerId, String name) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getName() {
        return name;
    }
}
