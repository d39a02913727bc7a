/*
 * Queries all highlight tags for a region and returns them as parsed IFilter objects inside a Try.
 * Each tag is first copied into a JsonArray with the same flat keys as in FilterGqlDS, and that
 * array is then handed to NewFilterParser for the Gson conversion. GraphQL errors in the response
 * become a failure. Stream errors and exceptions thrown while building or parsing the array become
 * a failure through onErrorReturn, so the Single does not error.
 */
package de.calbezo.urlaubsguru.settings.filter

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.calbezo.urlaubsguru.GetAllHighlightTagsQuery
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.net.gql.HGApolloClient
import de.calbezo.urlaubsguru.util.Try
import io.reactivex.Single

class NewFilterGqlDS(private val client: HGApolloClient) : NewFilterDataSource{

    override fun getFilter(request: FilterRequest): Single<Try<List<IFilter>>> {
        lateinit var trace: Trace
        return client.rxQuery(request.region, GetAllHighlightTagsQuery())
            .firstOrError()
            .map { response ->
                val gqlError = HGApolloClient.checkGqlErrors(response)
                when (gqlError){
                    null -> {
                        val data = response.data()
                        val allTags = data?.allHighlightTags()

                        val filter = JsonArray()
                        // Null tags leave the array empty, which the parser turns into a list
                        // holding only FilterGeneral.ALL. Missing tag or menu tag data becomes
                        // JSON null for label and tag_id.
                        allTags?.forEach { allHighlightTag ->
                            val individualTag = JsonObject()
                            individualTag.addProperty(
                                "label",
                                allHighlightTag.fragments().highlightTag().tag()?.fragments()?.menuTag()?.name()
                            )
                            individualTag.addProperty("it", allHighlightTag.fragments().highlightTag().id())
                            individualTag.addProperty(
                                "tag_id",
                                allHighlightTag.fragments().highlightTag().tag()?.fragments()?.menuTag()?.id()
                            )
                            filter.add(individualTag)
                        }
                        return@map Try.success(NewFilterParser.parseFilter(filter))
                    }
                    else ->{
                        return@map Try.failure<List<IFilter>>(gqlError)
                    }
                }
            }
            .onErrorReturn { Try.failure<List<IFilter>>(HGApolloClient.generateException(it)) }
            // Traced from subscription to the result, so the query and its parsing are measured.
            .doOnSubscribe { trace = FirebasePerformance.startTrace("filter") }
            .doFinally { trace.stop() }
    }
}
