/*
 * Extends BonaRequest with a Visa and the numeric id of a user; userId is a primitive long, so it
 * reads 0 until set.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import net.norlanex.mwc.entityobjects.Visa;

public class UpdateVisaRequest extends BonaRequest {
	Visa visa;
	long userId;

	public Visa getVisa() {
		return visa;
	}

	public void setVisa(Visa visa) {
		this.visa = visa;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
