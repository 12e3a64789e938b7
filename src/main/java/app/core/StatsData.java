package app.core;

import java.io.Serializable;
import java.util.List;

/**
 * What the interest picker (MultipleInterestSelectionActivity) is opened with: its title, how many
 * interests may be picked, the analytics section, the parent interest and the interests already
 * chosen. Carried by ResultDestination.DataCommand.
 */
public final class StatsData implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String title;
    public final int max;
    public final String kpiScreen;
    public final Long parentId;
    public final List interests;

    public StatsData(String title, int max, String kpiScreen, Long parentId, List interests) {
        this.title = title;
        this.max = max;
        this.kpiScreen = kpiScreen;
        this.parentId = parentId;
        this.interests = interests;
    }
}
