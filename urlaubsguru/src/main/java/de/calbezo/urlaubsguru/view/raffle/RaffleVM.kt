/*
 * Holds the raffle screen's display state as LiveData for data binding. On each ON_RESUME it reads
 * the selected region and the raffle from the settings service. It then fills the end-date text
 * and picks one set of texts and button state based on whether a user is logged in. A button click
 * then either asks for the login screen or calls participateRaffle. The outcome is reported
 * through the single-shot events activityToStart and error, which RaffleFragment consumes.
 */
package de.calbezo.urlaubsguru.view.raffle

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.settings.ISettingsService
import de.calbezo.urlaubsguru.user.IUserService
import de.calbezo.urlaubsguru.user.view.LoginActivity
import de.calbezo.urlaubsguru.view.components.IResourceProvider
import de.calbezo.urlaubsguru.view.components.SingleLiveEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import java.text.SimpleDateFormat

import kotlin.reflect.KClass

class RaffleVM(private val userService: IUserService,
               private val settingsService: ISettingsService,
                private val resourceProvider: IResourceProvider) : ViewModel(),
        LifecycleObserver {
    private val _raffleText1 = MutableLiveData<String>()
    val raffleText1: LiveData<String> = _raffleText1
    private val _raffleText2 = MutableLiveData<String>()
    val raffleText2: LiveData<String> = _raffleText2
    private val _raffleText3 = MutableLiveData<String>()
    val raffleText3: LiveData<String> = _raffleText3
    private val _raffleText4 = MutableLiveData<String>()
    val raffleText4: LiveData<String> = _raffleText4
    /**
     * Starts as an empty string, so the bound text stays blank until the first resume fills it.
     */
    private val _raffleEnd = MutableLiveData<String>("")
    val raffleEnd: LiveData<String> = _raffleEnd
    private val _isConditionVisible = MutableLiveData<Boolean>(true)
    /**
     * Exposed as MutableLiveData, so outside code can also write this value.
     */
    val isConditionVisible: MutableLiveData<Boolean> = _isConditionVisible
    /**
     * The public, writable flag for the conditions checkbox; any value written here is copied into
     * the button-enabled state by the mediator set up in init.
     */
    var conditionChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val _isButtonEnabled = MediatorLiveData<Boolean>()
    var isButtonEnabled: LiveData<Boolean> = _isButtonEnabled
    private val _isButtonVisible = MutableLiveData<Boolean>(true)
    val isButtonVisible: LiveData<Boolean> = _isButtonVisible
    private val _buttonText = MutableLiveData<String>()
    val buttonText: LiveData<String> = _buttonText
    private val _conditionsUrl = MutableLiveData<String>()
    val conditionsUrl: LiveData<String> = _conditionsUrl

    private val _showProgressbar = MutableLiveData(false)
    val showProgressbar: LiveData<Boolean> = _showProgressbar
    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String> = _error

    /**
     * Carries the class of the screen to open; RaffleFragment compares it against LoginActivity
     * and RaffleFragment and ignores any other value.
     */
    val activityToStart = SingleLiveEvent<KClass<*>>()

    init {
        // The button's enabled state mirrors conditionChecked, so writing true there enables the
        // button. onResume also sets the mediator directly, and that value holds until
        // conditionChecked changes again.
        _isButtonEnabled.addSource(conditionChecked, _isButtonEnabled::setValue)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Both values are read fresh on every resume, so a changed region or raffle appears the
        // next time the screen returns.
        val region = settingsService.getSelectedRegion()
        val raffle = settingsService.getRaffle()

        //Show Date and time in device local time
        val dateFormat = SimpleDateFormat("dd. MMM yyyy", Region.toLocale(region))
        val timeFormat = SimpleDateFormat("HH:mm", Region.toLocale(region))
        //Show text
        _raffleEnd.value = resourceProvider.getString(R.string.raffle_end, dateFormat.format(raffle.endDate), timeFormat.format(raffle.endDate))
        _conditionsUrl.value = resourceProvider.getString(R.string.raffle_conditions_url)

        // Branches on the value currently held by currentUser; a login that happens later only
        // shows after the next resume.
        if (userService.currentUser.value != null) {
            _raffleText1.value = resourceProvider.getString(R.string.raffle_1_logedin)
            _raffleText2.value = resourceProvider.getString(R.string.raffle_2)
            _raffleText3.value = resourceProvider.getString(R.string.raffle_3_logedin)
            _raffleText4.value = resourceProvider.getString(R.string.raffle_4)
            _buttonText.value = resourceProvider.getString(R.string.raffle_btn_login)
            _isConditionVisible.value = true
            // Logged in, the button stays disabled until the conditions are checked through
            // conditionChecked.
            _isButtonEnabled.value = false
        } else {
            _raffleText1.value = resourceProvider.getString(R.string.raffle_1)
            _raffleText2.value = resourceProvider.getString(R.string.raffle_2)
            _raffleText3.value = resourceProvider.getString(R.string.raffle_3)
            _raffleText4.value = resourceProvider.getString(R.string.raffle_4)
            _buttonText.value = resourceProvider.getString(R.string.raffle_btn_not_login)
            // Logged out, the conditions are hidden and the button is enabled at once, because its
            // click only leads to the login.
            _isConditionVisible.value = false
            _isButtonEnabled.value = true
        }
    }

    /**
     * Logged out, the button leads to the login; logged in, it takes part and shows the raffle
     * again.
     */
    fun onBtnClicked(view: View) {
        if (userService.currentUser.value == null) {
            activityToStart.value = LoginActivity::class
            return
        }
        // The progress bar stays visible until the participation result arrives.
        _showProgressbar.value = true
        userService.participateRaffle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { result ->
                _showProgressbar.value = false
                // On failure the error event carries the exception message, or the generic
                // unknown-error text when the message is null.
                result.onSuccess { activityToStart.value = RaffleFragment::class }
                    .onFailure { _error.value = it.message ?: resourceProvider.getString(R.string.error_unknown) }
            }
    }

    private companion object {
        @Deprecated("")
        val TAG: String = RaffleVM::class.java.simpleName
    }

    /**
     * The service parameters default to the ones held by HGApplication; only resourceProvider must
     * be given.
     */
    class Factory(private val settingsService: ISettingsService = HGApplication.settingsService,
                  private val userService: IUserService = HGApplication.userService,
                  private val resourceProvider: IResourceProvider):
            ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a RaffleVM, so this factory only works when
         * RaffleVM is the class requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RaffleVM(
                    userService,
                    settingsService,
                    resourceProvider) as T
        }
    }
}
