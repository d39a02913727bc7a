/*
 * Lists a publisher's bonus deals and fetches one deal's call-to-action link for a user, both by
 * GET, with apikey and token sent as query values.
 */
package de.calbezo.core.api;

import de.calbezo.core.api.listing.BonusDealList;
import de.calbezo.core.api.model.CtaUrl;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MyBonusDealsApiService {


    /**
     * userId is sent as duser and transactionId as token.
     */
    @GET("/users/{publisher}/publisherbonusdeals/{dealId}/userlink")
    CtaUrl getCtaUrl(@Query("duser") String userId, @Path("publisher") String publisher, @Path("dealId") String dealId, @Query("apikey") String apikey, @Query("token") String transactionId);

    @GET("/users/{publisher}/publisherbonusdeals")
    BonusDealList getBonusDeals(@Path("publisher") String publisher, @Query("apikey") String apikey, @Query("token") String token);

    String API_KEY = "YOUR_API_KEY";
}
