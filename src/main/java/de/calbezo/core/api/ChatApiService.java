/*
 * Declares the chat endpoints as a Retrofit 1 interface: fetch shouts newer than a timestamp,
 * fetch the ids of shouts deleted since one, and post a shout. Each call sends its first argument
 * as uid and its second as key.
 */
package de.calbezo.core.api;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ChatApiService {

    @GET("/get_new_shouts")
    de.calbezo.core.api.listing.ChatMessageList getNew(@Query("uid") String apiKey,
                                   @Query("key") String version,
                                   @Query("timestamp") long timestamp);

    /**
     * The result is a bare array of ids, which is the shape ChatDataStore.deleteMessages takes.
     */
    @GET("/get_deleted_shouts")
    long[] getDeleted(@Query("uid") String apiKey,
                      @Query("key") String version,
                      @Query("timestamp") long timestamp);

    @GET("/post_shout")
    de.calbezo.core.api.response.StatusResponse createNew(@Query("uid") String apiKey,
                               @Query("key") String version,
                               @Query("source") int source,
                               @Query("username") String email,
                               @Query("message") String message,
                               @Query("userid") Long userId,
                               @Query("hash") String postId,
                               @Query("avatar") String referrerUrl);

    String VERSION = "1";
    String API_KEY = "YOUR_CHAT_API_KEY";

}
