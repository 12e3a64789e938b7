/*
 * Serializable event carrying a list of visitor contacts, set at construction and replaceable
 * through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadGetAllVisitorContactsEvent implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class structure, and changing
	 * the fields changes that identifier.
	 */
	private ArrayList<VisitorContact> visitorsContacts;

	/**
	 * Constructor.
	 * 
	 * @param visitorsContacts
	 */
	public UIThreadGetAllVisitorContactsEvent(
			ArrayList<VisitorContact> visitorsContacts) {
		super();
		this.visitorsContacts = visitorsContacts;
	}

	/**
	 * @return the visitorsContacts
	 */
	public ArrayList<VisitorContact> getVisitorsContacts() {
		// Gives back the stored list reference itself, not a copy.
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
