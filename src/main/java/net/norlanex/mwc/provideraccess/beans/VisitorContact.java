/*
 * Pairs a Visitor with three flags as one Serializable object: whether the visitor is a contact,
 * whether there are notes, and the hasLinkedin flag.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

import net.norlanex.mwc.entityobjects.Visitor;

public class VisitorContact implements Serializable {

	private static final long serialVersionUID = -2944816859517589408L;

	private Visitor visitor;
	private boolean isContact;
	private boolean hasNotes;
	private boolean hasLinkedin;

	/**
	 * Leaves visitor null and all three flags false until the setters are called.
	 */
	public VisitorContact() {

	}

	public VisitorContact(Visitor visitor, boolean isContact, boolean hasNotes, boolean hasLinkedin) {
		// Stores the Visitor reference as given. Because Java serialization writes this field too,
		// a non-null Visitor that is not serializable makes writing fail with
		// NotSerializableException.
		this.visitor = visitor;
		this.isContact = isContact;
		this.hasNotes = hasNotes;
		this.hasLinkedin = hasLinkedin;
	}

	public Visitor getVisitor() {
		return visitor;
	}

	public void setVisitor(Visitor visitor) {
		this.visitor = visitor;
	}

	public boolean isContact() {
		return isContact;
	}

	public void setContact(boolean isContact) {
		this.isContact = isContact;
	}

	public boolean isHasNotes() {
		return hasNotes;
	}

	public void setHasNotes(boolean hasNotes) {
		this.hasNotes = hasNotes;
	}

	public boolean isHasLinkedin() {
		return hasLinkedin;
	}

	public void setHasLinkedin(boolean hasLinkedin) {
		this.hasLinkedin = hasLinkedin;
	}

}
