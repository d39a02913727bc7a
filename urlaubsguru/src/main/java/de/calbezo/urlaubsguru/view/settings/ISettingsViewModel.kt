/*
 * Declares the settings screen contract. The view sends push, tracking or region changes through
 * apply, whose Completable reports when each is done. It observes uiOperation to either render
 * current settings with Show or restart with Restart.
 */
package de.calbezo.urlaubsguru.view.settings

import androidx.lifecycle.LiveData

import io.reactivex.Completable

interface ISettingsViewModel {
    fun apply(action: Action): Completable

    val uiOperation: LiveData<UiOperation>

    sealed class Action {
        class EnablePush(val enabled: Boolean) : Action()
        class EnableTracking(val enabled: Boolean) : Action()
        class ChangeRegion(val region: String) : Action()
    }

    sealed class UiOperation {
        class Show(
            val pushEnabled: Boolean,
            val trackingEnabled: Boolean,
            val selectedRegion: String
        ) : UiOperation()

        class Restart() : UiOperation()
    }
}
