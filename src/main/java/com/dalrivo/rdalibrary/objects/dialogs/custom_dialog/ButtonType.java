/*
 * Identifies which of a dialog's three buttons was tapped.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

public enum ButtonType {

    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
