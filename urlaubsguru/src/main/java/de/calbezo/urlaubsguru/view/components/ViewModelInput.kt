package de.calbezo.urlaubsguru.view.components

    /**
     * Marker interface defining input events triggered by the UI. Use it for example if
     * some state changes because a UI element was selected/deselected.
     *
     * Extend this interface to implement your input types.
     */
    interface ViewModelInput
