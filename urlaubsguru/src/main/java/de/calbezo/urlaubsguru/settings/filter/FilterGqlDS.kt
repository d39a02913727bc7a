/*
 * Fetches every highlight tag for a region through the GraphQL client and turns the tags into a
 * Gson JsonArray of flat objects, one per tag, wrapped in a Try. The query's first response is
 * mapped. GraphQL errors reported in the response become a failure; otherwise each tag is copied
 * into the array. Errors from the stream itself, including any thrown while mapping, become a
 * failure through onErrorReturn, so the returned Single emits a Try rather than erroring.
 */
package de.calbezo.urlaubsguru.settings.filter

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.calbezo.urlaubsguru.GetAllHighlightTagsQuery
import de.calbezo.urlaubsguru.net.gql.HGApolloClient
import de.calbezo.urlaubsguru.util.Try
import io.reactivex.Single

class FilterGqlDS(private val client: HGApolloClient) {

  fun getFilter(request : FilterRequest): Single<Try<JsonArray>> {
    lateinit var trace: Trace
    return client.rxQuery(request.region, GetAllHighlightTagsQuery())
        .firstOrError().map { response ->
          val gqlError = HGApolloClient.checkGqlErrors(response)

          return@map when (gqlError) {
            null -> {
              val data = response.data()
              val highlightTags = data?.allHighlightTags()

              val filter = JsonArray()
              // A null tag list yields an empty array as a success. A tag without tag or menu tag
              // data gets JSON null for label and tag_id.
              highlightTags?.forEach { allHighlightTag ->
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

              Try.success(filter)
            }
            else -> {
              Try.failure(gqlError)
            }
          }
        }.onErrorReturn { Try.failure<JsonArray>(HGApolloClient.generateException(it)) }
        // Traced from subscription to the result, so the query and its parsing are measured.
        .doOnSubscribe { trace = FirebasePerformance.startTrace("filter") }
        .doFinally { trace.stop() }
  }
}
