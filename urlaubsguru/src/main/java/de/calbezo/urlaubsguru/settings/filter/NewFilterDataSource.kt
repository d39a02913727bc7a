package de.calbezo.urlaubsguru.settings.filter

import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.util.Try
import io.reactivex.Single

/**
 * Failures are delivered as a failed Try value inside the Single.
 */
interface NewFilterDataSource {

  /**
   * method to get all filters defined for the given region
   */
  fun getFilter(request : FilterRequest): Single<Try<List<IFilter>>>
}
