/*
 * Reads server parameters and sends an Android version string in the path, to which the server
 * answers with an Integer code.
 */
package net.norlanex.mwc.serveraccess;

import java.util.List;

import net.norlanex.mwc.serveraccess.restobjects.BonaParam;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

import retrofit.http.GET;
import retrofit.http.Path;

public interface BonaVersionService {

    @GET("/getParams")
    public BonaResponse<List<BonaParam>> getParams();

    @GET("/manageVersion/android/{version}")
    public BonaResponse<Integer> manageVersion(@Path("version") String version);

}
