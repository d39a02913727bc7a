/*
 * Keeps the Firebase push token registered with the backend. onTokenRefresh stores the new token,
 * clears the registered marker and calls registerPushToken, which is public and static so it can
 * also be called from elsewhere. In the DEAL_DOCTOR flavor, a Device record is created remotely
 * when none is stored, or otherwise updated with the current token. Other flavors send a legacy
 * registration once and keep the returned id as the registered marker. Failed calls, answers
 * without an id, and an offline network before registration are tracked as push inoperable and
 * passed to PushApi's failure handler.
 */
package de.calbezo.core.api.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.calbezo.core.api.Api;
import de.calbezo.core.api.ApiCallback;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.R;
import de.calbezo.core.api.dao.AccountStore;
import de.calbezo.core.api.dao.DeviceStore;
import de.calbezo.core.api.model.Device;
import de.calbezo.core.api.request.CreateDeviceRequest;
import de.calbezo.core.api.request.CreateLegacyDeviceRequest;
import de.calbezo.core.api.request.UpdateDeviceRequest;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.ErrorLogger;
import de.calbezo.core.base.PrefsHelper;
import de.calbezo.core.base.WebViewSetup;

public class PushRegistrationService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        PrefsHelper.init(this);

        String newToken = FirebaseInstanceId.getInstance().getToken();
        ErrorLogger.debug("Refreshed push token: " + newToken);

        PrefsHelper.putString(R.string.key_push_token, newToken);
        // Clearing the registered marker makes the legacy branch send a registration again for the
        // new token.
        PrefsHelper.remove(R.string.key_push_token_registered);
        // The last push time is seeded with now only when none is stored, so an existing time
        // survives a token refresh.
        if (PrefsHelper.getLong(R.string.key_app_last_push) == 0) {
            PrefsHelper.putLong(R.string.key_app_last_push, System.currentTimeMillis());
        }
        registerPushToken(this);
    }

    // synchronized on the class so that registrations don't run concurrently
    public static synchronized void registerPushToken(final Context context) {
        // Without a stored token the method does nothing, not even failure tracking.
        final String pushToken = PrefsHelper.getString(R.string.key_push_token);
        if (pushToken != null) {
            if (WebViewSetup.isNetworkAvailable(context)) {
                // In DEAL_DOCTOR the device is created or updated on every online call, regardless
                // of the registered marker that gates the legacy branch.
                if (AppFlavor.is(AppFlavor.DEAL_DOCTOR)) {
                    Device currentDevice = PrefsHelper.getObject(R.string.key_device, Device.class);
                    ApiCallback<Device> callback = new ApiCallback<Device>() {
                        @Override
                        public void onSuccess(Device result) {
                            // Only a result carrying an id is saved; anything else counts as a
                            // failure.
                            if (result != null && result.getId() != null) {
                                DeviceStore.saveDevice(result);
                            } else {
                                AppSettings.PUSH_INOPERABLE.track("Push token " + pushToken
                                        + " did not receive any ID from our server: "
                                        + AppContext.getSerializer().toJson(result));
                                PushApi.getFailureHandler().handle();
                            }
                        }
                        @Override
                        protected void onFailure(SpiceException exception) {
                            AppSettings.PUSH_INOPERABLE.track("Push token " + pushToken
                                    + " could not be registered on our server: "
                                    + exception.getMessage());
                            PushApi.getFailureHandler().handle();
                        }
                    };

                    // On a first run the device is built without an id, saved locally before the
                    // request, and then created remotely. Sleep defaults to on, and each sleep
                    // time gets ':00' appended, e.g. 22:30 becomes 22:30:00.
                    if (currentDevice == null) {
                        currentDevice = new Device(
                                null
                                , pushToken
                                , Build.DEVICE + " " + Build.MODEL
                                , AppContext.getAppVersion(context)
                                , "android"
                                , Build.VERSION.RELEASE
                                , AccountStore.getAccountId()
                                , null
                                , PrefsHelper.getBoolean(R.string.key_push_sleep, true)
                                , PrefsHelper.getStringOrDefault(R.string.key_push_sleep_from, R.string.settings_push_sleep_time_from_default) + ":00"
                                , PrefsHelper.getStringOrDefault(R.string.key_push_sleep_till, R.string.settings_push_sleep_time_till_default) + ":00"
                                , null
                                , null
                                , null
                        );
                        // store the prepared, previously unregistered, device
                        DeviceStore.saveDevice(currentDevice);
                        // create the new device remotely
                        Api.execute(new CreateDeviceRequest(currentDevice), callback);
                    } else {
                        // update the existing device remotely with the current push token
                        currentDevice.setPushToken(pushToken);
                        // The stored device keeps its id and only its token changes before the
                        // update; the callback then saves the server's answer.
                        Api.execute(new UpdateDeviceRequest(currentDevice), callback);
                    }

                } else if (PrefsHelper.getString(R.string.key_push_token_registered) == null) {
                    // Runs only while no registered id is stored; a successful answer stores that
                    // id, so later calls skip this branch until a token refresh clears it.
                    CreateLegacyDeviceRequest registration = new CreateLegacyDeviceRequest(pushToken, "android");
                    Api.execute(registration, new ApiCallback<de.calbezo.core.api.response.DeviceRegistrationResponse>() {
                        @Override
                        public void onSuccess(de.calbezo.core.api.response.DeviceRegistrationResponse result) {
                            if (!TextUtils.isEmpty(result.getId())) {
                                PrefsHelper.putString(R.string.key_push_token_registered, result.getId());
                            } else {
                                AppSettings.PUSH_INOPERABLE.track("Push token " + pushToken
                                        + " did not receive any ID from our server: "
                                        + AppContext.getSerializer().toJson(result));
                                PushApi.getFailureHandler().handle();
                            }
                        }
                        @Override
                        protected void onFailure(SpiceException exception) {
                            AppSettings.PUSH_INOPERABLE.track("Push token " + pushToken
                                    + " could not be registered on our server: "
                                    + exception.getMessage());
                            PushApi.getFailureHandler().handle();
                        }
                    });
                }
            } else {
                // When offline, a failure is reported only if this flavor has no registration yet:
                // DEAL_DOCTOR asks DeviceStore, and other flavors check the stored marker.
                if (AppFlavor.is(AppFlavor.DEAL_DOCTOR) ? !DeviceStore.isRegistered()
                        : PrefsHelper.getString(R.string.key_push_token_registered) == null) {
                    AppSettings.PUSH_INOPERABLE.track("Network unavailable");
                    PushApi.getFailureHandler().handle();
                }
            }
        }
    }


}
