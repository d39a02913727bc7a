package de.calbezo.urlaubsguru.settings.filter

import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import io.reactivex.Completable
import io.reactivex.Single
import java.io.FileNotFoundException

interface IFilterRepository {

  /**
   * Region used by getFilter and updateFilter. Set it before calling either.
   */
  var region: Region

  /**
   * method to retrieve the filter
   */
  @Throws(FileNotFoundException::class)
  fun getFilter(): Single<List<IFilter>>

  /**
   * method to update the local filter
   */
  fun updateFilter(): Completable

  /**
   * method to clear the local data
   */
  fun clearLocalData()
}
