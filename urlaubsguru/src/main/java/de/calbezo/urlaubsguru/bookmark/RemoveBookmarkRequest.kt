/*
 * Carries only the id of the deal whose bookmark is removed.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.Deal

data class RemoveBookmarkRequest(val dealId: Deal.DealId)
