/*
 * Runs searches through DealSearchFragment and checks the results against the backend's data. The
 * nested search function types a term and fires the keyboard's search action. The expected hits
 * are computed from standInDeals() in the server's plain list order. A term without hits must
 * switch the list for the no-result view, and both queries must be logged. A final search opens
 * the first result's detail screen.
 */
package de.calbezo.urlaubsguru

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import de.calbezo.urlaubsguru.view.DealSearchFragment
import de.calbezo.urlaubsguru.view.detail.DealDetailFragmentNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {
    @Test fun aTermListsItsDealsAndATermWithoutMatchShowsNoResult() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId goes through the bottom navigation's listener, as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId = R.id.search_nav_target
        waitUntil { shownFragment(activity) is DealSearchFragment }
        val screen = shownFragment(activity)!!.requireView()
        val field = screen.findViewById<EditText>(R.id.search)
        val list = screen.findViewById<RecyclerView>(R.id.deal_list_view)
        val noResult = screen.findViewById<View>(R.id.no_search_result_view)
        fun search(term: String) {
            field.setText(term)
            // onEditorAction with IME_ACTION_SEARCH acts like the search key on the keyboard.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }

        search("mallorca")
        // A deal counts as a hit when its title or subtitle contains "mallorca", ignoring case.
        val hits = standInDeals().filter { d -> listOf("title", "subtitle").any { d[it].asString.contains("mallorca", true) } }
        waitUntil { list.adapter!!.itemCount > 0 }
        // Lets further updates to the list arrive before the titles are compared.
        idleFor(1000)
        // dealTitles binds every adapter position, so all results are compared, not only the rows
        // on screen.
        assertEquals(hits.map { it["title"].asString }, dealTitles(list))
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, noResult.visibility)
        assertNull(snackbarText(activity))

        search("xyzzy")
        waitUntil { noResult.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        // Both queries are logged, in the order they were searched.
        assertEquals(listOf("mallorca", "xyzzy"), FirebaseAnalytics.getInstance(activity).loggedEvents
            .filter { it.name == "search_clicked" }.map { it.params.getString("search_query") })
        assertEquals("xyzzy", FirebaseAnalytics.getInstance(activity).loggedEvents
            .single { it.name == "no_search_result" }.params.getString("search_query"))

        search("mallorca") // a result opens from the search list too
        waitUntil { list.visibility == View.VISIBLE && list.adapter!!.itemCount > 0 }
        dealRow(list, 0).itemView.performClick()
        // The safe calls keep the wait polling while another fragment or no binding is shown.
        waitUntil { (shownFragment(activity) as? DealDetailFragmentNative)?.binding?.dealTitle?.text?.toString() == hits[0]["title"].asString }
    }
}
