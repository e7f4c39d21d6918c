/*
 * Static helpers that replace, add and remove fragments in one container view. registerActivity
 * must run first, because replace and add put fragments into the stored containerId. Every
 * back-stack entry recorded here uses ApplicationConsts.BackStackTag, which lets replace pop them
 * by that name.
 */
package com.cyrafen.retrofm.managers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyrafen.retrofm.ApplicationConsts;

public abstract class NavigationManager {

    /**
     * Shared by all callers; it holds the last value passed to registerActivity and is 0 before
     * the first call.
     */
    private static int containerId;

    public static void registerActivity(int containerViewId) {
        containerId = containerViewId;
    }

    public static void replace(FragmentActivity activity, Fragment fragment, String tag, boolean clearAll, boolean addToBackStack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if(clearAll) {
            // Pops inclusively by the shared tag before the new transaction, so with clearAll the
            // new fragment is not stacked on earlier screens.
            fragmentManager.popBackStack(ApplicationConsts.BackStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(addToBackStack)  fragmentTransaction.addToBackStack(ApplicationConsts.BackStackTag);
        fragmentTransaction.replace(containerId, fragment, tag);
        fragmentTransaction.commit();
    }

    public static void remove(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Pops the top back-stack entry and also removes the fragment in a separate transaction.
        fragmentManager.popBackStack();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    public static void add(FragmentActivity activity, Fragment fragment, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Unlike replace, add keeps the current fragment underneath and always records a
        // back-stack entry.
        fragmentTransaction.add(containerId, fragment, tag);
        fragmentTransaction.addToBackStack(ApplicationConsts.BackStackTag);
        fragmentTransaction.commit();
    }
}
