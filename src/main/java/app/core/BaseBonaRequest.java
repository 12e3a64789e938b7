package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

/** Asks whether the attendee turned facial recognition down (its data is a FrIsRejectModel). */
public class BaseBonaRequest extends AsyncTaskBase<Void, Void, BonaResponse> {

	@Override
	protected BonaResponse runInBackground(Void... args) {
		return BonaClient.fetchFrRejected();
	}
}
