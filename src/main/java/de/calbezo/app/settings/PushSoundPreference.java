/*
 * Switch preference for a custom push notification sound. While checked, a tap opens the system
 * ringtone picker instead of toggling. The hosting activity must pass its onActivityResult to
 * handleRingtoneResult, which previews the picked sound, saves it as the push sound file and
 * stores its title as the summary. Unchecking deletes that file and the title. Whether a sound
 * exists is judged by PushApi.soundFile(), and a failed or cancelled pick unchecks the switch when
 * no such file exists.
 */
package de.calbezo.app.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import de.calbezo.app.R;
import de.calbezo.core.api.push.PushApi;
import de.calbezo.core.base.AppSettings;
import de.calbezo.core.base.ErrorLogger;
import de.calbezo.core.base.PrefsHelper;
import de.calbezo.core.base.RingtoneHelper;
import de.calbezo.core.base.StorageUtil;
import de.calbezo.core.base.ToastHelper;
import de.calbezo.core.ui.preference.SwitchPreference;

public class PushSoundPreference extends SwitchPreference {

    /**
     * Preview player for the last picked sound, null when nothing is playing. It is released
     * before each new pick and when the host pauses.
     */
    private MediaPlayer player;

    public PushSoundPreference(Context context) {
        super(context);
    }

    public PushSoundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PushSoundPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PushSoundPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean shouldTint() {
        return true;
    }

    @Override
    protected void onClick() {
        // A tap on a checked row picks another sound instead of turning the switch off; only an
        // unchecked row goes through the normal toggle.
        if (isChecked()) {
            openRingtonePicker();
        } else {
            super.onClick();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Unchecking removes the saved sound file and its title, so the summary set below reads an
        // already removed title.
        if (!checked) {
            setSummary(null);
            StorageUtil.deleteFile(PushApi.soundFile());
            PrefsHelper.remove(R.string.key_push_sound_title);
        }
        // Runs in both states; when checked it shows the title of the saved sound.
        setSummary(PrefsHelper.getString(R.string.key_push_sound_title));
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        final boolean returnValue = super.callChangeListener(newValue);
        // Turning on with no sound file yet opens the picker at once. If that pick is cancelled,
        // handleRingtoneResult unchecks the switch again.
        if (returnValue && newValue == Boolean.TRUE && !PushApi.soundFile().exists()) {
            openRingtonePicker();
        }
        return returnValue;
    }

    private void openRingtonePicker() {
        // The context must be an Activity, since the result comes back through that activity's
        // onActivityResult.
        RingtoneHelper.launch((Activity) getContext(), RingtoneManager.TYPE_NOTIFICATION);
    }

    public void handleRingtoneResult(int requestCode, int resultCode, Intent data) {
        // Only request code 89 is handled; any other result leaves the preference untouched.
        if (requestCode == 89) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Without this extra, the URI is taken from the intent data. The same flag
                    // later chooses how the sound is saved and how its title is read.
                    final boolean fromRingtonePicker = data.hasExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    Uri uri;
                    if (fromRingtonePicker) {
                        uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    } else {
                        uri = data.getData();
                    }

                    releasePlayer();
                    // MediaPlayer.create returns null when the URI cannot be played, and that case
                    // is treated as an error below.
                    player = MediaPlayer.create(getContext(), uri);

                    if (player != null) {
                        player.start();
                        // The sound is saved only after playback has started, that is, once the
                        // URI has proved playable.
                        RingtoneHelper.saveRingtone(uri, "push_sound", getContext(), fromRingtonePicker);

                        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(getContext(), uri);

                        String title;
                        if (fromRingtonePicker) {
                            title = RingtoneManager.getRingtone(getContext(), uri).getTitle(getContext());
                        } else {
                            title = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                        }
                        metaRetriever.release();
                        if (title == null) {
                            title = uri.toString().replaceAll(".*?/", "").replaceAll(".*?%2F", "");
                        }
                        PrefsHelper.putString(R.string.key_push_sound_title, title);
                        setSummary(title);
                        AppSettings.SETTINGS_PUSH_SOUND.track(title);
                    } else {
                        uncheckIfSoundMissing();
                        ToastHelper.show(getContext(), R.string.app_error_audio);
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null intent or unreadable metadata, is logged.
                    // The switch then reverts only if no earlier sound file exists.
                    ErrorLogger.log(e);
                    uncheckIfSoundMissing();
                    ToastHelper.show(getContext(), R.string.app_error_audio);
                }
            } else {
                // A cancelled pick keeps a sound chosen earlier; the switch is unchecked only if
                // none was saved.
                uncheckIfSoundMissing();
            }
        }
    }

    private void uncheckIfSoundMissing() {
        if (!PushApi.soundFile().exists()) {
            this.setChecked(false);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // Stop comes before release; setting the field to null makes repeat calls do nothing.
            player.stop();
            player.release();
            player = null;
        }
    }

}
