package com.afollestad.materialdialogs;

/**
 * Stands in for Material Dialogs' button actions: the two buttons a dialog built by
 * MaterialDialog.Builder can have.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
