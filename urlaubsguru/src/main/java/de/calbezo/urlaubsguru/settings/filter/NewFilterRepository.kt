/*
 * Loads highlight-tag filters for the current region from the GraphQL source, unwrapping its Try
 * and running the work on the io scheduler.
 */
package de.calbezo.urlaubsguru.settings.filter

import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.util.getOrThrow
import de.calbezo.urlaubsguru.util.throwOnFailure
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class NewFilterRepository(val rds: NewFilterGqlDS) : INewFilterRepository{

    override var region : Region? = null

    override fun getFilter(): Single<List<IFilter>> {
        // Without a region no query runs and an empty list is emitted.
        if (region == null){
            return Single.just(listOf())
        }
        return rds.getFilter(FilterRequest(region!!))
            .map {
                it.throwOnFailure()
                it.getOrThrow()
            }
            .subscribeOn(Schedulers.io())

    }
}
