/*
 * Carries a profile search: a keyword, six lists of numeric filter ids, several optional yes-or-no
 * filters, paging and a random flag. The optional filters and paging are wrapper fields that start
 * null, but isNotes, isStartUp, isTeamMember, getPage and getPageSize return primitives and so
 * unbox them. Each of those getters throws NullPointerException unless its setter ran first.
 * getBlocked and getSdg return the wrapper and are null when unset.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.List;

public class SearchProfilesRequest extends BonaRequest {
    private Boolean blocked;
    private List<Long> filterAreaOfResponsability;
    private List<Long> filterCompanyMainActivity;
    private List<Long> filterCountries;
    private List<Long> filterEventRegister;
    private List<Long> filterInterests;
    private List<Long> filterJobFunction;
    private Boolean isTeamMember;
    private String keyword;
    private Boolean notes;
    /**
     * Null until set; the int getters below unbox these, so set both before reading either.
     */
    private Integer page;
    private Integer pageSize;
    /**
     * The only primitive among the options, so it reads false on a new request without any setter
     * call.
     */
    private boolean random;
    private Boolean sdg;
    private Boolean startUp;

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public List<Long> getFilterAreaOfResponsability() {
        return filterAreaOfResponsability;
    }

    public List<Long> getFilterCompanyMainActivity() {
        return filterCompanyMainActivity;
    }

    public List<Long> getFilterCountries() {
        return filterCountries;
    }

    public List<Long> getFilterEventRegister() {
        return filterEventRegister;
    }

    public List<Long> getFilterInterests() {
        return filterInterests;
    }

    public List<Long> getFilterJobFunction() {
        return filterJobFunction;
    }

    /**
     * Unboxes the Boolean notes field, which is null on a new request, so call setNotes first or
     * this throws NullPointerException.
     */
    public boolean isNotes() {
        return notes;
    }

    /**
     * Same unboxing rule as isNotes: setStartUp must run before this is read.
     */
    public boolean isStartUp() {
        return startUp;
    }

    public void setStartUp(boolean startUp) {
        this.startUp = startUp;
    }

    /**
     * Reads the isTeamMember field, which the setter below fills; it throws NullPointerException
     * if called first.
     */
    public boolean isTeamMember() {
        return isTeamMember;
    }

    public void setIsTeamMember(boolean isTeamMember) {
        this.isTeamMember = isTeamMember;
    }

    /**
     * Takes a primitive, so once called, notes can no longer go back to null through this class.
     */
    public void setNotes(boolean notes) {
        this.notes = notes;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Unboxes page; for example, after setPage(2) it returns 2, but before any setPage call it
     * throws NullPointerException.
     */
    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Boolean getSdg() {
        return sdg;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public void setFilterAreaOfResponsability(List<Long> filterAreaOfResponsability) {
        this.filterAreaOfResponsability = filterAreaOfResponsability;
    }

    public void setFilterCompanyMainActivity(List<Long> filterCompanyMainActivity) {
        this.filterCompanyMainActivity = filterCompanyMainActivity;
    }

    public void setFilterCountries(List<Long> filterCountries) {
        this.filterCountries = filterCountries;
    }

    public void setFilterEventRegister(List<Long> filterEventRegister) {
        this.filterEventRegister = filterEventRegister;
    }

    public void setFilterInterests(List<Long> filterInterests) {
        this.filterInterests = filterInterests;
    }

    public void setFilterJobFunction(List<Long> filterJobFunction) {
        this.filterJobFunction = filterJobFunction;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSdg(Boolean sdg) {
        this.sdg = sdg;
    }
}
