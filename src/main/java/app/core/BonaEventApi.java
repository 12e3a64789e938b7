package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BooleanResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.util.List;

import app.core.M51;
import app.core.TI2;
import app.core.aE;
import app.core.qM2;

/**
 * Each {name} in a path is filled from the qM2 parameter of the same name. getParams and
 * reportSync use paths without a leading slash, unlike the event routes.
 */
public interface BonaEventApi {
	@M51("getParams")
	aE<BonaResponse<List<BonaParam>>> getParams();

	@M51("/event/v1/android/downloadableEvents")
	aE<BonaResponse<List<DownloadableEvent>>> getDownloadableEvents();

	@TI2("/event/v1/android/{bonaEventId}/dailyCheckIn/{deviceId}")
	aE<BonaResponse<BooleanResponse>> dailyCheckIn(@qM2("bonaEventId") Long bonaEventId, @qM2("deviceId") String deviceId);

	@M51("reportSync/{deviceId}/{status}")
	aE<BonaResponse<Boolean>> reportSync(@qM2("deviceId") String deviceId, @qM2("status") String status);
}
