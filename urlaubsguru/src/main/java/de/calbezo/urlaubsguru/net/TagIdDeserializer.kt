/*
 * Reads a tag id given as a bare JSON string into a TagId.
 */
package de.calbezo.urlaubsguru.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import de.calbezo.urlaubsguru.model.TagId

import java.lang.reflect.Type

class TagIdDeserializer: JsonDeserializer<TagId> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TagId {
        // Null input throws; a numeric id such as 7 becomes "7".
        return TagId(json!!.asString)
    }
}
