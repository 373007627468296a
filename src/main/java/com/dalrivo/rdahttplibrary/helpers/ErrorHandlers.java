package com.dalrivo.rdahttplibrary.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.dalrivo.rdahttplibrary.R;
import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListener;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonType;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;

/**
 * Error handler Helpers
 */

final public class ErrorHandlers {

    /**
     * Static helpers only; no instances are created.
     */
    private ErrorHandlers() {

    }

    //Helpers

    /**
     * Handles given exception for show user and log it
     *
     * @param activity
     * @param exception
     */
    public static void handle(Activity activity, Exception exception) {
        // Logged before any dialog is built, so the record exists whatever the user sees.
        exception.printStackTrace();
        RDALogger.error(exception);


        // Default for exceptions that match none of the Volley types below, including non-Volley
        // exceptions. The checks use instanceof, so the first matching branch wins; NoConnectionError
        // is a NetworkError, so it is checked first.
        int errorMessage = R.string.error_popup_unkown;
        if (exception instanceof NoConnectionError) {
            errorMessage = R.string.error_popup_volley_no_connection;
        } else if (exception instanceof NetworkError) {
            errorMessage = R.string.error_popup_volley_network;
        } else if (exception instanceof ServerError) {
            errorMessage = R.string.error_popup_volley_server;
        } else if (exception instanceof AuthFailureError) {
            errorMessage = R.string.error_popup_volley_auth;
        } else if (exception instanceof ParseError) {
            errorMessage = R.string.error_popup_volley_parse;
        } else if (exception instanceof TimeoutError) {
            errorMessage = R.string.error_popup_volley_timeout;
        }
        // The title is fixed; only the body changes with the error type.
        showErrorDialog(activity, R.string.error_popup_title, errorMessage);
    }

    /**
     * Helpers method shows error dialog
     *
     * @param activity
     * @param title
     * @param message
     */
    private static void showErrorDialog(final Activity activity, final int title, final int message) {
        // Library dialog with one OK button; any button press just dismisses it.
        RDADialog rdaDialog = new RDADialog(activity);
        rdaDialog.setButtonListener(new ButtonClickListener() {

            @Override
            public void onClick(RDADialog rdaDialog, ButtonType buttonType) {
                rdaDialog.dismiss();
            }
        });
        rdaDialog.setTitle(title);
        rdaDialog.setBody(message);
        rdaDialog.setPositiveButton(R.string.error_popup_ok);
        rdaDialog.show();
    }

    /**
     * Shows Default Android AlertDialog
     *
     * @param act
     * @param title
     * @param message
     */
    private static void showSystemDialog(final Activity act, final int title, final int message) {
        // Platform alternative to showErrorDialog with the same title, body and OK button. It is
        // cancelable, so back also closes it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(act);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton(R.string.error_popup_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
