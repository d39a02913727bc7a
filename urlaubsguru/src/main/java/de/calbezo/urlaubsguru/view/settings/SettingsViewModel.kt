/*
 * Holds the settings screen state and turns user actions into calls on the settings service. Init
 * reads push, tracking and region and posts a first Show. The push and tracking actions write
 * through the service and then post a new Show built from values read back from it, while a region
 * change posts Restart. The service calls sit inside Completable.defer, so they do not run until
 * the fragment subscribes. Regions reach the view as display strings and are mapped back to Region
 * values on the way in.
 */
package de.calbezo.urlaubsguru.view.settings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.settings.ISettingsService
import de.calbezo.urlaubsguru.view.components.SingleLiveEvent
import io.reactivex.Completable
import io.reactivex.CompletableSource

class SettingsViewModel(
    private val settingsService: ISettingsService
) : ViewModel(),
    ISettingsViewModel {

    private companion object {
        const val TAG = "SettingsViewModel"
    }

    /**
     * Only this field is written; the view sees it only through the read-only uiOperation.
     */
    private val mutableUiOperation: MutableLiveData<ISettingsViewModel.UiOperation> = SingleLiveEvent()
    override val uiOperation: LiveData<ISettingsViewModel.UiOperation> = mutableUiOperation

    init {
        // blockingGet waits for the service inside the constructor, so the thread creating the
        // view model, here the fragment's onCreate, blocks until the push state is known.
        val enabled = settingsService.isPushEnable().blockingGet()
        val tracking = settingsService.isTrackingEnabled()

        mutableUiOperation.value = ISettingsViewModel.UiOperation.Show(
            enabled,
            tracking,
            getStringByRegion(settingsService.getSelectedRegion())
        )
    }

    /**
     * The when is the deferred lambda's result, so it must cover every Action type.
     */
    override fun apply(action: ISettingsViewModel.Action): Completable {
        return Completable.defer {
            Log.v(TAG, "apply $action")

            when (action) {
                is ISettingsViewModel.Action.EnablePush -> {
                    enablePush(action.enabled)
                }
                is ISettingsViewModel.Action.EnableTracking -> {
                    enableTracking(action.enabled)
                }
                is ISettingsViewModel.Action.ChangeRegion -> {
                    changeRegion(action.region)
                }
            }
        }
    }

    /**
     * doOnEvent runs on both completion and error, so a Show holding the values actually stored is
     * posted either way, which unlocks the view; errors still reach the subscriber here, unlike in
     * enablePush.
     */
    private fun enableTracking(enabled: Boolean): CompletableSource {
        return Completable.defer {
            Log.v(TAG, "enableTracking(enabled: $enabled)")

            settingsService.enableTracking(enabled)
                .doOnEvent {
                    val pushEnabled = settingsService.isPushEnable().blockingGet()
                    val trackingEnabled = settingsService.isTrackingEnabled()

                    mutableUiOperation.value = ISettingsViewModel.UiOperation.Show(
                        pushEnabled,
                        trackingEnabled,
                        getStringByRegion(settingsService.getSelectedRegion())
                    )
                }
        }
    }

    /**
     * onErrorComplete turns a failure into completion after the Show is posted, so the subscriber
     * never receives an error from this action.
     */
    private fun enablePush(enabled: Boolean): Completable {
        return Completable.defer {
            Log.v(TAG, "enablePush(enabled: $enabled)")

            settingsService.setPushEnable(enabled)
                .doOnEvent {
                val pushEnabled = settingsService.isPushEnable().blockingGet()
                val trackingEnabled = settingsService.isTrackingEnabled()

                mutableUiOperation.value = ISettingsViewModel.UiOperation.Show(
                    pushEnabled,
                    trackingEnabled,
                    getStringByRegion(settingsService.getSelectedRegion())
                )

            }
        }
            .onErrorComplete()
    }

    /**
     * Any string not listed falls back to Region.de, so a region_array entry without a match here
     * is stored as de.
     */
    private fun getRegionByString(regionString: String): Region {
        return when (regionString) {
            "Urlaubsguru.at" -> Region.at
            "Urlaubsguru.de" -> Region.de
            "Holidayguru.ch" -> Region.ch
            "Holidayguru.es" -> Region.es
            "Holidayguru.nl" -> Region.nl
            else -> {
                Region.de
            }
        }
    }

    /**
     * This when has no else branch, so adding a Region value requires a new string here; each
     * string must also appear in getRegionByString and region_array.
     */
    private fun getStringByRegion(region: Region): String {
        return when (region) {
            Region.de -> {
                "Urlaubsguru.de"
            }
            Region.at -> {
                "Urlaubsguru.at"
            }
            Region.ch -> {
                "Holidayguru.ch"
            }
            Region.nl -> {
                "Holidayguru.nl"
            }
            Region.es -> {
                "Holidayguru.es"
            }
        }
    }

    private fun changeRegion(regionString: String): Completable {
        // The string is mapped to a Region as soon as changeRegion is called; only the service
        // write is deferred until subscription.
        val region = getRegionByString(regionString)
        return Completable.defer {
            Log.v(TAG, "changeRegion(region: $region)")

            settingsService.setSelectedRegion(region)
        }
            // The activity is restarted after a region change, whether it succeeded or not
            .doOnEvent {
                mutableUiOperation.value = ISettingsViewModel.UiOperation.Restart()
            }
            .onErrorComplete()
    }
}
