/*
 * Reads filters from the local file source and refreshes that file from the GraphQL source. Region
 * must be assigned before either call, because it is lateinit and reading it unset throws.
 */
package de.calbezo.urlaubsguru.settings.filter

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.util.getOrThrow
import de.calbezo.urlaubsguru.util.throwOnFailure
import io.reactivex.Completable
import io.reactivex.Single
import java.io.FileNotFoundException

internal class FilterRepository(private val rds: FilterGqlDS, private val lds: FilterLDS) :
  IFilterRepository {

  override lateinit var region: Region

  @Throws(FileNotFoundException::class)
  override fun getFilter(): Single<List<IFilter>> {
    return lds.getFilter(region)
  }

  override fun clearLocalData() {
    lds.clearData()
  }

  override fun updateFilter(): Completable {
    return rds.getFilter(FilterRequest(region)).flatMapCompletable { result ->
      val error = result.exceptionOrNull()
      result.throwOnFailure()
      val value = result.getOrThrow()
      if (error != null) {
        HGApplication.trackingService.trackError(error)
        return@flatMapCompletable Completable.complete()
      }
      // The remote result's JSON array replaces the file content, so the next getFilter reads it
      // instead of the built-in defaults.
      lds.setFilter(value)
      return@flatMapCompletable Completable.complete()
    }
  }

  private companion object {
    @Deprecated("")
    val TAG: String = FilterRepository::class.java.simpleName
  }


}
