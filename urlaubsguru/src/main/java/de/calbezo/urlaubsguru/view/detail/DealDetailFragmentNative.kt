/*
 * Shows one deal on screen. onCreateView builds the view model through DealDetailViewModelFactory
 * from the context and the optional "uri" and "dealId" arguments. onViewCreated then starts a
 * Fetch, links the share and favorite icons to Share and Like inputs, and draws each UiOperation
 * the view model emits. Clicks and the fetch only send inputs; every visible change comes back
 * through uiOperation. onResume and onPause report visibility, so the view model must exist before
 * any of these callbacks run.
 */
package de.calbezo.urlaubsguru.view.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.DealDetailNativeViewBinding
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.repository.RepositoryFactory
import de.calbezo.urlaubsguru.view.Util

import io.reactivex.rxkotlin.subscribeBy

import android.graphics.drawable.Drawable

class DealDetailFragmentNative : Fragment() {
    /**
     * Declared as the interface but created as DealDetailViewModelImpl by the factory.
     */
    lateinit var viewModel: DealDetailViewModel
    lateinit var binding: DealDetailNativeViewBinding

    private companion object {
        val TAG: String = DealDetailFragmentNative::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DealDetailNativeViewBinding.inflate(inflater)
        RepositoryFactory.createDealRepo(context!!)

        // A deal link brings "uri", a list or a push brings "dealId".
        val dealId = arguments?.getSerializable("dealId") as Deal.DealId?
        viewModel = ViewModelProviders.of(
            this,
            DealDetailViewModelFactory(context!!, arguments?.getParcelable("uri"), dealId)
        ).get(DealDetailViewModelImpl::class.java)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadingIndicator.setColorSchemeResources(R.color.brand_accent)

        // Only sends the input; the link returns as a Share operation handled in the observer
        // below.
        binding.shareIcon.setOnClickListener {
            viewModel.apply(DealDetailViewModel.Action.Share())
        }


        // "slug" is checked first; otherwise the deal of "dealId" or "uri" is fetched.
        if (arguments != null) {
            val slug: String? = arguments!!.getString("slug", null)
            if (slug != null) {
                arguments!!.getString("slug")
            } else {
                // The Completable carries no data; what is shown arrives through uiOperation.
                viewModel.apply(DealDetailViewModel.Action.Fetch())
                    .subscribeBy(
                        onError = {}
                    )
            }

        } else {
            // Without arguments there is neither a uri nor a dealId to load, so only a short
            // notice is shown.
            Toast.makeText(
                context,
                context!!.getText(R.string.no_detailpage_alert),
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.loadingIndicator.isEnabled = false
        binding.favoriteIcon.setOnClickListener {
            viewModel.apply(DealDetailViewModel.Action.Like())
        }
        // Bound to the view's lifecycle, so a view created again after the back stack gets the only
        // observer.
        viewModel.uiOperation.observe(
            viewLifecycleOwner,
            Observer { operation ->
                if (operation is DealDetailViewModel.UiOperation.Loading) {
                    // Posted to the indicator's message queue, so the spinner is switched on after
                    // the current work instead of immediately.
                    binding.loadingIndicator.post {
                        binding.loadingIndicator.isRefreshing = true
                    }
                } else if (operation is DealDetailViewModel.UiOperation.ShowError) {
                    binding.loadingIndicator.isRefreshing = false
                    Snackbar.make(view, operation.msg, Snackbar.LENGTH_SHORT).show()
                } else if (operation is DealDetailViewModel.UiOperation.Show) {
                    // LiveData hands its last value to a new observer, so a view created again
                    // receives this Show again and tracks the opening once more.
                    viewModel.trackDealOpened(operation.deal.id)
                    updateFavorite(operation.isFavorited)
                    binding.dealTitle.text = operation.deal.title
                    binding.dealBody.text = operation.deal.subtitle
                    // A deal without an image loads null, which leaves the placeholder. The
                    // request is tied to the root view's lifecycle.
                    Glide.with(binding.root).load(
                        operation.deal.images.firstOrNull()?.url
                    )
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide go on with its default failure
                                // handling on the image view; the indicator was already stopped
                                // after the text was set.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Stops the indicator again once the image arrives; returning
                                // false lets Glide put the drawable into the image view itself.
                                binding.loadingIndicator.isRefreshing = false
                                return false
                            }
                        }).centerCrop().placeholder(R.drawable.placeholder)
                        .into(binding.dealImage)
                    // Stops the indicator as soon as title and text are set, without waiting for
                    // the image.
                    binding.loadingIndicator.isRefreshing = false
                } else if (operation is DealDetailViewModel.UiOperation.Like) {
                    updateFavorite(operation.isFavorited)
                } else if (operation is DealDetailViewModel.UiOperation.Share) {
                    if (operation.link != null) {
                        // ACTION_SEND with text/plain lets any app that accepts shared text take
                        // the link; the chooser has no title.
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, operation.link)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    } else {
                        // A Share without a link only shows a generic error.
                        Toast.makeText(getContext(), resources.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                    }
                } else if (operation is DealDetailViewModel.UiOperation.OpenBrowser) {
                    binding.loadingIndicator.isRefreshing = false
                    // Stops the indicator before handing the uri to a browser.
                    Util.openInBrowser(requireContext(), operation.uri)
                } else {
                    // Any other operation only stops the indicator.
                    binding.loadingIndicator.isRefreshing = false
                }
            }
        )
    }

    /**
     * Filled icon for a favorited deal, outline icon otherwise; both Show and Like call this.
     */
    private fun updateFavorite(isFavorited: Boolean) {
        if (isFavorited) {
            binding.favoriteIcon.setImageResource(R.drawable.ic_favorites_detail)
        } else {
            binding.favoriteIcon.setImageResource(R.drawable.ic_favorites_outline_detail)
        }
    }


    override fun onResume() {
        super.onResume()
        // The view model counts the screen as visible only between onResume and onPause.
        viewModel.setVisibility(true)
    }


    override fun onPause() {
        super.onPause()
        viewModel.setVisibility(false)
    }
}
