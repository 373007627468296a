package com.dalrivo.rdalibrary.ui.abstracts;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;

import java.io.Serializable;

/**
 * Base fragment of the library: inflates its own layout and opens itself on the back stack of the
 * container it names.
 */

public abstract class RDAFragment extends Fragment {

    /**
     * Full class name; RDAFragmentHelpers.isEqual compares fragments by it.
     */
    public String className;

    public RDAFragment() {
        className = getClass().getName();
    }

    /**
     * Layout resource of the fragment
     *
     * @return
     */
    @LayoutRes
    protected abstract int setLayout();

    /**
     * Id of the container view the fragment is placed in
     *
     * @return
     */
    @IdRes
    public abstract int fragmentLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    /**
     * Finds a view in the fragment's own layout
     *
     * @param id
     * @return
     */
    protected View getViewById(@IdRes int id) {
        return getView().findViewById(id);
    }

    /**
     * Opens the fragment with no data
     *
     * @param activity
     */
    public void open(Activity activity) {
        open(activity, new Bundle());
    }

    /**
     * Opens the fragment with one value, read back with getFragmentData(key)
     *
     * @param activity
     * @param key
     * @param value
     */
    public void open(Activity activity, String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        open(activity, bundle);
    }

    /**
     * Opens the fragment with the given arguments
     *
     * @param activity
     * @param bundle
     */
    public void open(Activity activity, Bundle bundle) {
        setArguments(bundle);
        RDAFragmentHelpers.addFragmentToBackStack(activity, this, fragmentLayoutID());
    }

    /**
     * Returns the value passed under key when the fragment was opened, or null
     *
     * @param key
     * @return
     */
    protected Object getFragmentData(String key) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        return arguments.getSerializable(key);
    }
}
