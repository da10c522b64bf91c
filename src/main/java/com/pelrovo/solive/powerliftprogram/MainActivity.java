/*
 * Opens one PowerliftDatabase and publishes it, along with the exercise names, their count and a
 * spinner adapter over those names, through static fields. Other screens read those fields without
 * holding a reference to this activity. The fields stay null or zero until onCreate has run, so no
 * fragment may read them earlier. Every screen change, from the first start or from the options
 * menu, goes through FragmentSwitcher.showWorkoutList with a newly built fragment.
 */
package com.pelrovo.solive.powerliftprogram;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.pelrovo.solive.powerliftprogram.settings.AdditionalExerciseFragment;
import com.pelrovo.solive.powerliftprogram.settings.BackoffSettingFragment;
import com.pelrovo.solive.powerliftprogram.settings.BulgarianOrderFragment;
import com.pelrovo.solive.powerliftprogram.settings.DayOffsetFragment;
import com.pelrovo.solive.powerliftprogram.settings.GraceAdditionalExerciseFragment;
import com.pelrovo.solive.powerliftprogram.settings.GraceExerciseOrderFragment;
import com.pelrovo.solive.powerliftprogram.settings.GraceIncreasingFragment;
import com.pelrovo.solive.powerliftprogram.settings.OrderSettingFragment;
import com.pelrovo.solive.powerliftprogram.settings.WeightSettingFragment;
import com.pelrovo.solive.powerliftprogram.settings.WorkoutFragment;
import com.pelrovo.solive.powerliftprogram.util.FragmentSwitcher;
import com.pelrovo.solive.powerliftprogram.util.PowerliftDatabase;

import java.util.ArrayList;

/**
 * The start: opens the database, fills the shared fields the screens read, shows the workout
 * screen and reaches every settings screen from the options menu.
 */
public class MainActivity extends FragmentActivity {
    /**
     * dbHelper and database are given the same instance in onCreate, so both names reach one
     * helper.
     */
    public static PowerliftDatabase dbHelper;
    public static PowerliftDatabase database;
    public static ArrayAdapter<String> spinnerAdapter;
    /**
     * This list is the one passed to spinnerAdapter, so it is the data that adapter shows.
     */
    public static ArrayList<String> workoutNames;
    /**
     * workoutCount is a snapshot of workoutNames.size() taken in onCreate. It does not follow
     * later changes to the list unless it is assigned again.
     */
    public static int workoutCount;
    /**
     * The exercises a fresh database seeds; only the ones after them can be renamed or deleted.
     */
    public static int defaultCount = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A new helper is built on every onCreate, including each recreation of the activity, and
        // it replaces whatever the static fields held before.
        dbHelper = new PowerliftDatabase(this, "powerlift.db", null, 13);
        database = dbHelper;
        workoutNames = dbHelper.getExerciseNames();
        workoutCount = workoutNames.size();
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, workoutNames);

        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the fragment that was showing, so only a first start adds the workout screen
        // here.
        if (savedInstanceState == null) {
            new FragmentSwitcher().showWorkoutList(getSupportFragmentManager(), new WorkoutFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case builds a fresh fragment, so a screen reopened from the menu is constructed
        // anew. The tests rely on this when they leave and reopen the workout screen to check what
        // comes back.
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.menu_workout:
                fragment = new WorkoutFragment();
                break;
            case R.id.menu_weight_setting:
                fragment = new WeightSettingFragment();
                break;
            case R.id.menu_day_offset:
                fragment = new DayOffsetFragment();
                break;
            case R.id.menu_order_setting:
                fragment = new OrderSettingFragment();
                break;
            case R.id.menu_backoff_setting:
                fragment = new BackoffSettingFragment();
                break;
            case R.id.menu_additional_exercise:
                fragment = new AdditionalExerciseFragment();
                break;
            case R.id.menu_grace_order:
                fragment = new GraceExerciseOrderFragment();
                break;
            case R.id.menu_grace_increasing:
                fragment = new GraceIncreasingFragment();
                break;
            case R.id.menu_grace_additional:
                fragment = new GraceAdditionalExerciseFragment();
                break;
            case R.id.menu_bulgarian_order:
                fragment = new BulgarianOrderFragment();
                break;
            // Ids not listed here go to the framework's handling, and its result is returned as it
            // is.
            default:
                return super.onOptionsItemSelected(item);
        }
        new FragmentSwitcher().showWorkoutList(getSupportFragmentManager(), fragment);
        return true;
    }
}
