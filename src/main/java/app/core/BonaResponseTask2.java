package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

public class BonaResponseTask2 extends AsyncTaskBase {

	public BonaResponse fetchCounters(Void... args) {
		return MwcmdcServer.getMwcServerCountersEx();
	}

	@Override
	public Object doInBackground(Object[] objArr) {
		// The argument array is cast to Void[]; fetchCounters never reads it.
		return fetchCounters((Void[]) objArr);
	}
}
