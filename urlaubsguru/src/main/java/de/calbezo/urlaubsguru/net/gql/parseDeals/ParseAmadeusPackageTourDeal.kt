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
                url = gqlDeal.url(),
                updated = gqlDeal.updateDate() ?: GQLParser.currentDate,
                type = type,
                typeLabel = GQLParser.typeLabelByRegion(type),
                isExpired = GQLParser.isExpired(gqlDeal.expiryDate()),
                image = imageList
            )
        }
    }
}
