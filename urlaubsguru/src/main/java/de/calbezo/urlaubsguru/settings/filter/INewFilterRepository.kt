/*
 * Contract for loading highlight-tag filters; region is nullable and is read by getFilter.
 */
package de.calbezo.urlaubsguru.settings.filter

import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import io.reactivex.Single

interface INewFilterRepository{

    var region: Region?

    /**
     * method to get highlightTags filter
     */
    fun getFilter(): Single<List<IFilter>>
}
