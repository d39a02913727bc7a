/*
 * Reads a metadata file and raw resources from a data host; @EncodedPath inserts the path
 * unencoded, so any slashes in it stay path separators.
 */
package de.calbezo.core.api;

import de.calbezo.core.api.model.MetaData;

import retrofit.client.Response;
import retrofit.http.EncodedPath;
import retrofit.http.GET;

public interface DataApiService {

    @GET("/meta.json")
    MetaData getMetaData();

    @GET("/{path}")
    Response getResource(@EncodedPath(value = "path") String url);

}
