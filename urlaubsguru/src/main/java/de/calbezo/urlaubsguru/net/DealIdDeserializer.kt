/*
 * Reads a deal id given as a bare JSON string into a DealId.
 */
package de.calbezo.urlaubsguru.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import de.calbezo.urlaubsguru.model.Deal

import java.lang.reflect.Type

class DealIdDeserializer : JsonDeserializer<Deal.DealId> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Deal.DealId {
        // Null input throws; a numeric id such as 42 is read as "42".
        val id = json!!.asString
        return Deal.DealId(id)
    }
}
