/*
 * Callback for a dialog button tap, given the dialog and which button was tapped.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

public interface ButtonClickListener {

     void onClick(RDADialog rdaDialog, ButtonType buttonType);
}
