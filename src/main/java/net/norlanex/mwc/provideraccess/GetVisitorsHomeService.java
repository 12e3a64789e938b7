package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.exceptions.UnInitializedException;

public interface GetVisitorsHomeService {
    void setContext(Context context);
    void getVisitorContacts(boolean onlyMyContacts) throws UnInitializedException;
    void getVisitorsWithNotes() throws UnInitializedException;
    void toggleContact(Visitor visitor) throws UnInitializedException;
    /**
     * getVisitorById declares no UnInitializedException, unlike the other lookups here.
     */
    void getVisitorById(long id);
    /**
     * This overload adds inviteOnLinkedin, and both toggleContact forms take a Visitor, not an id.
     */
    void toggleContact(Visitor visitor, boolean inviteOnLinkedin) throws UnInitializedException;
}
