package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BannerResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam;
import com.garvivan.mwcapp.serveraccess.restobjects.StaticSyncControlData;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The event's static files on the cloud host (BONA_CLOUD_URL + "event{eventId}/"): its params, its
 * banner, the static-sync control file and the sync files that control file names.
 */
public interface CloudEventApi {
    @GET("params.json")
    Call<List<BonaParam>> getParams();

    @GET("banner.json")
    Call<BannerResponse> getBanner();

    @GET("sync/control.json")
    Call<StaticSyncControlData> getStaticSyncControl();

    /** One sync file: an object keyed by SyncEntityType api name, each a StaticSyncEntityData. */
    @GET
    Call<JsonObject> getStaticSyncFile(@Url String file);
}
