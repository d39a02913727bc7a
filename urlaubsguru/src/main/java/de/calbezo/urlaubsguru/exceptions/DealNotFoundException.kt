/*
 * Signals a missing deal, keeping its id and putting it in the message.
 */
package de.calbezo.urlaubsguru.exceptions

import de.calbezo.urlaubsguru.model.Deal

class DealNotFoundException(val dealId: Deal.DealId) : HGException("deal with id ${dealId.id} was not found") {

}
