/*
 * A task holds one fixed attendee-search request in final fields set by its constructor.
 * doInBackground hands them all to BonaClient.searchProfiles in one call and returns the server's
 * BonaResponse. The varargs params are not read, so a different page or filter needs a new task.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import core.BonaClient;

/**
 * One page of the attendee search (BonaClient.searchProfiles) in the background. An unfiltered
 * search (no text, no filter) asks the back end for random attendees.
 */
public class SearchProfilesTask extends VarargsCommand<String, BonaResponse> {
    public final String query;
    public final int page;
    public final int pageSize;
    public final boolean notes;
    public final boolean blocked;
    public final List<Long> interestIds;
    public final List<Long> jobLevels;
    public final List<Long> companyIndustries;
    public final List<Long> areasOfResponsibility;
    public final Set<Long> regionIds;
    public final Set<Long> eventIds;
    public final boolean exhibitorRepresentative;
    public final boolean onlyStartups;
    /**
     * The caller sets filtered; it is not worked out from the other fields.
     */
    public final boolean filtered;

    public SearchProfilesTask(String query, int page, int pageSize, boolean notes, boolean blocked, List<Long> interestIds,
                              List<Long> jobLevels, List<Long> companyIndustries, List<Long> areasOfResponsibility,
                              Set<Long> regionIds, Set<Long> eventIds, boolean exhibitorRepresentative, boolean onlyStartups,
                              boolean filtered) {
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.notes = notes;
        this.blocked = blocked;
        this.interestIds = interestIds;
        this.jobLevels = jobLevels;
        this.companyIndustries = companyIndustries;
        this.areasOfResponsibility = areasOfResponsibility;
        this.regionIds = regionIds;
        this.eventIds = eventIds;
        this.exhibitorRepresentative = exhibitorRepresentative;
        this.onlyStartups = onlyStartups;
        this.filtered = filtered;
    }

    @Override
    public BonaResponse doInBackground(String... params) {
        // filtered is passed negated as the first argument. The region and event sets are copied
        // into lists in their iteration order. A null set throws NullPointerException in the
        // ArrayList constructor, so both sets must be given, even when empty.
        return BonaClient.searchProfiles(!filtered, query, page, pageSize, notes, blocked, interestIds, jobLevels,
                companyIndustries, areasOfResponsibility, new ArrayList<>(regionIds), new ArrayList<>(eventIds),
                exhibitorRepresentative, onlyStartups);
    }
}
