/*
 * Turns a JSON object into a Deal by reflective parsing, then builds a new Deal from its fields
 * with the last field set to null.
 */
package de.calbezo.urlaubsguru.net

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import de.calbezo.urlaubsguru.model.Deal

import java.lang.reflect.Type

class DealDeserializer : JsonDeserializer<Deal> {

    companion object {
        private val TAG = DealDeserializer::class.java.simpleName
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Deal {
        // A separate Gson with no Deal adapter is built on each call, so parsing does not re-enter
        // this deserializer; ids still go through DealIdDeserializer.
        val gson = GsonBuilder()
            .registerTypeAdapter(Deal.DealId::class.java, DealIdDeserializer())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssz")
            .create()
        // A null or non-object element throws here.
        val deal = gson.fromJson(json!!.asJsonObject, Deal::class.java)
        return Deal(
            deal.id,
            deal.title,
            deal.subtitle,
            deal.price,
            deal.link,
            deal.date,
            deal.type,
            deal.type_label,
            deal.expired,
            deal.images,
            null
        )
    }
}
