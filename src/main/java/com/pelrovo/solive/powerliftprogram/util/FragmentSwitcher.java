/*
 * Puts a given fragment into one of three layout containers. Each method replaces whatever that
 * container holds, in its own transaction. The caller supplies the FragmentManager, and the class
 * keeps no state between calls.
 */
package com.pelrovo.solive.powerliftprogram.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelrovo.solive.powerliftprogram.R;

public class FragmentSwitcher {
    public void showWorkoutList(FragmentManager fragmentManager, Fragment listFragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.workoutlistfragment, listFragment);
        // commit only schedules the change, so the new fragment is not attached when this method
        // returns. Calling it after the activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }

    public void showWorkStep(FragmentManager fragmentManager, Fragment details) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.workStepFrame, details);
        fragmentTransaction.commit();
    }

    public void showWorkStepTopList(FragmentManager fragmentManager, Fragment details) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Targets a separate container from showWorkStep, so both can hold fragments at once.
        fragmentTransaction.replace(R.id.workStepFrameTopList, details);
        fragmentTransaction.commit();
    }
}
