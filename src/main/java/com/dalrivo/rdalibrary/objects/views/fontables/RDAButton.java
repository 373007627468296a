/*
 * Button subclass whose three constructors only pass their arguments on to Button, so it behaves
 * exactly as a Button and can be named in layouts.
 */
package com.dalrivo.rdalibrary.objects.views.fontables;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the library, used in the app's layouts
 */

public class RDAButton extends Button {

    public RDAButton(Context context) {
        super(context);
    }

    public RDAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RDAButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
