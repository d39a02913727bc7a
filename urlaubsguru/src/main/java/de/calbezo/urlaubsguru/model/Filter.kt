/*
 * A filter whose tag id is read from the JSON key "tag_id"; url defaults to null.
 */
package de.calbezo.urlaubsguru.model

import com.google.gson.annotations.SerializedName

data class Filter(override val label: String,
                  @SerializedName("tag_id") override val tagId: TagId?,
                  override val labelResId: Int?,
                  override val url: String? = null) : IFilter
