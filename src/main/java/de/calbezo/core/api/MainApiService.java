/*
 * Declares the app's main REST API for Retrofit 1: posts, comments, category terms, devices,
 * sessions, users with favorites, device events and notifications. Methods are synchronous. Those
 * typed with a model, listing or response class get the JSON body parsed into that class, while
 * those returning retrofit's Response leave the raw body to the caller. Retrofit fills each {name}
 * path segment from the @Path argument of that name and adds @Query arguments to the URL, leaving
 * out null ones, so int and long query arguments are always sent. A custom annotation near the end
 * lets a DELETE carry a body.
 */
package de.calbezo.core.api;

import de.calbezo.core.api.body.DeviceBody;
import de.calbezo.core.api.body.JsonBody;
import de.calbezo.core.api.body.LostPasswordBody;
import de.calbezo.core.api.body.SessionBody;
import de.calbezo.core.api.body.UserBody;
import de.calbezo.core.api.model.Device;
import de.calbezo.core.api.model.Post;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.RestMethod;

public interface MainApiService {

    // --------------------------------------------------------
    // Posts
    // --------------------------------------------------------

    @GET("/posts/random")
    Post getRandomPost();

    /**
     * The three getPost overloads differ only in their argument types; this one puts the numeric
     * id into the path.
     */
    @GET("/posts/{id}")
    Post getPost(@Path(value = "id") long postId);

    /**
     * Looks a post up by its URL, sent as a query value under the fixed /posts/url path.
     */
    @GET("/posts/url")
    Post getPost(@Query(value = "url") String url);

    /**
     * Same path as the id lookup, with session_id added to the query; a null sessionId makes this
     * the same request as getPost(long).
     */
    @GET("/posts/{id}")
    Post getPost(@Path(value = "id") long id, @Query(value = "session_id") String sessionId);

    @POST("/posts")
    Response createPost(@Body JsonBody post);

    /**
     * page and perPage are always sent, while a null postIds or query drops that value from the
     * URL.
     */
    @GET("/posts")
    de.calbezo.core.api.listing.PostList getPosts(@Query(value = "id") String postIds,
                                  @Query(value = "term") String query,
                                  @Query(value = "page") int page,
                                  @Query(value = "per_page") int perPage);

    /**
     * The type argument fills the last path segment, so the request goes to /posts/ followed by
     * it; frontpage is an int and is therefore always part of the query.
     */
    @GET("/posts/{type}")
    de.calbezo.core.api.listing.PostList getPosts(@Query(value = "term") String query,
                                  @Query(value = "page") int page,
                                  @Query(value = "per_page") int perPage,
                                  @Query(value = "frontpage") int frontpage,
                                  @Query(value = "status") String status,
                                  @Query(value = "types") String types,
                                  @Path(value = "type") String type);

    @GET("/search/posts")
    de.calbezo.core.api.listing.PostList searchPosts(@Query(value = "q") String term,
                                     @Query(value = "page") int page,
                                     @Query(value = "per_page") int perPage,
                                     @Query(value = "status") String status);

    @POST("/posts/{id}/rate")
    de.calbezo.core.api.response.PostRatingResponse ratePost(@Path(value = "id") long postId, @Body JsonBody rating);

    // --------------------------------------------------------
    // Comments
    // --------------------------------------------------------

    @GET("/comments")
    de.calbezo.core.api.listing.CommentList getComments(@Query(value = "page") int page,
                                         @Query(value = "per_page") int perPage);

    /**
     * Comments of one post, paged, with a sort value that is left out when null.
     */
    @GET("/posts/{id}/comments")
    de.calbezo.core.api.listing.CommentList getComments(@Path(value = "id") long postId,
                                         @Query(value = "page") int page,
                                         @Query(value = "per_page") int perPage,
                                         @Query(value = "sort") String sort);

    /**
     * Sends the comment as JSON and returns the raw response, leaving any status check to the
     * caller.
     */
    @POST("/posts/{id}/comments")
    Response createComment(@Path(value = "id") long id, @Body JsonBody comment);

    @POST("/comments/{id}/rate")
    de.calbezo.core.api.response.CommentRatingResponse rateComment(@Path(value = "id") long commentId, @Body JsonBody rating);

    // --------------------------------------------------------
    // Categories
    // --------------------------------------------------------

    @GET("/terms/{type}")
    de.calbezo.core.api.listing.CategoryList getCategories(@Path(value = "type") String type,
                                         @Query(value = "page") int page,
                                         @Query(value = "per_page") int perPage);

    /**
     * Overload on the same terms path that filters by a meta key and value instead of paging.
     */
    @GET("/terms/{type}")
    de.calbezo.core.api.listing.CategoryList getCategories(@Path(value = "type") String type,
                                         @Query(value = "meta_key") String metaKey,
                                         @Query(value = "meta_value") String metaValue);

    // --------------------------------------------------------
    // Devices
    // --------------------------------------------------------

    @POST("/devices")
    de.calbezo.core.api.response.DeviceRegistrationResponse createDeviceLegacy(@Body DeviceBody registration);

    /**
     * The Device object is sent as the body and the answer is parsed back into a Device; the
     * application and variant ids fill the path.
     */
    @POST("/applications/{application_id}/variants/{variant_id}/devices")
    Device createDevice(@Path(value = "application_id") int applicationId,
                                         @Path(value = "variant_id") int variantId,
                                         @Body Device device);

    /**
     * PATCH addresses the device by a string id, unlike the long ids used for posts and users.
     */
    @PATCH("/devices/{id}")
    Device updateDevice(@Path(value = "id") String id, @Body Device device);

    @GET("/devices/{id}")
    Device getDevice(@Path(value = "id") String id);

    // --------------------------------------------------------
    // Sessions
    // --------------------------------------------------------

    @POST("/sessions")
    de.calbezo.core.api.response.SessionResponse createSession(@Body SessionBody sessionRequest);

    // --------------------------------------------------------
    // Users
    // --------------------------------------------------------

    @POST("/users")
    de.calbezo.core.api.response.UserResponse createUser(@Body UserBody userRegistration);

    @POST("/users/lost-password")
    de.calbezo.core.api.response.LostPasswordResponse resetPassword(@Body LostPasswordBody sessionRequest);

    @POST("/users/{id}/favorites")
    Response addFavorite(@Path(value = "id") long userId, @Body JsonBody favorite);

    /**
     * Unlike addFavorite, this PUT on the same path returns a parsed FavoriteList.
     */
    @PUT("/users/{id}/favorites")
    de.calbezo.core.api.listing.FavoriteList syncFavorites(@Path(value = "id") long userId, @Body JsonBody favorite);

    /**
     * Retrofit 1's own @DELETE takes no body, so a DELETE that may carry one is declared here.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @RestMethod(value = "DELETE", hasBody = true)
    @interface DeleteWithBody {
        String value();
    }

    /**
     * Path values are bound by name, not by position: the first argument fills post_id and the
     * second fills id, the user.
     */
    @DeleteWithBody("/users/{id}/favorites/{post_id}")
    Response removeFavorite(@Path(value = "post_id") long postId, @Path(value = "id") long userId, @Body JsonBody favorite);

    /**
     * The profile comes back unparsed; session_id is sent only when it is not null.
     */
    @GET("/users/{id}/profile")
    Response getProfile(@Path(value = "id") long userId, @Query(value = "session_id") String sessionId);

    // --------------------------------------------------------
    // Events
    // --------------------------------------------------------

    @POST("/devices/{id}/events")
    Response createEvent(@Path(value = "id") long id, @Query(value = "event") String event, @Query(value = "value") String value);

    // --------------------------------------------------------
    // Notifications
    // --------------------------------------------------------

    @GET("/notifications")
    de.calbezo.core.api.listing.NotificationList getNotifications(@Query(value = "app_version") String version,
                                          @Query(value = "device_type") String deviceType);

}
