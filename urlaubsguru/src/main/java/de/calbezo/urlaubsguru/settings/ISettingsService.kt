/*
 * Declares the settings contract: stored switches for tracking and push, the selected region and
 * its locale, raffle state and region filters. Changes and init return Completables, while filters
 * arrive through a callback.
 */
package de.calbezo.urlaubsguru.settings

import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.raffle.Raffle

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Locale

interface ISettingsService {
    fun init(): Completable
    fun isTrackingEnabled(): Boolean
    fun enableTracking(enabled: Boolean): Completable
    fun getSelectedRegion(): Region
    fun setSelectedRegion(region: Region): Completable
    fun getFilter(completionHandler: (List<IFilter>) -> Unit)
    fun getSelectedLocale(): Locale
    fun getRaffle(): Raffle
    fun setPushEnable(enabled: Boolean): Completable
    fun isPushEnable(): Single<Boolean>
}
