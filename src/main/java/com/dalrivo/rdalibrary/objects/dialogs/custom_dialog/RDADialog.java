/*
 * Builds a dialog from an app-supplied layout whose view ids are registered once, statically,
 * through init before any instance is created. Each setter fills and reveals one part of that
 * layout (title, body, up to three buttons), and most return the dialog for chaining. Button taps
 * are forwarded to whichever listener was set, tagged with a ButtonType. The toggle-aware listener
 * also reveals a clickable row whose on/off state lives in dontAskMeBoolean and is passed along
 * with each tap. The dialog never dismisses itself on a tap.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.support.annotation.StringRes;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class RDADialog extends Dialog {

    /**
     * Kept for string lookups and for the resources used to decode the toggle image.
     */
    private Activity activity;
    private ButtonClickListener buttonClickListener = null;
    private ButtonClickListenerDontAskMeAgain buttonClickListenerDontAskMeAgain = null;
    /**
     * Null until the toggle-aware listener is set, then false, then flipped by each tap on the
     * toggle row.
     */
    protected Boolean dontAskMeBoolean = null;
    /**
     * Shared by every instance and set only by init. The text-view ids must point to RDATextView
     * views in the layout, or the setters' casts fail.
     */
    private static int layoutId, titleTextViewId, bodyTextViewId, positiveTextViewId, negativeTextViewId, neutralTextViewId, dontAskMeLinearLayoutId, dontAskMeImageViewId, dontAskMeDrawableId;

    public RDADialog(Activity act) {
        super(act);

        this.activity = act;

        // Must come before setContentView, because window features can't be requested once content
        // is added. The layout provides its own title view instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Reads the static id from init, so init has to run before the first dialog is built.
        setContentView(layoutId);

        // A transparent window background and wrap-content sizing let the layout's own shape and
        // size show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps don't cancel the dialog, but the back key still does, since Dialog stays
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Calling init again doesn't change the content view of dialogs that already exist. Their
     * later setter lookups do use the new ids.
     */
    public static void init(int layoutId, int titleTextViewId, int bodyTextViewId, int positiveTextViewId, int negativeTextViewId, int neutralTextViewId, int dontAskMeLinearLayoutId, int dontAskMeImageViewId, int dontAskMeDrawableId) {

        RDADialog.layoutId = layoutId;
        RDADialog.titleTextViewId = titleTextViewId;
        RDADialog.bodyTextViewId = bodyTextViewId;
        RDADialog.positiveTextViewId = positiveTextViewId;
        RDADialog.negativeTextViewId = negativeTextViewId;
        RDADialog.neutralTextViewId = neutralTextViewId;
        RDADialog.dontAskMeLinearLayoutId = dontAskMeLinearLayoutId;
        RDADialog.dontAskMeImageViewId = dontAskMeImageViewId;
        RDADialog.dontAskMeDrawableId = dontAskMeDrawableId;
    }

    /**
     * Listener fields are read at tap time, so this can be called before or after the button
     * setters.
     */
    public RDADialog setButtonListener(ButtonClickListener buttonClickListener) {

        this.buttonClickListener = buttonClickListener;

        return this;
    }


    /**
     * Besides storing the listener, this reveals the toggle row and resets the state to off. The
     * image view is not cleared here.
     */
    public RDADialog setButtonListener(ButtonClickListenerDontAskMeAgain buttonClickListener) {

        this.buttonClickListenerDontAskMeAgain = buttonClickListener;

        LinearLayout linearLayout = (LinearLayout) findViewById(dontAskMeLinearLayoutId);
        linearLayout.setVisibility(View.VISIBLE);

        final ImageView dontAskMeImageView = (ImageView) findViewById(dontAskMeImageViewId);

        dontAskMeBoolean = false;

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unboxing can't meet null here, because this handler is installed only after the
                // field was set to false above.
                if (dontAskMeBoolean) {

                    dontAskMeImageView.setImageBitmap(null);
                    dontAskMeBoolean = false;
                }
                else {

                    // Switching on decodes the drawable into a new bitmap each time. Switching off
                    // just clears the image.
                    dontAskMeImageView.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), dontAskMeDrawableId));
                    dontAskMeBoolean = true;
                }
            }
        });

        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Overrides Dialog.setTitle, so it returns void and can't be chained like the other setters.
     * The title view stays hidden until this is called.
     */
    public void setTitle(CharSequence title) {

        RDATextView titleTextView = (RDATextView) findViewById(titleTextViewId);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
    }

    /**
     * Resolves the string resource through the stored activity, then shows it through the
     * CharSequence overload.
     */
    public void setTitle(int title) {

        setTitle(activity.getString(title));
    }

    public RDADialog setBody(@StringRes int body) {

        return setBody(activity.getString(body));
    }

    /**
     * ScrollingMovementMethod lets a body taller than its view scroll inside it.
     */
    public RDADialog setBody(String body) {

        RDATextView bodyTextView = (RDATextView) findViewById(bodyTextViewId);
        bodyTextView.setText(body);
        bodyTextView.setMovementMethod(new ScrollingMovementMethod());

        return this;
    }

    public RDADialog setPositiveButton(@StringRes int positiveButton) {

        return setPositiveButton(getActivity().getString(positiveButton));
    }


    /**
     * Each button setter reveals its view, so a button whose setter is never called keeps the
     * visibility the layout gives it.
     */
    public RDADialog setPositiveButton(String text) {

        RDATextView positiveTextView = (RDATextView) findViewById(positiveTextViewId);
        positiveTextView.setText(text);
        positiveTextView.setVisibility(View.VISIBLE);
        // A tap doesn't dismiss the dialog. The listener gets the dialog so it can close it
        // itself.
        positiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If both listener types are set, the plain listener wins and the toggle state is
                // not reported. With neither set, the tap does nothing.
                if (buttonClickListener != null) {

                    buttonClickListener.onClick(RDADialog.this, ButtonType.POSITIVE);
                }
                else if (buttonClickListenerDontAskMeAgain != null) {

                    buttonClickListenerDontAskMeAgain.onClick(RDADialog.this, ButtonType.POSITIVE, dontAskMeBoolean);
                }
            }
        });

        return this;
    }

    public RDADialog setNegativeButton(@StringRes int negativeButton) {

        return setNegativeButton(getActivity().getString(negativeButton));
    }


    public RDADialog setNegativeButton(String text) {

        RDATextView negativeTextView = (RDATextView) findViewById(negativeTextViewId);
        negativeTextView.setVisibility(View.VISIBLE);
        negativeTextView.setText(text);
        negativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dispatch works as for the positive button: the plain listener first, otherwise
                // the toggle-aware one with the current state.
                if (buttonClickListener != null) {

                    buttonClickListener.onClick(RDADialog.this, ButtonType.NEGATIVE);
                }
                else if (buttonClickListenerDontAskMeAgain != null) {

                    buttonClickListenerDontAskMeAgain.onClick(RDADialog.this, ButtonType.NEGATIVE, dontAskMeBoolean);
                }
            }
        });

        return this;
    }

    public RDADialog setNeutralButton(@StringRes int neutralButton) {

        return setNeutralButton(getActivity().getString(neutralButton));
    }


    public RDADialog setNeutralButton(String text) {

        RDATextView neutralTextView = (RDATextView) findViewById(neutralTextViewId);
        neutralTextView.setVisibility(View.VISIBLE);
        neutralTextView.setText(text);
        neutralTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same dispatch again, reporting NEUTRAL.
                if (buttonClickListener != null) {

                    buttonClickListener.onClick(RDADialog.this, ButtonType.NEUTRAL);
                }
                else if (buttonClickListenerDontAskMeAgain != null) {

                    buttonClickListenerDontAskMeAgain.onClick(RDADialog.this, ButtonType.NEUTRAL, dontAskMeBoolean);
                }
            }
        });

        return this;
    }

}
