/*
 * Serializable event wrapping a list of visitor contacts, passed to the constructor and
 * replaceable through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadGetDiscoverVisitorContactsEvent implements Serializable {

	/**
	 * The class declares no serialVersionUID, so the serialization identifier is derived from the
	 * class's shape and shifts whenever its members change.
	 */
	private ArrayList<VisitorContact> visitorsContacts;

	/**
	 * Constructor.
	 * 
	 * @param visitorsContacts
	 */
	public UIThreadGetDiscoverVisitorContactsEvent(
			ArrayList<VisitorContact> visitorsContacts) {
		super();
		this.visitorsContacts = visitorsContacts;
	}

	/**
	 * @return the visitorsContacts
	 */
	public ArrayList<VisitorContact> getVisitorsContacts() {
		// Returns the held list directly, so receiver edits reach every holder.
		return visitorsContacts;
	}

	/**
	 * @param visitorsContacts
	 *            the visitorsContacts to set
	 */
	public void setVisitorsContacts(ArrayList<VisitorContact> visitorsContacts) {
		this.visitorsContacts = visitorsContacts;
	}

}
