package com.dalrivo.rdalibrary.ui.abstracts;

import android.app.Application;

/**
 * Base application of the library; apps extend it and do their own set-up in onCreate.
 */

public class RDAApplication extends Application {

}
