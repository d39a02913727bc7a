/*
 * Serves the filter list from a JSON file, falling back to built-in filters when the file is
 * absent, and lets callers overwrite, date or delete that file. getFilter reads the file
 * synchronously when called and wraps the finished list in Single.just, so any read or parse
 * exception is thrown from the call itself rather than through the Single.
 */
package de.calbezo.urlaubsguru.settings.filter

import android.annotation.SuppressLint
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import de.calbezo.urlaubsguru.model.Filter
import de.calbezo.urlaubsguru.model.FilterAT
import de.calbezo.urlaubsguru.model.FilterCH
import de.calbezo.urlaubsguru.model.FilterDE
import de.calbezo.urlaubsguru.model.FilterES
import de.calbezo.urlaubsguru.model.FilterGeneral
import de.calbezo.urlaubsguru.model.FilterNL
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.model.TagId
import de.calbezo.urlaubsguru.net.TagIdDeserializer
import io.reactivex.Single
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * filter local data source
 */
class FilterLDS(private val file: File) : IFilterDataSource {

  /**
   * method reads in the filter file and parse it from json to Filter object
   */
  @Throws(FileNotFoundException::class)
  override fun getFilter(region: Region): Single<List<IFilter>> {
    val items = mutableListOf<IFilter>()
    // Without a file the list is ALL, TOP, then the region's enum values. Any region other than
    // at, ch, es or nl gets the DE set; for example, Region.ch gives ALL, TOP and every FilterCH
    // value.
    when (file.exists()) {
      false -> {
        items.add(FilterGeneral.ALL)
        items.add(FilterGeneral.TOP)
        when (region) {
          Region.at -> items.addAll(FilterAT.values().toMutableList())
          Region.ch -> items.addAll(FilterCH.values().toMutableList())
          Region.es -> items.addAll(FilterES.values().toMutableList())
          Region.nl -> items.addAll(FilterNL.values().toMutableList())
          else -> items.addAll(FilterDE.values().toMutableList())
        }
      }
      true -> {
        val fileString = file.readText()
        //There are custom fields ('tagId') in the 'Filter's in the user file so we need to create a
        // custom type adapter for type tagId
        val gson = GsonBuilder()
            .registerTypeAdapter(TagId::class.java, TagIdDeserializer())
            .create()
        val filter =
          gson.fromJson<List<Filter>>(fileString, object : TypeToken<List<Filter>>() {}.type)
        // Entries whose url equals the label of ALL or TOP are rebuilt as plain Filter copies with
        // tagId and labelResId cleared, and all others are kept as parsed. Unlike the default
        // branch, this branch does not prepend ALL and TOP.
        filter.forEach { item ->
          when (item.url) {
            FilterGeneral.ALL.label -> items.add(Filter(label = item.label, tagId = null, labelResId = null, url = item.url))
            FilterGeneral.TOP.label -> items.add(Filter(label = item.label, tagId = null, labelResId = null, url = item.url))
            else -> items.add(item)
          }
        }
      }
    }
    return Single.just(items)
  }

  @SuppressLint("CheckResult")
  @Throws(IOException::class)
  override fun setFilter(json: JsonArray) {
    file.writeText(json.toString())
  }

  override fun lastModified(): Long {
    // 0 stands for no stored file.
    if (file.exists()) return file.lastModified()
    return 0
  }

  @SuppressLint("CheckResult")
  override fun clearData() {
    file.delete()
  }
}
