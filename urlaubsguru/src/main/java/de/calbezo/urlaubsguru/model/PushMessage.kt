/*
 * One push notification: id, title, optional body and optional linked deal.
 */
package de.calbezo.urlaubsguru.model

data class PushMessage(
    val id: Id,
    val title: String,
    val body: String?,
    val dealId: Deal.DealId?
) {

    data class Id(val id: String)
}
