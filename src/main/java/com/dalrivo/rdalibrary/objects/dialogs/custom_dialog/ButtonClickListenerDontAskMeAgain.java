/*
 * Button-tap callback that also receives the dialog's current don't-ask-me-again toggle state.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

public interface ButtonClickListenerDontAskMeAgain {

    void onClick(RDADialog rdaDialog, ButtonType buttonType, boolean dontAskMeAgain);
}
