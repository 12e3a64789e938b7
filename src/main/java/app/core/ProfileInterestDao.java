package app.core;

import java.util.List;

/**
 * Data access of profile interests.
 */
public interface ProfileInterestDao {
    List<InterestModel> getInterests(long ownerId);
}
