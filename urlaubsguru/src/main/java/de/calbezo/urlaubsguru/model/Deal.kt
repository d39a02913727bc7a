/*
 * Holds one deal as read from JSON, with nested id, price and image types. The JSON key
 * "featured_images" fills the images list, and decoratorImage is null unless given.
 */
package de.calbezo.urlaubsguru.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Deal(
    val id: DealId,
    val title: String,
    val subtitle: String,
    val price: Price?,
    val link: String?,
    val date: Date,
    val type: String?,
    val type_label: String?,
    val expired: Boolean,
    @SerializedName("featured_images") val images: List<Image> = listOf(),
    val decoratorImage: String? = null
) {
    data class DealId(val id: String) : Serializable {
        init {
            // An empty string throws IllegalArgumentException here, so every DealId built through
            // this constructor has at least one character.
            require(id.isNotEmpty()) { "deal id is empty" }
        }
    }

    data class Price(
        val value: Float,
        val currency: String,
    )

    data class Image(
        val url: String
    )
}
