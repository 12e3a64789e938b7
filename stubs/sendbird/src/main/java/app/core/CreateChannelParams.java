// Stand-in for the Sendbird Chat SDK (not served by any registry): what a group channel is created
// with. A distinct channel is found again by its members instead of being made twice.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CreateChannelParams {
    private List<String> userIds = new ArrayList<>();
    private boolean distinct;
    private String name;

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = new ArrayList<>(userIds);
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
