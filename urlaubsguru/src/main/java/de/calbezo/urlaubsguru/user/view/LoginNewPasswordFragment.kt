/*
 * Shows the new-password layout and gets a view model scoped to this fragment, fetched in onCreate
 * before onCreateView inflates the binding.
 */
package de.calbezo.urlaubsguru.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import de.calbezo.urlaubsguru.databinding.LoginEmailNewPasswordBinding

class LoginNewPasswordFragment : Fragment() {

	private lateinit var vm: LoginNewPasswordVM
	private lateinit var binding: LoginEmailNewPasswordBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// ViewModelProviders.of(this) ties the instance to this fragment, so the same view model
		// is returned after a configuration change.
		vm = ViewModelProviders.of(this).get(LoginNewPasswordVM::class.java)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager adds the returned root view to the
		// container itself.
		binding = LoginEmailNewPasswordBinding.inflate(inflater, container, false)
		return binding.root
	}
}
