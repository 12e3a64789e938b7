/*
 * Serializable event pairing a success flag with a visitor contact. The constructor sets both, and
 * each can be replaced through its setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadContactDetailEvent implements Serializable {
	private boolean isSuccess;
	/**
	 * Stored by reference and never checked, so it may be null, for example alongside a false
	 * success flag.
	 */
	private VisitorContact visitorContact;

	public UIThreadContactDetailEvent(boolean isSuccess,
			VisitorContact visitorContact) {
		super();
		this.isSuccess = isSuccess;
		this.visitorContact = visitorContact;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public VisitorContact getVisitorContact() {
		return visitorContact;
	}

	public void setVisitorContact(VisitorContact visitorContact) {
		this.visitorContact = visitorContact;
	}

}
