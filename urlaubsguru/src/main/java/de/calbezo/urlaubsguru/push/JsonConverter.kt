/*
 * Converts an incoming Firebase RemoteMessage into the app's PushMessage. It throws
 * ParserException when the message has no notification or no title. When the data map holds a deal
 * id, that id serves as both the message id and the deal reference.
 */
package de.calbezo.urlaubsguru.push

import com.google.firebase.messaging.RemoteMessage
import de.calbezo.urlaubsguru.exceptions.ParserException
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.PushMessage

class JsonConverter {
    companion object {
        @JvmStatic
        fun parsePushMessage(message: RemoteMessage): PushMessage {
            if (message.notification == null) {
                throw ParserException("notification is null! msg: ${message.messageId}")
            }
            // The body may stay null; only the title is required.
            if (message.notification!!.title == null) {
                throw ParserException("title is null")
            }

            val title = message.notification!!.title!!
            val body = message.notification!!.body
            val data = message.data

            val dealId: Deal.DealId?
            val pushId: PushMessage.Id
            // For data {"dealId": "123"}, both DealId and PushMessage.Id wrap "123".
            if (data.containsKey("dealId")) {
                dealId = Deal.DealId(data["dealId"]!!)
                pushId = PushMessage.Id(data["dealId"]!!)
            } else {
                dealId = null
                // Without a deal id, messages with equal titles get equal ids.
                pushId = PushMessage.Id(title.hashCode().toString())
            }

            return PushMessage(
                pushId,
                title,
                body,
                dealId
            )
        }
    }
}
