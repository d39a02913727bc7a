/*
 * Registers a device installation with a tracking host through one GET carrying the device id and
 * an integer version.
 */
package de.calbezo.core.api;

import de.calbezo.core.api.response.StatusResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface TrackingApiService {

    @GET("/register_mcom_device")
    StatusResponse trackMcomInstallation(@Query(value = "device_id") String deviceId,
                                               @Query(value = "version") int version);
}
