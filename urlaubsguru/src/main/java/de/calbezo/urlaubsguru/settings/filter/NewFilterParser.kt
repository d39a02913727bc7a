/*
 * Converts a JSON array of tag objects into IFilter values using Gson with the TagId deserializer.
 */
package de.calbezo.urlaubsguru.settings.filter

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import de.calbezo.urlaubsguru.model.Filter
import de.calbezo.urlaubsguru.model.FilterGeneral
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.TagId
import de.calbezo.urlaubsguru.net.TagIdDeserializer

class NewFilterParser{
    companion object{
        fun parseFilter(jsonArray: JsonArray) : List<IFilter> {
            val items = mutableListOf<IFilter>()
            val gson = GsonBuilder()
                .registerTypeAdapter(TagId::class.java, TagIdDeserializer())
                .create()
            val filterList = gson.fromJson<List<Filter>>(jsonArray, object : TypeToken<List<Filter>>() {}.type)
            // The result always starts with FilterGeneral.ALL, so an empty array gives a one-item
            // list; no TOP entry is added.
            items.add(FilterGeneral.ALL)
            filterList.forEach { item ->
                when(item.url){
                    // An entry whose url equals ALL's label is rebuilt with tagId and labelResId
                    // set to null.
                    FilterGeneral.ALL.label -> items.add(Filter(label = item.label, tagId = null, labelResId = null, url = item.url))
                    else -> items.add(item)
                }
            }
            return items
        }
    }
}
