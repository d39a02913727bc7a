/*
 * Keeps app settings in the "language" preferences and applies them to tracking, push topics, the
 * filter repository and the raffle store. init syncs tracking with the stored flag, stores the
 * resolved region as "country", points the filter repository at it, loads filters, refreshes
 * raffle data and then reapplies the stored push flag. A region change moves push subscriptions
 * and reloads the cached filter list. getFilter serves that list when it is not empty. Methods
 * that return a Completable or Single wait until they are subscribed before doing their work.
 */
package de.calbezo.urlaubsguru.settings

import android.content.SharedPreferences
import android.util.Log

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.push.PushService
import de.calbezo.urlaubsguru.raffle.Raffle
import de.calbezo.urlaubsguru.raffle.net.RaffleDS
import de.calbezo.urlaubsguru.raffle.net.RaffleRequest
import de.calbezo.urlaubsguru.settings.filter.INewFilterRepository
import de.calbezo.urlaubsguru.tracking.AppEvent
import de.calbezo.urlaubsguru.tracking.ITrackingService

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * sps must hold the keys "language" and "topics", because the init block uses !! on both and
 * throws if either is absent.
 */
class SettingsService(sps: HashMap<String, SharedPreferences>, private val trackingService: ITrackingService, private val newFilterRepo: INewFilterRepository, private val raffleDataSource: RaffleDS): ISettingsService {

    private companion object {
        @Deprecated(message = "For unit test only")
        val TAG = SettingsService::class.java.simpleName
    }

    /**
     * Holds "tracking", "country", "push", "raffleActive" and "raffleEnd".
     */
    private val sp: SharedPreferences
    private val pushService: PushService
    /**
     * Filters for the current region. The list is empty until a load succeeds, and getFilter
     * treats an empty list as not loaded.
     */
    private var filter: List<IFilter>

    override fun init(): Completable {
        // Deferred, so the blocking calls below run on whichever thread subscribes.
        return Completable.defer{
            Log.d(TAG, "-> init()")
            this.trackingService.enableTracking(this.isTrackingEnabled())
            val region = this.getSelectedRegion()
            // Writes back the region resolved through the fallbacks, so setSelectedRegion later
            // finds a concrete stored country even on first launch.
            this.sp.edit().putString("country", region.country).apply()
            this.newFilterRepo.region = region
            try {
                // A failed load leaves filter unchanged, empty on first run, so getFilter tries
                // again later.
                filter = newFilterRepo.getFilter().blockingGet()
            }catch (e: Throwable){}
            // Blocks until the raffle request completes.
            updateRaffle()
            Completable.complete()
        }
                .andThen(this.isPushEnable())
                .flatMapCompletable { this.setPushEnable(it) }
                .doOnComplete { Log.v(TAG, "<- init()") }
    }

    init {
        this.sp = sps["language"]!!
        val topics = sps["topics"]!!
        this.pushService = PushService(topics)
        filter = listOf()
    }

    override fun isTrackingEnabled(): Boolean {
        // Tracking counts as on when it was never set.
        return this.sp.getBoolean("tracking", true)
    }

    override fun enableTracking(enabled: Boolean): Completable {
        Log.v(TAG, "-> enableTracking(enabled: $enabled)")
        this.trackingService.enableTracking(enabled)
        this.sp.edit().putBoolean("tracking", enabled).apply()
        Log.v(TAG, "<- enableTracking(enabled: $enabled)")
        return Completable.complete()
    }

    override fun getSelectedRegion(): Region {
        Log.v(TAG, "-> getSelectedRegion()")
        // Resolution order is the stored country, then the device locale's country, then
        // Region.de. For example, with nothing stored and a device country that maps to no region,
        // the result is Region.de.
        val country = this.sp.getString("country", null)
        val region: Region?
        if (country == null) {
            region = Region.getRegionByIso3166Code(Locale.getDefault().country)
        } else {
            region = Region.getRegionByIso3166Code(country)
        }
        val selectedRegion = region ?: Region.de
        Log.v(TAG, "<- getSelectedRegion(): $selectedRegion")
        return selectedRegion
    }

    override fun setSelectedRegion(region: Region): Completable {
        return Completable.defer {
            Log.e(TAG, "-> setSelectedRegion(region: $region)")

            this.trackingService.trackEvent(AppEvent.RegionChange(region))
            // Topics move only when push is on, a stored country maps to a region, and that region
            // differs from the new one. This read must come before "country" is overwritten below.
            // The subscribe calls are not awaited.
            val pushEnabled = this.sp.getBoolean("push", false)
            if (pushEnabled) {
                val regStr = this.sp.getString("country", null)
                if (regStr != null) {
                    val oldRegion = Region.getRegionByIso3166Code(regStr)
                    if (oldRegion != null && oldRegion != region) {
                        this.pushService.unsubscribeRegion(oldRegion).subscribe()
                        this.pushService.subscribeRegion(region).subscribe()
                    }
                }
            }
            this.sp.edit().putString("country", region.country).apply()
            this.newFilterRepo.region = region
            try {
                filter = newFilterRepo.getFilter().blockingGet()
            }catch (e: Throwable){
                // The previous region's filters are dropped; getFilter loads the new ones again.
                filter = listOf()
            }
            Log.e(TAG, "<-  setSelectedRegion()")
            Completable.complete()
        }
    }

    override fun getFilter(completionHandler: (List<IFilter>) -> Unit) {
        // A non-empty cache is returned at once without a repository call.
        if (filter.isNotEmpty()){
            completionHandler.invoke(filter)
            return
        }

        // If no region was set on the repository yet, the selected region is taken from
        // HGApplication.settingsService first. Both branches call the handler even after a failed
        // load, possibly with an empty list.
        if (this.newFilterRepo.region == null){
            this.newFilterRepo.region = HGApplication.settingsService.getSelectedRegion()
            try {
                filter = newFilterRepo.getFilter().blockingGet()
            }catch (e: Throwable){}
            completionHandler.invoke(filter)
        }else{
            try {
                filter = newFilterRepo.getFilter().blockingGet()
            }catch (e: Throwable){}
            completionHandler.invoke(filter)
        }
    }

    override fun getSelectedLocale(): Locale {
        return Region.toLocale(this.getSelectedRegion())
    }

    override fun getRaffle(): Raffle {
        // Reads what updateRaffle stored. With nothing stored, the raffle is inactive and ends at
        // epoch 0.
        val active = this.sp.getBoolean("raffleActive", false)
        val endDate = Date(this.sp.getLong("raffleEnd", 0))
        return Raffle(active, endDate)
    }

    override fun setPushEnable(enabled: Boolean): Completable {
        return Completable.defer {
            Log.v(TAG, "-> setPushEnable(enabled $enabled)")

            // The subscribe or unsubscribe Completable must finish before the flag is stored, and
            // an error there skips the write.
            if (enabled) {
                this.pushService.subscribeRegion(this.getSelectedRegion())
            } else {
                this.pushService.unsubscribeRegion(this.getSelectedRegion())
            }
        }.andThen(Completable.defer {
            this.sp.edit().putBoolean("push", enabled).apply()
            Log.v(TAG, "<- setPushEnable(enabled $enabled)")
            Completable.complete()
        })
    }

    override fun isPushEnable(): Single<Boolean> {
        return Single.defer {
            Log.v(TAG, "-> isPushEnabled()")
            // Defaults to true, so on first init push is enabled and the region's topic is
            // subscribed.
            val enabled = this.sp.getBoolean("push", true)
            Log.v(TAG, "<- isPushEnabled(): $enabled")
            Single.just(enabled)
        }
    }

    private fun updateRaffle() {
        // Stores the active flag and the end time in milliseconds only on the result's onSuccess
        // branch, so any other outcome keeps the previous values.
        raffleDataSource.getRaffle(RaffleRequest(getSelectedRegion())).blockingGet().onSuccess {
            sp.edit().putBoolean("raffleActive", it.isActive).putLong("raffleEnd", it.endDate.time).apply()
        }
    }

}
