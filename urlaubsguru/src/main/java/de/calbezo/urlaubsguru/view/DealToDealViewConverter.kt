/*
 * Turns a Deal into the DealView row the deal lists show. It formats the price, picks and sizes
 * the first image, and turns the deal date into a relative age or a plain date. It reads the liked
 * flag from the bookmark repository while converting.
 */
package de.calbezo.urlaubsguru.view

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.repository.IBookmarkRepository
import de.calbezo.urlaubsguru.view.components.IResourceProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DealToDealViewConverter(private val resourceProvider: IResourceProvider, private val favRepository: IBookmarkRepository) {

    private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())

    fun convert(deal: Deal): DealStreamViewModel.DealView {
        // A null price gives null, which is not 0.0, so hasDecimals is true. A value of 12.5
        // leaves 0.5 and prints two decimals. A value of 12.0 leaves 0.0 and prints none.
        val hasDecimals = deal.price?.value?.rem(1.0) != 0.0
        val priceF = if(hasDecimals)"%.2f %s" else "%.0f %s";
        // isLiked blocks until the repository answers, and getOrThrow rethrows a failed result.
        // The stream's fetch calls convert on the main thread, so this blocks that thread.
        return DealStreamViewModel.DealView(
            id = deal.id,
            title = deal.title,
            subtitle = deal.subtitle,
            url = deal.link ?: "www.travel-deals.example",
            imagePath = appendWithHeight(deal.images),
            price = deal.price?.let { priceF.format(it.value, it.currency) } ?: "",
            type = deal.type ?: "",
            typeLabel = deal.type_label ?: "",
            date = calcTime(deal.date),
            expired = deal.expired,
            decorationImage = deal.decoratorImage,
            isLiked = favRepository.isFavoured(deal.id).blockingGet().getOrThrow(),
            hasPrice = hasPrice(deal.price)
        )
    }

    /**
     * Uses only the first image; an empty list gives null. "a.jpg" becomes
     * "a.jpg?width=500&height=300", and a URL with "?" gets "&" instead.
     */
    private fun appendWithHeight(image: List<Deal.Image>) =
        image.firstOrNull()?.url?.let { it + (if (it.contains("?")) "&width=500&height=300" else "?width=500&height=300" )}

    private fun hasPrice(price: Deal.Price?) : Boolean {
        if(price == null || price.value == 0.0f) return false
        return true
    }

    /**
     * Integer division truncates, so 90 minutes reads as 1 hour. Up to 59 minutes reads in
     * minutes, 1 to 23 hours in hours and 1 to 6 days in days. Anything else, including future
     * dates, shows the plain date.
     */
    private fun calcTime(date: Date): String {
        val now = Date()
        val diff = now.time - date.time
        // diff is in milliseconds. For a deal 3 days and 5 hours old it is 4620 minutes, 77 hours
        // and 3 days, so only the days range matches.
        val diffMinutes = diff / (1000) / 60
        val diffHours = diffMinutes / 60
        val diffDays = diffHours / 24

        val sinceString = resourceProvider.getString(R.string.since) + " "

        if(diffMinutes in 0..59 )
        {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument.
            return  sinceString + resourceProvider.getQuantityString(R.plurals.since_mins, diffMinutes.toInt(),diffMinutes);
        }
        if(diffHours in 1..23 )
        {
            return sinceString + resourceProvider.getQuantityString(R.plurals.since_hours, diffHours.toInt(),diffHours);
        }
        if(diffDays in 1..6 ) {
            return sinceString + resourceProvider.getQuantityString(R.plurals.since_days, diffDays.toInt(),diffDays);
        }

        // From 7 days old on, for example at 10 days, the date prints as two-digit day, month and
        // year.
        return dateFormat.format(date)
    }

}
