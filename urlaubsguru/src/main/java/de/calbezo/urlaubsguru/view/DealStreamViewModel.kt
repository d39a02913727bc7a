/*
 * Defines the contract for a deal list view model: inputs enter through apply as a Completable,
 * and results come back through the action LiveData. DealView holds one deal's display fields,
 * with equality keyed on its id alone.
 */
package de.calbezo.urlaubsguru.view

import androidx.lifecycle.LiveData

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.view.components.ViewModelAction
import de.calbezo.urlaubsguru.view.components.ViewModelInput

import io.reactivex.Completable

interface DealStreamViewModel {

    fun apply(input: ViewModelInput): Completable
    val action: LiveData<ViewModelAction>
    /**
     * DealStreamFragment passes true on resume and false on pause.
     */
    fun setVisibility(visible: Boolean)

    data class DealView(
            val id: Deal.DealId,
            val title: String,
            val subtitle: String,
            val url: String,
            val imagePath: String?,
            val price: String,
            val type: String,
            val typeLabel: String,
            val date: String,
            val expired: Boolean,
            val decorationImage: String?,
            var isLiked: Boolean,
            val hasPrice: Boolean
    ) {
        // Two views are equal when their id.id values match. Title, price and like state are not
        // compared.
        override fun equals(other: Any?): Boolean {
            // Anything that is not a DealView falls back to reference equality, which cannot match
            // a DealView, so the result is false.
            return if (other is DealView) {
                id.id == other.id.id
            } else {
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            // Hashes the same id.id that equals compares, so views that are equal share a hash
            // code.
            return id.id.hashCode()
        }
    }

    sealed class Input private constructor(): ViewModelInput {

        /**
         * Both classes implement ViewModelInput directly rather than Input, so an is Input check
         * does not match them.
         */
        class DoRefresh: ViewModelInput
        class DoFetchMore: ViewModelInput
    }
}
