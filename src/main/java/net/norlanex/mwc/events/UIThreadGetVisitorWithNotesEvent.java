/*
 * Serializable event holding a list of visitor contacts, supplied to the constructor and
 * replaceable through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadGetVisitorWithNotesEvent implements Serializable {

	/**
	 * The caller's list is stored without copying, so the sender and receivers share the same
	 * instance and see each other's changes.
	 */
	private ArrayList<VisitorContact> visitorList;

	/**
	 * @param visitorList
	 */
	public UIThreadGetVisitorWithNotesEvent(
			ArrayList<VisitorContact> visitorList) {
		super();
		this.visitorList = visitorList;
	}

	/**
	 * @return the visitorList
	 */
	public ArrayList<VisitorContact> getVisitorList() {
		return visitorList;
	}

	/**
	 * @param visitorList
	 *            the visitorList to set
	 */
	public void setVisitorList(ArrayList<VisitorContact> visitorList) {
		this.visitorList = visitorList;
	}

}
