/*
 * Holds the parameters of a profile search: the searching visitor's id, a random flag, an optional
 * keyword, paging numbers, a notes flag and two lists of numeric filters for roles and interests.
 * Only visitorId and random are primitives, so every other field can stay null when a caller sets
 * only some of them.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.util.List;

/**
 * Body of /profiles: random profiles, or a page filtered by keyword, notes, roles and interests.
 */
public class SearchProfilesRequest extends BonaRequest {

    private long visitorId;
    private boolean random;
    private String keyword;
    /**
     * Boxed Integer, so page and pageSize can be left null; unboxing either into an int without a
     * check throws NullPointerException.
     */
    private Integer page;
    private Integer pageSize;
    /**
     * A boxed Boolean, so its getter is named getNotes: JavaBeans introspection recognizes the is
     * prefix only for primitive boolean.
     */
    private Boolean notes;
    private List<Long> filterRole;
    private List<Long> filterInterests;

    public SearchProfilesRequest() {
    }

    public long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(long visitorId) {
        this.visitorId = visitorId;
    }

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Boolean getNotes() {
        return notes;
    }

    public void setNotes(Boolean notes) {
        this.notes = notes;
    }

    public List<Long> getFilterRole() {
        return filterRole;
    }

    public void setFilterRole(List<Long> filterRole) {
        this.filterRole = filterRole;
    }

    public List<Long> getFilterInterests() {
        return filterInterests;
    }

    public void setFilterInterests(List<Long> filterInterests) {
        this.filterInterests = filterInterests;
    }
}
