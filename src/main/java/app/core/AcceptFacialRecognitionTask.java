package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

/** Turns the attendee's facial recognition back on (SettingsActivity's switch, once confirmed). */
public class AcceptFacialRecognitionTask extends AsyncTaskBase<Void, Void, BonaResponse> {

	@Override
	protected BonaResponse runInBackground(Void... args) {
		return BonaClient.acceptFr();
	}
}
