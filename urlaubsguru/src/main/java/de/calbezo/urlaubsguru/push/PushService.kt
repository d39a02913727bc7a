/*
 * Manages Firebase topic subscriptions per region and stores each outcome in SharedPreferences
 * under the topic name. Subscribe and unsubscribe return deferred Completables that do nothing
 * until they are subscribed to. isRegionSubscribed only reads the stored flag and makes no network
 * call.
 */
package de.calbezo.urlaubsguru.push

import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import de.calbezo.urlaubsguru.model.Region
import io.reactivex.Completable

class PushService(private val sp: SharedPreferences) {
    private companion object {
        private const val TAG = "PushService"
    }

    /**
     * Fetches the FCM registration token once per instance, only to log it; a failure is logged
     * and ignored.
     */
    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            val msg = "FIREBASE TOKEN: $token"
            Log.d(TAG, msg)
        })
    }

    /**
     * Logs entry, runs the subscription, then logs exit. The exit log runs only if the
     * subscription completes.
     */
    fun subscribeRegion(region: Region): Completable {
        return Completable.defer {
            Log.e(TAG, "-> subscribeRegion(region $region)")
            Completable.complete()
        }
            .andThen(
                subscribeTopic(createTopicFromRegion(region))
            )
            .andThen(
                Completable.defer {
                    Log.e(TAG, "<- subscribeRegion(region $region)")
                    Completable.complete()
                }
            )
    }

    /**
     * Defer delays the log and the topic creation until the Completable is subscribed.
     */
    fun unsubscribeRegion(region: Region): Completable {
        return Completable.defer {
            Log.e(TAG, "-> unsubscribeRegion(region $region)")
            unsubscribeTopic(createTopicFromRegion(region))
        }
    }

    /**
     * Only the country counts, e.g. country "DE" gives "DE_general", so regions sharing a country
     * share one topic and flag.
     */
    private fun createTopicFromRegion(region: Region) = "${region.country}_general"

    private fun subscribeTopic(topic: String): Completable {
        // create bridges the Firebase Task callbacks to the emitter, and either the success or the
        // failure listener ends the Completable.
        return Completable.create { emitter ->
            Log.v(TAG, "subscribeChannel(topic: $topic)")
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnSuccessListener {
                    Log.v(TAG, "subscription successful $topic")
                    // The flag follows the last outcome: true on success and false on failure, so
                    // a failed subscribe clears an earlier true.
                    sp.edit().putBoolean(topic, true).apply()
                    emitter.onComplete()
                }.addOnFailureListener {
                    Log.w(TAG, "subscription failed $topic")
                    sp.edit().putBoolean(topic, false).apply()
                    emitter.onError(it)
                }
        }
    }

    private fun unsubscribeTopic(topic: String): Completable {
        return Completable.create { emitter ->
            Log.e(TAG, "unsubscribeChannel(topic: $topic)")
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnSuccessListener {
                    Log.e(TAG, "unsubscription successful $topic")
                    sp.edit().putBoolean(topic, false).apply()
                    emitter.onComplete()
                }.addOnFailureListener {
                    Log.e(TAG, "unsubscription failed $topic")
                    // A failed unsubscribe records the topic as still subscribed, mirroring the
                    // success case.
                    sp.edit().putBoolean(topic, true).apply()
                    emitter.onError(it)
                }
        }
    }

    /**
     * Defaults to false for topics never attempted. Regions of one country report the same value.
     */
    fun isRegionSubscribed(region: Region): Boolean {
        return sp.getBoolean(createTopicFromRegion(region), false)
    }
}
