/*
 * Builds a Filter by passing the object to the Gson context, then copying label and tag id with
 * the third field set to null.
 */
package de.calbezo.urlaubsguru.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import de.calbezo.urlaubsguru.model.Filter

import java.lang.reflect.Type

class FilterDeserializer : JsonDeserializer<Filter> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Filter {
        // Null or non-object input throws.
        val filter: Filter = context!!.deserialize(json!!.asJsonObject, Filter::class.java)
        return Filter(filter.label, filter.tagId, null)
    }
}
