/*
 * Manages the activity's fragment back stack. Each added fragment replaces the container's content
 * and is recorded with its simple class name as both its tag and its back-stack name, which is how
 * the active fragment is found later. Animations set through setFragmentAnimations are kept in
 * static fields and apply to every later addition.
 */
package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.dalrivo.rdalibrary.ui.abstracts.RDAActivity;
import com.dalrivo.rdalibrary.ui.abstracts.RDAFragment;

/**
 * Fragment helpers
 */

final public class RDAFragmentHelpers {

    /**
     * Enter/exit animations when adding a fragment
     */
    private static Integer enterFragmentAnimation;
    private static Integer exitFragmentAnimation;

    /**
     * Enter/exit animations when popping the back stack
     */
    private static Integer popEnterFragmentAnimation;
    private static Integer popExitFragmentAnimation;

    private RDAFragmentHelpers() {

    }

    /**
     * True only when both are non-null and their className fields are equal.
     */
    public static boolean isEqual(RDAFragment sourceFragment, RDAFragment destFragment) {
        if (sourceFragment != null && destFragment != null) {
            if (sourceFragment.className.equals(destFragment.className)) {
                return true;
            }
        }
        return false;
    }

    public static String getActiveFragmentTag(Activity activity) {
        if (activity.getFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        // The top back-stack entry's name is the tag of the fragment most recently added by
        // addFragmentToBackStack.
        return activity.getFragmentManager().getBackStackEntryAt(activity.getFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    public static int getOpenedFragmentCount(Activity activity) {
        return activity.getFragmentManager().getBackStackEntryCount();
    }

    public static void addFragmentToBackStack(Activity activity, RDAFragment nextFragment, int containerId) {
        try {
            //TODO dubili ekran acmaya calisiyor bu deneme basarisiz oldu PATLAMA MESAJI vermesin
            if (isEqual(nextFragment, getActiveFragment(activity))) {
                return;
            }
        } catch (NullPointerException e) {
            // No active fragment to compare with; continue adding
        }
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

        // Only the enter animation is checked, because setFragmentAnimations sets all four
        // together.
        if (enterFragmentAnimation != null) {
            transaction.setCustomAnimations(enterFragmentAnimation, exitFragmentAnimation, popEnterFragmentAnimation, popExitFragmentAnimation);
        }

        transaction.replace(containerId, nextFragment, nextFragment.getClass().getSimpleName());
        transaction.addToBackStack(nextFragment.getClass().getSimpleName());
        transaction.commit();
    }

    public static void setFragmentAnimations(int enterFragmetAnim, int exitFragmetAnim, int popEnterFragmetAnim, int popExitFragmetAnim) {
        enterFragmentAnimation = enterFragmetAnim;
        exitFragmentAnimation = exitFragmetAnim;
        popEnterFragmentAnimation = popEnterFragmetAnim;
        popExitFragmentAnimation = popExitFragmetAnim;
    }


    public static RDAFragment getActiveFragment(Activity activity) throws NullPointerException {
        return (RDAFragment) activity.getFragmentManager().findFragmentByTag(getActiveFragmentTag(activity));
    }

    public static boolean openFragmentFromBackStack(RDAActivity support, String tag) {
        // Pops the entries above the one named tag, leaving it on top; returns false when no entry
        // has that name.
        return support.getFragmentManager().popBackStackImmediate(tag, 0);
    }

}
