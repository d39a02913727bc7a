/*
 * Main settings screen. It binds the basic display and behavior options to their AppSettings
 * entries and links to push settings, onboarding and the category filter. It also updates
 * DataStore when the country changes and shows the app version. Push settings is started for a
 * result, so a jump from there to the feed filter closes this screen too.
 */
package de.calbezo.app.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;

import de.calbezo.app.R;
import de.calbezo.app.main.OnboardingActivity;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.DataStore;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.ui.activity.PreferenceBaseActivity;

public class SettingsActivity extends PreferenceBaseActivity {

    @Override
    protected int getXmlResId() {
        return R.xml.settings;
    }

    @Override
    protected int getTitleResId() {
        return R.string.menu_settings;
    }

    @Override
    protected int getHomeIconResId() {
        return AppFlavor.is(AppFlavor.HOLIDAY_GURU) ? R.drawable.ic_arrow_back_white_24dp : super.getHomeIconResId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        bindClick(R.string.key_push, new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Started for a result under PUSH_REQUEST_CODE; onActivityResult closes this
                // screen when that returns OK.
                startActivityForResult(intentFor(PushSettingsActivity.class), PushSettingsActivity.PUSH_REQUEST_CODE);
                return true;
            }
        });

        bindClick(R.string.key_onboarding, new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(intentFor(OnboardingActivity.class));
                return true;
            }
        });

        bindClick(R.string.key_basic_categories, new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(intentFor(CategoryFilterActivity.class));
                return true;
            }
        });

        bindSetting(R.string.key_basic_show_expired, AppSettings.SETTINGS_SHOW_EXPIRED);
        bindListSetting(R.string.key_basic_font_size, AppSettings.SETTINGS_FONT_SIZE);
        bindListSetting(R.string.key_basic_grid, AppSettings.SETTINGS_GRID);
        bindListSetting(R.string.key_basic_custom_tabs, AppSettings.SETTINGS_CUSTOM_TABS);
        bindSetting(R.string.key_basic_shake, AppSettings.SETTINGS_SHAKE);
        bindSetting(R.string.key_basic_shake_sensitivity, AppSettings.SETTINGS_SHAKE_SENSITIVITY);

        bindSetting(R.string.key_basic_country, new ValueSettingListener(AppSettings.SETTINGS_COUNTRY) {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the selected entry value. DataStore is updated with it before the
                // base listener handles the change.
                DataStore.setCountry(newValue.toString());
                return super.onPreferenceChange(preference, newValue);
            }
        });

        final Preference appVersionPref = findPref(R.string.key_app_version);
        // Guarded because the settings XML may not contain a version entry. The summary reads as
        // the version name followed by the version code in parentheses.
        if (appVersionPref != null) {
            appVersionPref.setSummary(AppContext.getVersionName(this) + " (" + AppContext.getVersionCode(this) + ")");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, including a return from a sub-screen.
        AppSettings.OPEN_SETTINGS.track();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Push settings finished with OK when the user jumped to the feed filter
        if (requestCode == PushSettingsActivity.PUSH_REQUEST_CODE && resultCode == RESULT_OK) {
            // Closing here sends the user straight back past both settings screens to the feed
            // filter that push settings posted.
            finish();
        }
    }

}
