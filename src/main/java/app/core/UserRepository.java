/*
 * Contract for a user store: it looks users up by id or in bulk, upserts lists of users under a
 * UserUpsertType, reports whether it is open and can be cleared. The nested helper implements the
 * default-argument form of upsertUsers.
 */
package app.core;

import com.sendbird.android.user.User;

import java.util.List;

public interface UserRepository {

    void clear();

    abstract class FlowCollectorImpl {
        // Falls back to MEMORY_AND_DB when the second argument was left out
        public static List upsertUsers$default(UserRepository userRepository, List list, UserUpsertType userUpsertType, int i, Object obj) {
            // A non-null last argument is rejected with UnsupportedOperationException before the
            // mask is checked.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: upsertUsers");
            } else if ((i & 2) != 0) {
                return userRepository.upsertUsers(list, UserUpsertType.MEMORY_AND_DB);
            } else {
                return userRepository.upsertUsers(list, userUpsertType);
            }
        }
    }

    User getUser(String userId);

    List getUsersWithPolicy(List list, UserUpsertType userUpsertType);

    boolean isOpen();

    List upsertUsers(List list, UserUpsertType userUpsertType);

    List getUsers(List list);
}
