/*
 * Declares visitor note access. A note is read by visitor id but written through a Visitor object.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.exceptions.UnInitializedException;

public interface GetVisitorDetailService {
    void setContext(Context context) throws UnInitializedException;
    void getNote(long visId);
    void setNote(Visitor contacts, String note);
}
