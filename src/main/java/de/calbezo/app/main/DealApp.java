/*
 * Application entry point that wires a shared core library to this app at process start and
 * carries values from an older preference file into the current one. onCreate first sets up the
 * flavor, context and data store, runs the preference migration, then registers tracking, API
 * callbacks and UI configuration, and chooses fonts per flavor. The nested listener and factory
 * classes are handed to ApiSetup and turn push, chat and login events into ScreenAction posts or
 * launch intents for MainActivity. A static instance set in the constructor backs getContext for
 * code that has no Context of its own.
 */
package de.calbezo.app.main;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import de.calbezo.app.R;
import de.calbezo.app.base.PageType;
import de.calbezo.app.base.ThemeType;
import de.calbezo.core.api.Api;
import de.calbezo.core.api.ApiSetup;
import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.AccountStore;
import de.calbezo.core.api.dao.ChatStore;
import de.calbezo.core.api.dao.DataStore;
import de.calbezo.core.api.dao.DeviceStore;
import de.calbezo.core.api.push.PushApi;
import de.calbezo.core.base.AppContext;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.DefaultSetup;
import de.calbezo.core.base.ErrorLogger;
import de.calbezo.core.base.PasswordEncryptor;
import de.calbezo.core.base.PrefsHelper;
import de.calbezo.core.base.SleepTime;
import de.calbezo.core.ui.activity.BaseActivity;
import de.calbezo.core.ui.activity.ScreenAction;
import de.calbezo.core.ui.activity.UiConfig;
import de.calbezo.core.ui.util.FontSetup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DealApp extends Application {
    public static final String DEALS_OVERVIEW_PATH = "/schnaeppchen-uebersicht";
    public static final String BONUS_DEALS_PATH = "/bonus-deals";
    public static final String BONUS_DEALS_LOGIN_PATH = BONUS_DEALS_PATH + "/?login";
    public static final String USER_DEALS_PATH = "/user-deals";
    public static final String GADGET_SUBMISSION_PATH = "/gadget/einsendung";
    public static final String FREE_DEALS_PATH = "/kostenloses";
    public static final String DAILY_DEALS_PATH = "/tagesdeals";
    public static final String CONSULTING_PATH = "/beratung";
    public static final String NEWSLETTER_PATH = "/schnaeppchen-newsletter";
    public static final String LOGIN_PATH = "/login";
    public static final String REGISTER_PATH = "/register";

    public static final String USER_OVERVIEW_PATH = "/user-uebersicht/?";
    public static final String APP_USER_OVERVIEW_PATH = "/app-user-uebersicht/?";
    public static final String APP_USER_OVERVIEW_TYPE_PATH = APP_USER_OVERVIEW_PATH + "type";

    /**
     * Set once when Android constructs the Application, before any activity or service exists;
     * getContext returns null only if it is called before that.
     */
    private static DealApp instance;

    public DealApp() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Only acts while the activity is active. The mail body begins with blank lines so the user
     * writes above a separator. The diagnostic block holds device info, the stored push token, and
     * then either the device ID (DEAL_DOCTOR) or whether a registered-token value exists. It is
     * sent through a chooser over a mailto intent, so only apps that handle mailto are listed.
     */
    public static void sendContactMail(String mail, BaseActivity activity) {
        if (activity.isActive()) {
            AppSettings.APP_CONTACT.track();

            String body = "\n\n------------------------------\n\nDevice info:\n" + AppContext.getDeviceInfo(activity);
            body += "\nFCM Token: " + PrefsHelper.getString(R.string.key_push_token) + "\n";

            if (AppFlavor.is(AppFlavor.DEAL_DOCTOR))
                body += "Device ID: " + DeviceStore.getDeviceId();
            else
                body += "Registered: " + (PrefsHelper.getString(R.string.key_push_token_registered) != null);

            body += "\n\n------------------------------\n\n";

            activity.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail, null))
                            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.contact_subject, activity.getString(R.string.app_name)))
                            .putExtra(Intent.EXTRA_TEXT, body), activity.getString(R.string.contact_title, activity.getString(R.string.app_name))));
        }
    }

    @Override
    public void onCreate() {
        // Order matters: the flavor must be set before any AppFlavor.is check, and AppContext and
        // DataStore are initialised before migratePreferences, which reads AppContext for strings
        // and Gson.
        super.onCreate();

        AppFlavor.setup(this);
        AppContext.init(this, Api.Config.get(), null);
        DataStore.init(this);

        // A failed migration is only logged, so startup continues with whatever was written.
        try {
            migratePreferences();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Defaults the grid option to on for HOLIDAY_GURU only when the key is absent, so a value
        // the user already chose is kept.
        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU) && !PrefsHelper.contains(R.string.key_basic_grid))
            PrefsHelper.putBoolean(R.string.key_basic_grid, true);

        // A tracker ID is passed only when the default preferences hold an "mcom" key and the
        // flavor is DEAL_DOCTOR; in every other case tracking is set up with null.
        String mcomId = null;
        if (AppContext.getDefaultPrefs(this).contains("mcom")) {
            switch (AppFlavor.which()) {
            case DEAL_DOCTOR:
                mcomId = "MCOM_TRACKER_ID";
                break;
            default:
                mcomId = null;
                break;
            }
        }

        AppSettings.setupTracking(this, DataStore.getTrackingId(), mcomId);

        // Hands the nested listener and factory classes to the core API so login, chat and push
        // events reach this app.
        ApiSetup.setup(this, new DefaultAppSetup(), new LoginEventListener(), new ChatEventListener(), new PushDisabledListener(), new PushIntentFactory());

        // These static UI hooks are read by the core activities; Application.onCreate runs before
        // any activity is created, so they are set in time.
        UiConfig.fragmentFactory = new MainFragmentFactory();
        UiConfig.pushIntentFactory = new AppIntentFactory();
        UiConfig.pushDisabledListener = new AppDisabledListener();
        UiConfig.pageTypes = PageType.values();
        UiConfig.themeTypes = ThemeType.values();
        UiConfig.mainActivityClass = MainActivity.class;

        if (AppFlavor.is(AppFlavor.PANDA_OUTFITTERS, AppFlavor.MY_TOP_DEALS))
            UiConfig.titleRes = R.attr.title;

        if (AppFlavor.is(AppFlavor.HOLIDAY_GURU)) {
            UiConfig.useCustomFonts = true;

            // Ten font and stylesheet asset names are passed by position; MEIN_BABY_123 passes
            // null for most of the same slots, and any other flavor uses DefaultSetup instead.
            FontSetup.setup(this,
                    "OpenSans-Regular.ttf",
                    "Asap-Regular.ttf",
                    "Asap-Italic.ttf",
                    "Asap-Bold.ttf",
                    "Asap-BoldItalic.ttf",
                    "Asap-Italic.ttf",
                    "Asap-Bold.ttf",
                    "OpenSans-Regular.ttf",
                    "OpenSans-Bold.ttf",
                    "font.css");
        } else if (AppFlavor.is(AppFlavor.MEIN_BABY_123)) {
            FontSetup.setup(this,
                    null,
                    "RobotoSlab-Regular.ttf",
                    null,
                    "RobotoSlab-Bold.ttf",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        } else
            DefaultSetup.apply();
    }

    /**
     * Moves the values of the legacy preference file into the current preferences and clears the legacy file.
     */
    @SuppressLint("CommitPrefEdits")
    private void migratePreferences() {
        // The legacy file name depends on the flavor: MY_TOP_DEALS reads one file, all other
        // flavors another.
        SharedPreferences prefs = PrefsHelper.getPreferences(AppFlavor.is(AppFlavor.MY_TOP_DEALS) ? "dealPrefs" : "de.bornholdtlee.dealdoktor.MainActivity", this);

        SharedPreferences.Editor editor = PrefsHelper.getEditor();

        // Each entry is handled in its own try block, so an entry that fails to parse or cast is
        // logged and the rest still migrate. The if/else chain is checked top to bottom and the
        // first matching branch wins, so the listed skip keys never reach the type-based copy at
        // the end.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                String key = entry.getKey();
                Object value = entry.getValue();

                // legacy keys that are not carried over
                if (key.equals(getString(R.string.key_push_token)))
                    continue;
                else if (key.endsWith("TOKEN_DATE"))
                    continue;
                else if (key.equals("PREF_KEY_PUSH_CATEGORIES"))
                    continue;
                else if (key.equals("PREF_KEY_CATEGORIES_EXCLUDED"))
                    continue;
                else if (key.equals("PREF_DETAIL_HINT_SHOWN"))
                    continue;
                else if (key.equals("filteredcategoriesmigrated"))
                    continue;
                else if (key.equals("authtoken_timestamp"))
                    continue;
                else if (key.equals("page"))
                    continue;
                else if (key.equals("startcnt"))
                    continue;
                else if (key.equals("startcnt_list"))
                    continue;
                else if (key.equals("registration_id"))
                    continue;

                else if (key.equals("latestdealtimestamp"))
                    continue;
                else if (key.equals("lsdealer"))
                    continue;
                else if (key.equals("showlsdeals"))
                    continue;
                else if (key.equals("appVersion"))
                    continue;
                else if (key.equals("PREF_CSS_LAST_MODIFIED_DATE"))
                    continue;
                else if (key.equals("PREF_FONT_LAST_MODIFIED_DATE"))
                    continue;

                else if (key.equals("onServerExpirationTimeMs"))
                    continue;

                else if (key.equals("filteredcategories")) {
                    // Category filters are converted only when the legacy
                    // "filteredcategoriesmigrated" flag is true; otherwise this key writes
                    // nothing.
                    if (prefs.getBoolean("filteredcategoriesmigrated", false)) {
                        List<Long> categoryIds = new ArrayList<>();

                        // Strips everything but digits and commas, collapses repeated commas and
                        // drops empty pieces. Example: "[3, 10, 11]" becomes "3,10,11", giving [3,
                        // 10, 11].
                        for (String categoryId : value.toString().replaceAll("[^0-9,]+", "").replaceAll(",,+", ",").split(","))
                            if (!categoryId.isEmpty())
                                categoryIds.add(Long.parseLong(categoryId));

                        // Category 11 is dropped, and category 10 is replaced by 9; the example
                        // above ends as [3, 9], stored as a JSON list of Longs.
                        categoryIds.remove(Long.valueOf(11L));

                        if (categoryIds.remove(Long.valueOf(10L)))
                            categoryIds.add(9L);

                        editor.putString(getString(R.string.key_basic_categories), AppContext.getGson().toJson(categoryIds, new com.google.gson.reflect.TypeToken<List<Long>>() {}.getType()));
                    }
                } else if (key.equals("authtoken"))
                    editor.putString(AccountStore.getPrefix() + getString(R.string.key_token), "INVALID");
                else if (key.equals("username_v2")) {
                    // The legacy name fills both the login name and the username of the account.
                    editor.putString(AccountStore.getPrefix() + getString(R.string.key_login_name), (String) value);
                    editor.putString(AccountStore.getPrefix() + getString(R.string.key_username), (String) value);
                } else if (key.equals("password"))
                    editor.putString(AccountStore.getPrefix() + getString(R.string.key_password), AccountStore.encrypt((String) value));
                else if (key.equals("notificationserviceintervall")) {
                    // Converts the interval in minutes to an "hh:mm"-style string. Example: 90
                    // gives hours 1 and minutes 30, so "01:30"; 5 gives "00:05". A value of zero
                    // or below turns push off instead. A non-numeric value throws and is logged by
                    // the outer catch.
                    int minutesOld = Integer.parseInt((String) value);

                    if (minutesOld > 0) {
                        int hours = minutesOld / 60;
                        int minutes = minutesOld % 60;

                        String minutesNew = "0" + hours + ":";

                        if (minutes < 10)
                            minutesNew += "0";

                        minutesNew += minutes;

                        editor.putString(getString(R.string.key_push_interval), minutesNew);
                    } else
                        editor.putBoolean(getString(R.string.key_push), false);
                } else if (key.equals("PREF_KEY_PUSH_SLEEP_FROM") || key.equals("PREF_KEY_PUSH_SLEEP_TO")) {
                    // Legacy sleep bounds are epoch milliseconds; only the hour and minute in the
                    // device's default time zone are kept, as a SleepTime string.
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis((Long) value);

                    SleepTime time = new SleepTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

                    editor.putString(getString(key.equals("PREF_KEY_PUSH_SLEEP_FROM") ? R.string.key_push_sleep_from : R.string.key_push_sleep_till), time.toString());
                } else if (key.equals("fontsize")) {
                    // Only the legacy values 2 and 120 map to a size of "125"; any other font size
                    // writes nothing.
                    int fontSize = (Integer) value;

                    if (fontSize == 2 || fontSize == 120)
                        editor.putString(getString(R.string.key_basic_font_size), "125");
                } else if (key.contains(AppContext.getAppContext().getString(R.string.key_favorites))) {
                    List<Long> favorites = new ArrayList<>();
                    Set<String> oldFavoriteSet = prefs.getStringSet(key, new HashSet<String>());

                    for (String favorite : oldFavoriteSet) {
                        favorites.add(Long.parseLong(favorite));
                    }

                    editor.putString(key, AppContext.getGson().toJson(favorites, new com.google.gson.reflect.TypeToken<List<Long>>() {}.getType()));
                } else if (key.contains("FAVORITE_")) {
                    // The two characters after "FAVORITE_" pick the category list and the first
                    // run of non-digits is stripped to get the ID. Example: "FAVORITE_de123"
                    // appends 123 to the favorites list for "DE". A bad ID is logged and the list
                    // is still saved.
                    String categoryName = key.substring("FAVORITE_".length(), "FAVORITE_".length() + 2).toUpperCase();

                    List<Long> categoryFavorites = PrefsHelper.getList(getString(R.string.key_favorites) + categoryName, new com.google.gson.reflect.TypeToken<List<Long>>() {});

                    try {
                        categoryFavorites.add(Long.parseLong(key.replaceFirst("[^0-9]+", "")));
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    PrefsHelper.putList(getString(R.string.key_favorites) + categoryName, categoryFavorites, new com.google.gson.reflect.TypeToken<List<Long>>() {});
                } else if (key.endsWith("PREF_KEY_USERID"))
                    editor.putLong(key.substring(0, key.indexOf("PREF_KEY_USERID")) + getString(R.string.key_user_id), (Long) value);
                else if (key.endsWith("PREF_KEY_DISPLAYNAME"))
                    editor.putString(
                            key.substring(0, key.indexOf("PREF_KEY_DISPLAYNAME")) + getString(R.string.key_username),
                            (String) value);
                else if (key.endsWith(getString(R.string.key_password))) {
                    // The prefix before the password key is reused to name the length entries that
                    // PasswordEncryptor.convert works with.
                    String prefix = key.substring(0, key.indexOf(getString(R.string.key_password)));

                    editor.putString(key, PasswordEncryptor.convert((String) value,
                            prefix + AppContext.getAppContext().getString(R.string.key_password_length),
                            prefix + AppContext.getAppContext().getString(R.string.key_password_encoded_length)));
                } else if (key.endsWith(getString(R.string.key_token)))
                    editor.putString(key, "INVALID");
                else if (key.equals(getString(R.string.key_basic_country))) {
                    String countryCode = (String) value;

                    // The country "pt" is stored as "es"; every other code is copied unchanged.
                    if (countryCode.equals("pt"))
                        countryCode = "es";

                    editor.putString(key, countryCode);
                } else if (value instanceof Boolean)
                    editor.putBoolean(key, (Boolean) value);
                else if (value instanceof Integer)
                    editor.putInt(key, (Integer) value);
                else if (value instanceof Long)
                    editor.putLong(key, (Long) value);
                else if (value instanceof Float)
                    editor.putFloat(key, (Float) value);
                else if (value instanceof String)
                    editor.putString(key, (String) value);
                else if (value instanceof Set<?>)
                    editor.putStringSet(key, prefs.getStringSet(key, new HashSet<String>()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        // commit writes synchronously, so the migrated values are on disk before the legacy file
        // is cleared. An empty legacy file makes later runs write nothing.
        editor.commit();

        prefs.edit().clear().commit();
    }

    private static class PushIntentFactory implements PushApi.IntentFactory {
        @Override
        public Intent createIntent(Context context, long dealId, String dealTitle) {
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top and hands it the deal
            // ID and title as the "item" and "text" extras.
            return new Intent(context, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("item", dealId)
                    .putExtra("text", dealTitle);
        }
    }

    private static class PushDisabledListener implements PushApi.DisabledListener {
        @Override
        public void onPushDisabled() {
            // Forwards the disabled-push event only to the current activity.
            ScreenAction.PUSH_DISABLED.postToCurrentActivity();
        }
    }

    private static class ChatEventListener implements ChatStore.Listener {
        /**
         * Every chat event carries its index as the "index" extra, posted to all active
         * activities.
         */
        private static Intent createIndexIntent(int index) {
            return new Intent().putExtra("index", index);
        }

        @Override
        public void onNewMessages(int index) {
            ScreenAction.NEW_CHAT_MESSAGES.postToActiveActivities(null, createIndexIntent(index));
        }

        @Override
        public void onDeletedMessages(int index) {
            ScreenAction.DELETED_CHAT_MESSAGES.postToActiveActivities(null, createIndexIntent(index));
        }

        @Override
        public void onUnchangedMessages(int index) {
            ScreenAction.UNCHANGED_CHAT_MESSAGES.postToActiveActivities(null, createIndexIntent(index));
        }
    }

    private static class LoginEventListener implements AccountStore.Listener {
        @Override
        public void onLogin() {
            // Login and logout are posted to every active activity without any extra data.
            ScreenAction.LOGIN.postToActiveActivities(null, null);
        }

        @Override
        public void onLogout() {
            ScreenAction.LOGOUT.postToActiveActivities(null, null);
        }
    }
}
