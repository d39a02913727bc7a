package de.calbezo.urlaubsguru.view.components

import androidx.lifecycle.LiveData

import io.reactivex.Completable

/**
 * Interface declaring all the needed methods every ViewModel has to implement. This is quite similar
 * to the MVI pattern.
 */
interface IViewModel {

    /**
     * Returns an action to be performed from the view model to the
     * fragment. Observe this method from every fragment.
     *
     * @return [LiveData] which notifies the fragment about new actions to process.
     */
    val action: LiveData<out ViewModelAction>

    /**
     * Applies certain business logic to the input object and does not return anything because everything
     * delivered to the UI comes from the [action] object.
     *
     * @param viewModelInput Specific instance of [ViewModelInput].
     *
     * @return [Completable] which can be subscribed to to display a loading indicator.
     */
    fun apply(viewModelInput: ViewModelInput): Completable
}
