/*
 * Contract for anything that acts on one parsed push message.
 */
package de.calbezo.urlaubsguru.push

import de.calbezo.urlaubsguru.model.PushMessage

interface INotificationService {
    fun handle(pushMessage: PushMessage)
}
