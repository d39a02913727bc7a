/*
 * Preference screen for push notifications. It binds each push option to its AppSettings entry,
 * sends the master push toggle to the server through the device settings, and links to the
 * category filter, the tag filter and the feed filter. It keeps the PushSoundPreference and passes
 * pause and activity results on to it, so preview playback stops and ringtone picks are applied.
 * Leaving through the feed filter link returns RESULT_OK, which SettingsActivity uses to close as
 * well.
 */
package de.calbezo.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.core.api.Api;
import de.calbezo.core.api.ApiCallback;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.DeviceStore;
import de.calbezo.core.api.model.DeviceSettings;
import de.calbezo.core.api.request.DeviceSettingsRequest;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.ui.activity.PreferenceBaseActivity;
import de.calbezo.core.ui.activity.ScreenAction;

public class PushSettingsActivity extends PreferenceBaseActivity {

    /**
     * SettingsActivity starts this screen with this code and checks for an OK result under it.
     */
    public static final int PUSH_REQUEST_CODE = 77;
    /**
     * Found in onCreate and then used without a null check in onPause and onActivityResult. The
     * push_settings XML must therefore hold a PushSoundPreference under key_push_sound.
     */
    private PushSoundPreference soundPreference;

    @Override
    protected int getXmlResId() {
        return R.xml.push_settings;
    }

    @Override
    protected int getTitleResId() {
        return R.string.menu_push_settings;
    }

    @Override
    protected int getHomeIconResId() {
        // The Holiday Guru flavor shows a white back arrow; other flavors keep the base icon.
        return AppFlavor.is(AppFlavor.HOLIDAY_GURU) ? R.drawable.ic_arrow_back_white_24dp : super.getHomeIconResId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        bindSetting(R.string.key_push, new SettingListener(AppSettings.SETTINGS_PUSH) {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Sync the push toggle to the server-side device settings
                DeviceSettings deviceSettings = DeviceStore.getDeviceSettings();
                // With no stored device settings nothing is sent. The change is still accepted
                // because the listener returns true.
                if (deviceSettings != null) {
                    deviceSettings.set("push_enabled", "post", newValue == Boolean.TRUE);
                    // Only post pushes follow the toggle; keyword and category pushes are switched
                    // off on every change, whichever way it goes.
                    deviceSettings.set("push_enabled", "keyword", false);
                    deviceSettings.set("push_enabled", "category", false);
                    Api.send(new DeviceSettingsRequest(deviceSettings), new ApiCallback<DeviceSettings>() {
                        @Override
                        public void onSuccess(DeviceSettings response) {
                            // The server's reply replaces the stored device settings; no failure
                            // handling is defined here.
                            DeviceStore.save(response);
                        }
                    });
                }
                return true;
            }
        });

        bindSetting(R.string.key_push_vibration, AppSettings.SETTINGS_PUSH_VIBRATION);
        // The cast requires the preference under this key to be a PushSoundPreference, or onCreate
        // throws.
        soundPreference = (PushSoundPreference) findPref(R.string.key_push_sound);
        bindSetting(R.string.key_push_sound, AppSettings.SETTINGS_PUSH_SOUND);
        bindSetting(R.string.key_push_led, AppSettings.SETTINGS_PUSH_LED);

        bindSetting(R.string.key_push_interval, AppSettings.SETTINGS_PUSH_INTERVAL);

        bindSetting(R.string.key_push_sleep, AppSettings.SETTINGS_PUSH_SLEEP);
        bindSetting(R.string.key_push_sleep_from, AppSettings.SETTINGS_PUSH_SLEEP_FROM);
        bindSetting(R.string.key_push_sleep_till, AppSettings.SETTINGS_PUSH_SLEEP_TILL);

        bindClick(R.string.key_filter_categories, new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(intentFor(CategoryFilterActivity.class));
                return true;
            }
        });

        bindClick(R.string.key_push_tags, new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(intentFor(TagFilterActivity.class));
                return true;
            }
        });

        bindClick(R.string.key_push_filter, new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Open the feed filter once the settings screens have closed
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScreenAction.SHOW_SCREEN.postToActiveActivities(null, PageType.PAGE_FEED_FILTER.toIntent());
                    }
                }, 500);
                // RESULT_OK tells SettingsActivity, which started this screen with
                // PUSH_REQUEST_CODE, to finish too. Both settings screens are then closed before
                // the delayed post shows the feed filter 500 ms later.
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, so returning to the screen counts again.
        AppSettings.OPEN_PUSH_SETTINGS.track();
    }

    @Override
    protected void onPause() {
        // Stops and frees any preview sound from the picker so it does not keep playing after the
        // screen is left.
        soundPreference.releasePlayer();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; the preference ignores request codes other than its own.
        soundPreference.handleRingtoneResult(requestCode, resultCode, data);
    }

}
