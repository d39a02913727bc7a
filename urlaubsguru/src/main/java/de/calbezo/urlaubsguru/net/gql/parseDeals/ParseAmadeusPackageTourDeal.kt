package de.calbezo.urlaubsguru.net.gql.parseDeals

import de.calbezo.urlaubsguru.fragment.AmadeusPackageTourDeal
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser

import org.json.JSONException

class ParseAmadeusPackageTourDeal {
    companion object {
        @Throws(JSONException::class)
        fun parse(gqlDeal: AmadeusPackageTourDeal, type: String): Deal {
            val imageList: MutableList<Deal.Image> = mutableListOf()
            // A deal without a featured image or image URL gets no image.
            gqlDeal.featuredImage()?.url()?.let { imageList.add(Deal.Image(it)) }

            return Deal(
                id = Deal.DealId(gqlDeal.id()),
                title = gqlDeal.title() ?: "",
                subtitle = gqlDeal.subtitle() ?: "",
                // A deal without a price gets none, rather than a price in currency "null".
                price = gqlDeal.amadeusPrice()?.let { Deal.Price(
                    GQLParser.value(it.value()),
                    "${it.currency()}"
                ) },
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
