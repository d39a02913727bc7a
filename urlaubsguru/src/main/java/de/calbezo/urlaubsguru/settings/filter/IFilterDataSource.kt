package de.calbezo.urlaubsguru.settings.filter

import com.google.gson.JsonArray
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import io.reactivex.Single
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Local filter storage. A stored JsonArray is read back as a filter list per region, and
 * lastModified and clearData act on that same storage.
 */
interface IFilterDataSource {

  /**
   * method to get all filters defined for the given region
   */
  @Throws(FileNotFoundException::class)
  fun getFilter(region: Region): Single<List<IFilter>>

  /**
   * method writes the given [json] to file
   */
  @Throws(IOException::class)
  fun setFilter(json: JsonArray)

  /**
   * method returns the timestamp when the data was last modified
   */
  fun lastModified(): Long

  /**
   * method to drop all data
   */
  fun clearData()

}
