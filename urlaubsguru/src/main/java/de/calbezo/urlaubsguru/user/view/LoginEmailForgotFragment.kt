/*
 * Shows the forgot-password screen: the user types an email and taps the next button, and the
 * fragment hands the address to its view model as a RequestPassword input. Results come back
 * through the view model's action LiveData rather than the returned Completable. The fragment
 * observes that LiveData to disable the button while a request is in progress, to show errors on
 * the field or in a Snackbar, or, on success, to show a toast, hide the keyboard and pop back. The
 * button's enabled state depends on both the last action and whether the email field has text.
 */
package de.calbezo.urlaubsguru.user.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.LoginEmailForgotPwViewBinding
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import io.reactivex.rxkotlin.subscribeBy

class LoginEmailForgotFragment : Fragment() {

    private lateinit var vm: LoginEmailForgotVM
    private lateinit var binding: LoginEmailForgotPwViewBinding

    private companion object {
        private val TAG = LoginEmailForgotFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and the hosting activity must implement
        // IResourceProvider, otherwise this cast throws when the fragment is created.
        vm = ViewModelProviders.of(this, LoginEmailForgotVMF(activity as IResourceProvider)).get(LoginEmailForgotVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginEmailForgotPwViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is shown at once, but the button is only disabled when the view model's posted
        // InProgress action reaches the observer below.
        binding.nextBtn.setOnClickListener {
            binding.textInputLayout.error = ""
            binding.forgotPwProgress.visibility = View.VISIBLE

            vm.apply(LoginEmailForgotVM.Input.RequestPassword(binding.emailInput.editableText.toString()))
                    .subscribeBy(onError = {
                // action was already taken by onError
            })
        }
        // Any edit clears a shown field error and works out again whether the button may be
        // enabled.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.textInputLayout.error = ""
                this@LoginEmailForgotFragment.updateSendButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Bound to the view lifecycle, so updates stop once the view is destroyed and the bindings
        // are no longer touched.
        vm.action.observe(viewLifecycleOwner) { action ->
            when (action) {
                is LoginEmailForgotVM.Action.Successful -> {
                    binding.nextBtn.isEnabled = true
                    binding.forgotPwProgress.visibility = View.GONE
                    Toast.makeText(context, R.string.check_mails, Toast.LENGTH_LONG).show()
                    // The keyboard is hidden with the view's window token before the screen is
                    // left.
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    NavHostFragment.findNavController(this).popBackStack()
                }
                is LoginEmailForgotVM.Action.InProgress -> {
                    binding.nextBtn.isEnabled = false
                }
                is LoginEmailForgotVM.Action.ShowError -> {
                    binding.nextBtn.isEnabled = true
                    binding.forgotPwProgress.visibility = View.GONE
                    // UnknownError comes from the view model's doOnError. The codes
                    // "invalid_email" and "email_missing" show inline on the field, and any other
                    // code or error shows a Snackbar.
                    when(action.throwable) {
                        is UnknownError -> Snackbar.make(view, action.throwable.message!!, Snackbar.LENGTH_LONG).show()
                        else -> when ((action.throwable as? NetworkException)?.errorCode) {
                            "invalid_email" ->
                                binding.textInputLayout.error = action.throwable.message
                            "email_missing" ->
                                binding.textInputLayout.error = action.throwable.message
                            else ->
                                Snackbar.make(view, action.throwable.message!!, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    private fun updateSendButton() =
            binding.nextBtn.run {
                // Elvis binds tighter than the comparison, so null text counts as length 0. For
                // example, text "a" while the last action is Successful enables the button, while
                // empty text or an InProgress action disables it.
                isEnabled = vm.action.value !is LoginEmailForgotVM.Action.InProgress && binding.emailInput.text?.length ?: 0 > 0
            }
}
