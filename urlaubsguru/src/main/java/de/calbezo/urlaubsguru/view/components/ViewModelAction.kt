package de.calbezo.urlaubsguru.view.components

/**
 * Marker interface defining instructions to observing UI components that a certain action
 * should be made by them.
 *
 * Extend to design the actions the UI should react on.
 */
interface ViewModelAction
