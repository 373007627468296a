/*
 * A progress dialog built from the dialog_progress layout, with its spinner tinted light blue. Its
 * static helpers replace the open dialog and change its text, working through the progressDialog
 * reference inherited as a static from RDAProgressDialog.
 */
package com.lorvilio.virtualenglishteacher.models;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.lorvilio.virtualenglishteacher.R;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.dialogs.RDAProgressDialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class VirtualEnglishTeacherProgress extends RDAProgressDialog {

    public VirtualEnglishTeacherProgress(Activity activity) {
        super(activity, R.layout.dialog_progress);

        ProgressBar progressBar = findViewById(R.id.progress_dialog_progress);
        // MULTIPLY blends the colour with the drawable's own pixels rather than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(
                RDAResourcesHelpers.getColor(activity, R.color.logo_light_blue),
                PorterDuff.Mode.MULTIPLY
        );
    }

    public static void open(Activity activity) {
        // Any dialog already referenced is dismissed first, so that two dialogs don't stack.
        if(progressDialog != null)
            progressDialog.dismiss();

        VirtualEnglishTeacherProgress virtualEnglishTeacherProgress = new VirtualEnglishTeacherProgress(activity);
        virtualEnglishTeacherProgress.show();
    }

    /**
     * progressDialog must be non-null here, or the lookup throws; the text view is looked up
     * inside that dialog.
     */
    public static void setText(String text) {
        RDATextView textView = progressDialog.findViewById(R.id.progress_dialog_textview);
        textView.setText(text);
    }
}
