/*
 * Fetches raw resources from a maps host by a path inserted unencoded, as
 * DataApiService.getResource does.
 */
package de.calbezo.core.api;

import retrofit.client.Response;
import retrofit.http.EncodedPath;
import retrofit.http.GET;

public interface MapsApiService {

    @GET("/{path}")
    Response getResource(@EncodedPath(value = "path") String url);

}
