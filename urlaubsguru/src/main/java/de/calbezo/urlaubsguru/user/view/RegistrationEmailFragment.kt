/*
 * Runs the email registration screen. A tap on the register button clears the field errors, shows
 * progress and hands the three entered texts to RegistrationEmailVM as a DoRegistration input. The
 * view model reports back only through its action LiveData, which is observed for the view's
 * lifetime. InProgress disables the button. ShowError hides progress and puts the message under a
 * field or in a snackbar. Successful hides the keyboard, shows a verify-account toast and pops the
 * back stack, while text watchers on all three inputs clear that field's error and recompute the
 * button state.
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
import de.calbezo.urlaubsguru.databinding.RegistrationEmailViewBinding
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.user.view.RegistrationEmailVM.Action
import de.calbezo.urlaubsguru.view.components.IResourceProvider

import io.reactivex.rxkotlin.subscribeBy

class RegistrationEmailFragment : Fragment() {
    /**
     * Created in onCreate through RegistrationEmailVMF with the host activity cast to
     * IResourceProvider, so the host activity must implement that interface or the cast throws.
     */
    lateinit var vm: RegistrationEmailVM
    lateinit var binding: RegistrationEmailViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A factory is needed because the view model takes constructor arguments; the provider
        // returns the same instance across configuration changes.
        vm = ViewModelProviders.of(
                this, RegistrationEmailVMF((activity as IResourceProvider))
        ).get(
                RegistrationEmailVM::class.java
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = RegistrationEmailViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.registerBtn.setOnClickListener {
            // Earlier server errors are cleared first, so only errors from this attempt remain
            // visible.
            binding.passwordLayout.error = ""
            binding.userNameLayout.error = ""
            binding.emailLayout.error = ""

            // show progress - indeterminate
            binding.registerProgress.visibility = View.VISIBLE

            // Subscribing is what starts the request. The view model turns failures into actions
            // and completes, so results arrive only through action.
            vm.apply(RegistrationEmailVM.Input.DoRegistration(
                    email = binding.emailInput.text.toString(),
                    pw = binding.passwordInput.text.toString(),
                    userName = binding.userNameInput.text.toString()
            ))
                    .subscribeBy(onError = {
                        // errors are reported through the view model's action
                    })
        }

        // Each of the three watchers clears only its own field's error on edit, then recomputes
        // whether registering is allowed.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                binding.emailLayout.error = ""
                updateRegisterButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.userNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                binding.userNameLayout.error = ""
                updateRegisterButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                binding.passwordLayout.error = ""
                updateRegisterButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no action touches a binding that no longer exists.
        vm.action.observe(viewLifecycleOwner) {
            when(it) {
                is Action.ShowError -> {
                    // Progress is hidden and the button re-enabled so the user can correct input
                    // and try again.
                    binding.registerProgress.visibility = View.GONE
                    binding.registerBtn.isEnabled = true
                    when (it.throwable) {
                        is UnknownError -> {
                            // UnknownError is what the view model posts when the request stream
                            // itself fails, carrying a localized generic message.
                            Snackbar.make(view, it.throwable.message!!, Snackbar.LENGTH_LONG).show()
                        }

                        else -> {
                            // Known server error codes go under the matching field; any other
                            // code or error goes to a snackbar.
                            when((it.throwable as? NetworkException)?.errorCode) {
                                "invalid_password" -> binding.passwordLayout.error = it.throwable.message
                                "username_unavailable" -> binding.userNameLayout.error = it.throwable.message
                                "invalid_email" -> binding.emailLayout.error = it.throwable.message
                                "email_unavailable" -> binding.emailLayout.error = it.throwable.message
                                "invalid_username" -> binding.userNameLayout.error = it.throwable.message
                                "email_missing" -> binding.emailLayout.error = it.throwable.message
                                else -> Snackbar.make(view, it.throwable.message!!, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                }

                is Action.InProgress -> {
                    // The progress indicator is already visible from the click, so only the button
                    // needs changing here.
                    binding.registerBtn.isEnabled = false
                }

                is Action.Successful -> {
                    binding.registerBtn.isEnabled = true
                    binding.registerProgress.visibility = View.GONE

                    val context = requireContext()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden before the screen is left.
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    Toast.makeText(context, context.getText(R.string.verify_account), Toast.LENGTH_LONG).show()
                    // Leaves registration and returns to the previous destination.
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
        }
    }

    /**
     * Enables the button only when no request is in progress and all three inputs hold text.
     */
    private fun updateRegisterButton() {
        // Example: email "a@b", user name "x" and an empty password give false; filling the
        // password gives true, unless the last action was InProgress.
        binding.registerBtn.isEnabled =
                !(vm.action.value is Action.InProgress) &&
                        binding.passwordInput.text != null &&
                        binding.passwordInput.text!!.isNotEmpty() &&
                        binding.userNameInput.text != null &&
                        binding.userNameInput.text!!.isNotEmpty() &&
                        binding.emailInput.text != null &&
                        binding.emailInput.text!!.isNotEmpty()
    }

    companion object {
        @Deprecated("Use LoggingService instead")
        private const val TAG = "RegistrationEmailFragment"
    }
}
