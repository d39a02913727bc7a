/*
 * Runs the server-side bookmark calls through GQLBookmarkRDS, with no UI involved. The test logs
 * in with GQLUserRemoteService to get a token, then creates, lists and deletes a bookmark for deal
 * 1002. Each call blocks with blockingGet, and getOrThrow turns a failed result into an exception
 * that fails the test at that step.
 */
package de.calbezo.urlaubsguru

import de.calbezo.urlaubsguru.bookmark.AllBookmarkRequest
import de.calbezo.urlaubsguru.bookmark.DeleteBookmarkRequest
import de.calbezo.urlaubsguru.favorites.GQLBookmarkRDS
import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.net.RemoteServiceFactory
import de.calbezo.urlaubsguru.type.BookmarkType
import de.calbezo.urlaubsguru.user.net.CreateBookmarkRequest
import de.calbezo.urlaubsguru.user.net.GQLUserRemoteService
import de.calbezo.urlaubsguru.user.net.LoginRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server-side bookmark operations, through their data source, which the app has but builds nowhere. */
@RunWith(RobolectricTestRunner::class)
class ServerBookmarksTest : AppTest() {
    @Test fun bookmarksAreCreatedListedAndDeleted() {
        // One GraphQL client is shared by the login and the bookmark calls.
        val client = RemoteServiceFactory.createGQLClient(RuntimeEnvironment.getApplication())
        val token = GQLUserRemoteService(client)
            .login(LoginRequest(Region.de, "anna@example.com", "Passwort123")).blockingGet().getOrThrow().token
        val bookmarks = GQLBookmarkRDS(client)
        val all = { bookmarks.allBookmarks(AllBookmarkRequest(Region.de, token, 0, 10)).blockingGet().getOrThrow() }

        bookmarks.createBookmark(CreateBookmarkRequest(Region.de, token, BookmarkType.FLIGHT_DEAL, Deal.DealId("1002")))
            .blockingGet().getOrThrow()
        // After creation the list holds one bookmark, whose id is the deal id passed in.
        assertEquals(listOf(BookMark(BookMark.BookmarkId("1002"))), all())
        bookmarks.deleteBookmark(DeleteBookmarkRequest(Region.de, token, BookMark.BookmarkId("1002"))).blockingGet().getOrThrow()
        // After deletion the same query returns an empty list.
        assertEquals(emptyList<BookMark>(), all())
    }
}
