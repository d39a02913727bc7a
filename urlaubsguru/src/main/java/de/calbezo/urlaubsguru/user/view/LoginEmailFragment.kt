/*
 * Shows the email login form and turns its input and the view model's results into screen state.
 * onCreate builds the view model, onCreateView inflates the binding, and onViewCreated wires the
 * buttons, text watchers and an observer of vm.action. A login press sends the typed email and
 * password to the view model. Outcomes come back only as actions: an error restores the button and
 * marks fields or shows a message, and success finishes the host activity.
 */
package de.calbezo.urlaubsguru.user.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.LoginEmailViewBinding
import de.calbezo.urlaubsguru.net.exception.EmailNotVerifiedException
import de.calbezo.urlaubsguru.net.exception.NetworkException
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import io.reactivex.rxkotlin.subscribeBy

class LoginEmailFragment : Fragment() {

    /**
     * Only read within this class.
     */
    private companion object {
        val TAG: String = LoginEmailFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginEmailViewBinding
    /**
     * Assigned in onCreate, before any view exists, so every view callback can use it.
     */
    lateinit var vm: LoginEmailVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so an existing view model survives
        // configuration changes and the factory runs only when none exists. The cast throws
        // ClassCastException if the host activity does not implement IResourceProvider.
        vm = ViewModelProvider(
                this,
                LoginEmailVMF(
                        activity as IResourceProvider,
                        requireContext().getSharedPreferences("user", Context.MODE_PRIVATE)
                )
        )
                .get(LoginEmailVM::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LoginEmailViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Suppresses the lint warning about the ignored return value of subscribeBy below.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginBtn.setOnClickListener {
            // Stale errors are cleared, and the button is locked before the request starts so a
            // second press cannot send a duplicate login while this one runs.
            binding.emailLayout.error = ""
            binding.pwLayout.error = ""
            binding.loginBtn.isEnabled = false
            binding.loginProgress.visibility = View.VISIBLE
            // Subscribing is what starts the request. The view model ends its chain with
            // onErrorComplete and reports every outcome through vm.action, so the screen is
            // updated by the observer below.
            vm.apply(
                    LoginEmailVM.Input.Login(
                            binding.emailInput.editableText.toString(),
                            binding.pwInput.editableText.toString()
                    )
            ).subscribeBy(
                    onError = {}
            )
        }

        binding.registrationBtn.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(LoginEmailFragmentDirections.actionLoginEmailNavTargetToRegistrationEmailNavTarget())
        }

        binding.forgotBtn.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(LoginEmailFragmentDirections.actionLoginEmailNavTargetToLoginEmailForgot())
        }

        binding.emailInput.addTextChangedListener(object :
                TextWatcher {
            // Editing a field clears that field's error and re-checks whether login is allowed.
            override fun afterTextChanged(s: Editable?) {
                binding.emailLayout.error = ""
                updateLoginButton()
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })
        // Mirrors the email watcher for the password field.
        binding.pwInput.addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.pwLayout.error = ""
                updateLoginButton()
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })

        binding.closeBtn.setOnClickListener {
            // The view model finishes the activity it is given.
            vm.close(requireActivity())
        }

        // Bound to viewLifecycleOwner, so actions stop arriving once the view is destroyed and the
        // binding is no longer touched.
        vm.action.observe(viewLifecycleOwner) {
            when (it) {
                is LoginEmailVM.Action.ShowError -> {
                    // Every error undoes the progress state that the click handler set.
                    binding.loginProgress.visibility = View.GONE
                    binding.loginBtn.isEnabled = true
                    when (val throwable = it.throwable) {
                        is EmailNotVerifiedException -> {
                            // An unverified address gets a dialog naming that address instead of a
                            // field error.
                            AlertDialog.Builder(requireContext(), R.style.LoginTheme_Dialog)
                                    .setTitle(R.string.hint)
                                    .setMessage(
                                            getString(
                                                    R.string.verify_before_login,
                                                    throwable.emailAddress!!
                                            )
                                    ).setPositiveButton(R.string.understood, null)
                                    .create()
                                    .show()
                        }
                        is UnknownError -> {
                            // The view model wraps unexpected stream failures in UnknownError with
                            // its generic message, so this branch shows that message in a
                            // snackbar.
                            Snackbar.make(
                                    view,
                                    throwable.message ?: "Unknown Error",
                                    Snackbar.LENGTH_LONG
                            ).show()
                        }
                        else -> {
                            // Both errors are reset first, so only the branch chosen below leaves
                            // a mark. For example, code "invalid_email" ends with an error on the
                            // email field and none on the password field.
                            binding.emailLayout.error = null
                            binding.pwLayout.error = null
                            // A wrong username or password marks both fields. Email problems mark
                            // only the email field. Any other code or error falls back to a
                            // snackbar.
                            when ((throwable as? NetworkException)?.errorCode) {
                                "invalid_username_password" -> {
                                    binding.pwLayout.error = throwable.message
                                    binding.emailLayout.error = throwable.message
                                }
                                "email_missing",
                                "invalid_email" -> binding.emailLayout.error = throwable.message
                                else -> {
                                    Snackbar.make(
                                            view,
                                            throwable.message ?: "Unknown Error",
                                            Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                }
                is LoginEmailVM.Action.InProgress -> {
                    // Only the button is changed here. The progress indicator was already made
                    // visible by the click handler.
                    binding.loginBtn.isEnabled = false
                }
                is LoginEmailVM.Action.Successful -> {
                    binding.loginBtn.isEnabled = true
                    binding.loginProgress.visibility = View.GONE
                    // Finishing the activity closes the whole login screen, not just this
                    // fragment.
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Enabled only when no request is running and both fields hold text. For example, email "a@b"
     * with an empty password gives false. After a ShowError with both fields filled, it gives
     * true.
     */
    private fun updateLoginButton() {
        binding.loginBtn.isEnabled = vm.action.value !is LoginEmailVM.Action.InProgress &&
                !binding.pwInput.text.isNullOrEmpty() && !binding.emailInput.text.isNullOrEmpty()
    }
}
