/*
 * Converts a FlightDeal GraphQL fragment into Deal. Null title and subtitle become empty strings,
 * and a null update date becomes GQLParser.currentDate. The price value, type label and expiry
 * flag each pass through a GQLParser helper.
 */
package de.calbezo.urlaubsguru.net.gql.parseDeals

import de.calbezo.urlaubsguru.fragment.FlightDeal
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser

import org.json.JSONException

class ParseFlightDeal {
    companion object {
        @Throws(JSONException::class)
        fun parse(gqlDeal: FlightDeal, type: String): Deal {
            val imageList: MutableList<Deal.Image> = mutableListOf()
            // A deal without a featured image or image URL gets no image.
            gqlDeal.featuredImage()?.url()?.let { imageList.add(Deal.Image(it)) }

            // A flight deal must carry a price; without one the !! throws NullPointerException.
            // type_label is derived from the caller-supplied type string.
            return Deal(
                id = Deal.DealId(gqlDeal.id()),
                title = gqlDeal.title() ?: "",
                subtitle = gqlDeal.subtitle() ?: "",
                price = Deal.Price(
                    GQLParser.value(gqlDeal.price()!!.value()),
                    "${gqlDeal.price()!!.currency()}"
                ),
                link = gqlDeal.url(),
                date = gqlDeal.updateDate() ?: GQLParser.currentDate,
                type = type,
                type_label = GQLParser.typeLabelByRegion(type),
                expired = GQLParser.isExpired(gqlDeal.expiryDate()),
                images = imageList
            )
        }
    }
}
