/*
 * Outcome of a bookmark removal: the removed deal id on success, otherwise the throwable that
 * caused the failure.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.Deal

sealed class RemoveBookmarkResponse {

    data class Success(val dealId: Deal.DealId) : RemoveBookmarkResponse()

    data class Error(val throwable: Throwable) : RemoveBookmarkResponse()
}
