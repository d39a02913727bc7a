/*
 * Maps a GraphQL TravelBasicDeal fragment onto the app's Deal model and tags it with the caller's
 * type string. GQLParser supplies the price value, the type label, the expiry flag and the
 * fallback date.
 */
package de.calbezo.urlaubsguru.net.gql.parseDeals

import de.calbezo.urlaubsguru.fragment.TravelBasicDeal
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser
import org.json.JSONException

class ParseTravelBasicDeal {

    companion object {

        @Throws(JSONException::class)
        fun parse(
            gqlDeal: TravelBasicDeal,
            type: String
        ): Deal {
            // The list holds the featured image, or nothing when the deal has no image or URL.
            val images = mutableListOf<Deal.Image>().apply {
                gqlDeal.featuredImage()?.url()?.let { add(Deal.Image(url = it)) }
            }

            // A null price throws a NullPointerException at the !! calls. A null title or subtitle
            // becomes an empty string, and a null update date becomes GQLParser.currentDate.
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
