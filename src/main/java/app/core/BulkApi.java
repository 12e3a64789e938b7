package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import okhttp3.RequestBody;

public interface BulkApi {
	/**
	 * Posts the given body to the relative path bulk, returned as a Call2.
	 */
	@HttpPost( "bulk")
	Call2<BonaResponse<Object>> postBulk(@RuntimeMarker RequestBody body);

}
