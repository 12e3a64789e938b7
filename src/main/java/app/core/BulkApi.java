/*
 * Retrofit interface whose postBulk sends the given RequestBody by HTTP POST to the relative path
 * bulk.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BulkApi {
	@POST( "bulk")
	Call<BonaResponse<Object>> postBulk(@Body RequestBody body);

}
