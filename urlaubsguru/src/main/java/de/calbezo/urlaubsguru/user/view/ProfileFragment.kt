/*
 * Shows the user's name and email address, read from the private "user" shared preferences each
 * time the view is created.
 */
package de.calbezo.urlaubsguru.user.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.ProfileViewBinding

class ProfileFragment : Fragment() {

	/**
	 * Assigned in onCreateView, so it must not be read before that call.
	 */
	lateinit var binding: ProfileViewBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		binding = ProfileViewBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * The values are read once per view creation; later changes to the preferences appear only
	 * when the view is created again.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val context = requireContext()
		val sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

		// The resource text is used only when the key is absent, so any stored value takes its
		// place.
		binding.username.text = sharedPreferences.getString(
			"username",
			context.getString(R.string.user_name)
		)
		binding.email.text = sharedPreferences.getString(
			"email",
			context.getString(R.string.email_address)
		)
	}
}
