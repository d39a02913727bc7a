/*
 * Maps a BasicDeal GraphQL fragment onto Deal. Absent title and subtitle fall back to empty
 * strings, and an absent update date falls back to GQLParser.currentDate. GQLParser supplies the
 * type label and expiry flag.
 */
package de.calbezo.urlaubsguru.net.gql.parseDeals

import de.calbezo.urlaubsguru.fragment.BasicDeal
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser

import org.json.JSONException

class ParseBasicDeal {
    companion object {
        @Throws(JSONException::class)
        fun parse(gqlDeal: BasicDeal, type: String): Deal {
            val imageList: MutableList<Deal.Image> = mutableListOf()
            // A deal without a featured image or image URL gets no image.
            gqlDeal.featuredImage()?.url()?.let { imageList.add(Deal.Image(it)) }

            // price() must be non-null, or the !! throws NullPointerException. The label is looked
            // up from the passed type, not from the fragment.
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
