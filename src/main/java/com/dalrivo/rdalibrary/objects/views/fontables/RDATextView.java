package com.dalrivo.rdalibrary.objects.views.fontables;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the library, used in its dialogs and in the app's layouts
 */

public class RDATextView extends TextView {

    public RDATextView(Context context) {
        super(context);
    }

    public RDATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RDATextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
