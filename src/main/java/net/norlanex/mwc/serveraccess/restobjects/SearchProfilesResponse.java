/*
 * Pairs one page of Visitor objects with a total count in a serializable bean.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;
import java.util.List;

import net.norlanex.mwc.entityobjects.Visitor;

/**
 * Answer of /profiles: one page of visitors and the total number of matches.
 */
public class SearchProfilesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Visitor> result;
    /**
     * The total across all pages, so it can exceed result.size(): with 45 matches and 20 per page,
     * count is 45 while each page holds at most 20.
     */
    private int count;

    public SearchProfilesResponse() {
    }

    public List<Visitor> getResult() {
        return result;
    }

    public void setResult(List<Visitor> result) {
        this.result = result;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
