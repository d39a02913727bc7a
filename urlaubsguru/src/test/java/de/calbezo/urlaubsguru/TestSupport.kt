package de.calbezo.urlaubsguru

import android.os.Looper
import de.calbezo.standin.StandInServer
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/** Tests of the app against the stand-in backend, which runs before the app starts. */
abstract class AppTest {
    lateinit var backend: StandInServer

    @Before fun resetBackend() {
        backend = StandInServer.start()
        backend.reset()
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() {
            StandInServer.start()
        }
    }
}

/** Runs the main looper until [done] holds, while the app's background work goes on. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/**
 * Serves these Remote Config values and lets the app's next fetchAndActivate (MainActivity.onResume)
 * fetch them, as after the app's 6-hour minimum fetch interval. Await it with [awaitRemoteConfig].
 */
fun AppTest.serveRemoteConfig(vararg values: Pair<String, String>) {
    awaitRemoteConfig()
    values.forEach { backend.setRemoteConfig(it.first, it.second) }
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
}

/** Waits until the Remote Config fetches started so far have finished. */
fun awaitRemoteConfig() {
    check(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().awaitPendingFetches(10000))
    waitUntil { true }
}
