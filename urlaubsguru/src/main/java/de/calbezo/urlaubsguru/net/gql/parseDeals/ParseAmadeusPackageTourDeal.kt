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
            // The featured image URL is required, and a null one stops parsing with
            // NullPointerException.
            imageList.add(Deal.Image(gqlDeal.featuredImage()!!.url()!!))

            return Deal(
                id = Deal.DealId(gqlDeal.id()),
                title = gqlDeal.title() ?: "",
                subtitle = gqlDeal.subtitle() ?: "",
                price = Deal.Price(
                    GQLParser.value(gqlDeal.amadeusPrice()?.value()),
                    "${gqlDeal.amadeusPrice()?.currency()}"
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
