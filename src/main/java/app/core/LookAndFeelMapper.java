package app.core;

import com.garvivan.mwcapp.domainentities.entities.EventLookAndFeel;

/**
 * An event's stored look (event_look_and_feel row) as the domain EventLookAndFeel. Null stays null.
 */
public final class LookAndFeelMapper {
    private LookAndFeelMapper() {
    }

    public static EventLookAndFeel toEntity(ColorInfoSource source) {
        if (source == null) {
            return null;
        }
        return new EventLookAndFeel(source.getId(), source.getHomeBannerLink(), source.getHomeHeaderColor(), source.getHomeWelcomeColor(),
                source.getDapBannerLink(), source.getMyJourneyBannerLink(), source.getBonaEventId(), source.getHeaderBackgroundLink());
    }
}
