package app.core;

import java.util.List;

/**
 * The DAO type of ProfileSkillDao (profile_skill), written from the query its implementation gives.
 */
public interface ProfileSkillQueries {
    List getSkills(long ownerId);
}
