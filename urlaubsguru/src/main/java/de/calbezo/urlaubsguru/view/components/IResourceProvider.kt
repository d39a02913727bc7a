package de.calbezo.urlaubsguru.view.components

/**
 * Interface defining needed functions for accessing resources requested by the ViewModel.
 */
interface IResourceProvider {

    /**
    * Returns a localized string from the application's package's default string table.
    * @param resId Resource id for the string
    * @return The string requested.
    */
    fun getString(resId: Int): String

    /**
    * Formats a string resource with the specified parameters.
    *
    * @param resId Resource id of the string
    * @param args Optional list of formatting arguments
    * @return String with formatted parameters in it.
    */
    fun getString(resId: Int, vararg args: Any): String


    /**
     * Returns a formatted string for a given plurals resource.
     *
     * @param resID Resource id of the string
     * @param quantity Numerical value to apply pluralization to
     *
     * @return Correct string for the quantity
     */
    fun getQuantityString(resID: Int, quantity: Int): String

    /**
     * Returns a formatted string for a given plurals resource.
     *
     * @param resID Resource id of the string
     * @param quantity Numerical value to apply pluralization to
     * @param args Optional list of formatting arguments
     *
     * @return Correct string for the quantity
     */
    fun getQuantityString(resID: Int, quantity: Int, vararg args: Any): String

}
