/*
 * Supplies fixed screen names for `trackScreen`. Each subclass passes its string to the
 * constructor, and `getScreenName` returns it.
 */
package de.calbezo.urlaubsguru.tracking

sealed class AppScreens(private val screenName: String) : ITrackingService.ScreenName {
    override fun getScreenName() = screenName
    class DealDetailScreen : AppScreens("deal_detail")
    class SettingsScreen : AppScreens("settings")
    class SearchScreen : AppScreens("search")

    companion object {
        val DEAL_DETAIL: DealDetailScreen =
            DealDetailScreen()
        /**
         * This constant is typed as the interface, unlike the other two.
         */
        val SETTINGS: ITrackingService.ScreenName =
            SettingsScreen()
        val DEAL_SEARCH: SearchScreen =
            SearchScreen()
    }
}
