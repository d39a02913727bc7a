/*
 * Maps a GraphQL TravelCombinationDeal fragment onto Deal in the same way as the basic-deal
 * parser. Fields are copied one to one, and GQLParser turns the price value, the type and the
 * expiry date into Deal values.
 */
package de.calbezo.urlaubsguru.net.gql.parseDeals

import de.calbezo.urlaubsguru.fragment.TravelCombinationDeal
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser
import org.json.JSONException

class ParseTravelCombinationDeal {

    companion object {

        @Throws(JSONException::class)
        fun parse(
            gqlDeal: TravelCombinationDeal,
            type: String
        ): Deal {
            // The list holds the featured image, or nothing when the deal has no image or URL.
            val images = mutableListOf<Deal.Image>().apply {
                gqlDeal.featuredImage()?.url()?.let { add(Deal.Image(url = it)) }
            }

            // Only the price must be present: without it the !! calls throw a
            // NullPointerException. A null title, subtitle or update date falls back to an empty
            // string or GQLParser.currentDate.
            return Deal(
                id = Deal.DealId(gqlDeal.id()),
                title = gqlDeal.title() ?: "",
                subtitle = gqlDeal.subtitle() ?: "",
                price = Deal.Price(
                    value = GQLParser.value(gqlDeal.price()!!.value()),
                    currency = gqlDeal.price()!!.currency().toString()
                ),
                link = gqlDeal.url(),
                date = gqlDeal.updateDate() ?: GQLParser.currentDate,
                type = type,
                type_label = GQLParser.typeLabelByRegion(type),
                expired = GQLParser.isExpired(gqlDeal.expiryDate()),
                images = images
            )
        }
    }
}
