/*
 * Groups one ExhibitorRow with eight related lists passed to the constructor. All fields are
 * public and the lists are raw, so callers must cast their elements themselves. The list
 * references are stored as given, not copied, so later changes to the caller's lists show through.
 */
package app.core;

import java.util.List;

/**
 * An exhibitor row with the rows hanging off it: its downloadables, products, locations, sessions and interests.
 */
public final class Exhibitor {
    public final ExhibitorRow exhibitor;
    public final List cbaDownloadables;
    public final List downloadables;
    public final List cbaProducts;
    public final List products;
    public final List locations;
    public final List sessions;
    public final List sessionExhibitors;
    /**
     * Unlike the other fields it is not final, so setInterests or a direct assignment can replace
     * it after construction.
     */
    public List interests;

    public Exhibitor(ExhibitorRow exhibitor, List cbaDownloadables, List downloadables, List cbaProducts, List products,
            List locations, List sessions, List sessionExhibitors, List interests) {
        this.exhibitor = exhibitor;
        this.cbaDownloadables = cbaDownloadables;
        this.downloadables = downloadables;
        this.cbaProducts = cbaProducts;
        this.products = products;
        this.locations = locations;
        this.sessions = sessions;
        this.sessionExhibitors = sessionExhibitors;
        this.interests = interests;
    }

    public ExhibitorRow getExhibitor() {
        return exhibitor;
    }

    public List getInterests() {
        return interests;
    }

    public void setInterests(List interests) {
        this.interests = interests;
    }
}
