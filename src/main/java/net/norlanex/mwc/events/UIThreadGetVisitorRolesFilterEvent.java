/*
 * Serializable event carrying a list of visitor roles, set by the constructor and replaceable
 * through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.entityobjects.VisitorRole;

public class UIThreadGetVisitorRolesFilterEvent implements Serializable {

	/**
	 * Kept by reference with no null check, so an empty or null list passes through to receivers
	 * unchanged.
	 */
	private ArrayList<VisitorRole> visitorRoles;

	/**
	 * @param visitorRoles
	 */
	public UIThreadGetVisitorRolesFilterEvent(ArrayList<VisitorRole> visitorRoles) {
		super();
		this.visitorRoles = visitorRoles;
	}

	public ArrayList<VisitorRole> getVisitorRoles() {
		return visitorRoles;
	}

	public void setVisitorRoles(ArrayList<VisitorRole> visitorRoles) {
		this.visitorRoles = visitorRoles;
	}

}
