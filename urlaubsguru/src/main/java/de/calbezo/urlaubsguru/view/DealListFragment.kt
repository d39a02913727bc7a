/*
 * Base fragment for deal lists. Subclasses assign the view model and the optional swipe-refresh,
 * recycler and coordinator views before onViewCreated runs. It creates the list adapter in
 * onCreate and attaches it to the recycler view. It then observes the view model's actions and
 * turns each one into a spinner change, an error snackbar or a list update. Clicks on deals and
 * likes go back to the view model as inputs.
 */
package de.calbezo.urlaubsguru.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.view.DealListViewModel.Action.Refreshing
import de.calbezo.urlaubsguru.view.DealListViewModel.Action.Show
import de.calbezo.urlaubsguru.view.DealListViewModel.Action.ShowError
import de.calbezo.urlaubsguru.view.DealListViewModel.Input
import de.calbezo.urlaubsguru.view.DealListViewModel.ShowMode.ADD
import de.calbezo.urlaubsguru.view.DealListViewModel.ShowMode.REFRESH
import de.calbezo.urlaubsguru.view.DealListViewModel.ShowMode.UPDATE
import de.calbezo.urlaubsguru.view.adapter.DealHolder
import de.calbezo.urlaubsguru.view.adapter.DealListAdapter
import de.calbezo.urlaubsguru.view.components.ViewModelAction
import de.calbezo.urlaubsguru.view.recyclerview.MarginItemDecoration
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.roundToInt

open class DealListFragment<T : DealListViewModel> : Fragment(), DealHolder.OnDealClickedListener {
  private companion object {
    @Deprecated("for logging is fine")
    val TAG: String = DealListFragment::class.java.simpleName
  }

  /**
   * Must be assigned before onViewCreated, which reads it to observe actions.
   */
  lateinit var vm: T
  var swipeRefreshLayout: SwipeRefreshLayout? = null
  var recyclerView: RecyclerView? = null
  var coordinatorLayout: CoordinatorLayout? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created here rather than with the view, so one adapter instance is reused if the view is
    // recreated.
    adapter = DealListAdapter(this, requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    swipeRefreshLayout?.setColorSchemeResources(R.color.brand_accent)

    // setup recycler view
    recyclerView?.apply {
      layoutManager = LinearLayoutManager(this@DealListFragment.context, RecyclerView.VERTICAL, false)
      // Adds 16 dp of vertical spacing between items, converted to pixels.
      addItemDecoration(MarginItemDecoration(RecyclerView.VERTICAL, dpToPx(16), true))
      adapter = this@DealListFragment.adapter
    }

    // viewLifecycleOwner ties delivery to the view's lifetime.
    vm.action.observe(viewLifecycleOwner) { action -> handleAction(action) }
  }

  protected open fun handleAction(action: ViewModelAction) {
    when (action) {
      is Refreshing -> {
        swipeRefreshLayout?.isRefreshing = true
      }
      is ShowError -> {
        // Both an error and a result end a refresh, so the spinner stops first.
        swipeRefreshLayout?.isRefreshing = false
        showError(action.msg)
      }
      is Show -> {
        swipeRefreshLayout?.isRefreshing = false
        showDeals(action)
      }
    }
  }

  private fun showError(msg: Int) {
    // Requires coordinatorLayout to be set, otherwise this throws.
    Snackbar.make(coordinatorLayout!!, msg, Snackbar.LENGTH_SHORT).show()
  }

  open fun showDeals(action: Show) {
    when (action.showMode) {
      // A refresh replaces the whole list and scrolls back to the top.
      REFRESH -> {
        adapter.setDeals(action.deals)
        recyclerView?.layoutManager!!.smoothScrollToPosition(recyclerView, null, 0)
      }
      ADD -> {
        adapter.addDeals(action.deals)
      }
      UPDATE -> {
        adapter.updateDeals(action.deals)
      }
      else -> {}
    }
  }

  fun dpToPx(dp: Int): Int {
    // Scales by horizontal dpi over the 160 baseline: with an xdpi of 320, 16 dp becomes 16 * 2 =
    // 32 px.
    return (dp * (requireContext().resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
      .roundToInt()
  }

  lateinit var adapter: DealListAdapter

  override fun onDealClicked(dealId: Deal.DealId) {
    // The returned stream is subscribed with an empty error handler.
    vm.apply(
        Input.DoOpenDeal(dealId),
      )
      .subscribeBy(onError = {})
  }

  override fun onLikeClicked(
    dealId: Deal.DealId,
    dealUrl: String,
    dealType: String?
  ) {
    vm.apply(
      Input.DoLikeDeal(dealId, dealUrl, dealType),
    )
      .subscribeBy(onError = {})
  }
}
