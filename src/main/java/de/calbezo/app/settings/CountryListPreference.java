/*
 * Fills a list preference with countries from DataStore each time its dialog is prepared, and
 * shows the selected country as the summary. Entries are display names and values are country
 * codes, kept index-aligned so entry i labels value i.
 */
package de.calbezo.app.settings;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import de.calbezo.core.api.dao.DataStore;
import de.calbezo.core.api.model.Country;
import de.calbezo.core.ui.preference.ListPreference;

public class CountryListPreference extends ListPreference {

    public CountryListPreference(Context context) {
        super(context);
    }

    public CountryListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountryListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountryListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        super.onSetInitialValue(restorePersistedValue, defaultValue);
        // The summary comes from DataStore rather than from the persisted value, so it shows
        // whatever country DataStore reports after the base class has restored its value.
        setSummary(DataStore.getCountry().toString());
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Both arrays are sized to the country count and filled in the same loop, so each display
        // name sits at the same index as its code.
        final String[] entries = new String[DataStore.getCountries().size()];
        final String[] values = new String[DataStore.getCountries().size()];

        int i = 0;
        for (Country country : DataStore.getCountries()) {
            entries[i] = country.toString();
            values[i] = country.getCode();
            i++;
        }
        setEntries(entries);
        setEntryValues(values);

        // Entries, values and default are all set before delegating, so the base builder uses the
        // lists rebuilt for this opening of the dialog.
        setDefaultValue(DataStore.getDefaultCountry());

        super.onPrepareDialogBuilder(builder);
    }

}
