/*
 * Drives the whole app under Robolectric on a 411×891 dp screen and checks three things: what a
 * fresh start shows, that each drawer menu entry swaps in its own settings screen, and that
 * upgrading a version 12 database to version 13 keeps its Yadler order rows. Each UI test starts
 * its own MainActivity through Ui.start, which idles the main looper so that posted work has run
 * before the asserts. The upgrade test skips the UI and opens PowerliftDatabase directly.
 */
package com.pelrovo.solive.powerliftprogram;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.widget.Spinner;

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
import com.pelrovo.solive.powerliftprogram.util.PowerliftDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest {

    @Test
    public void freshStartShowsTheYadlerWorkoutScreen() {
        MainActivity activity = Ui.start();

        // A fresh install selects program spinner position 0, and the texts checked below are what
        // that selection shows.
        assertEquals(0, ((Spinner) activity.findViewById(R.id.currentProgram)).getSelectedItemPosition());
        List<String> screen = Ui.texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        // Ui.texts lists shown texts in view-tree order, so the title's index anchors the checks
        // that follow; on failure the message is the whole list.
        int title = screen.indexOf("1주차 스쿼트");
        assertTrue(screen.toString(), title >= 0);
        // With no stored maxes the training max reads 1.0, and the line right after the title
        // carries it.
        assertEquals("Cycle 1     TM : 1.0", screen.get(title + 1));
        // the day's set rows under their set-name headers, then the timer
        assertEquals(screen.subList(title + 2, title + 9).toString(), "[이전, 다음, 워밍 업, 2.5, 5 회, 2.5, 5 회]");
        // Labels further down are checked by presence only, not by position.
        assertTrue(screen.containsAll(java.util.Arrays.asList("본 세트", "PR 세트", "휴식하기", "1:30", "3:00", "5:00")));
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        MainActivity activity = Ui.start();
        // items and screens are parallel arrays: entry i of one must open the fragment class at
        // entry i of the other, so a new menu entry needs a pair added to both.
        int[] items = {R.id.menu_weight_setting, R.id.menu_day_offset, R.id.menu_order_setting, R.id.menu_backoff_setting,
                R.id.menu_additional_exercise, R.id.menu_grace_order, R.id.menu_grace_increasing,
                R.id.menu_grace_additional, R.id.menu_bulgarian_order, R.id.menu_workout};
        Class<?>[] screens = {WeightSettingFragment.class, DayOffsetFragment.class, OrderSettingFragment.class,
                BackoffSettingFragment.class, AdditionalExerciseFragment.class, GraceExerciseOrderFragment.class,
                GraceIncreasingFragment.class, GraceAdditionalExerciseFragment.class, BulgarianOrderFragment.class,
                WorkoutFragment.class};
        for (int i = 0; i < items.length; i++) {
            Ui.menu(activity, items[i]);
            // Every menu entry puts its fragment in the same container, R.id.workoutlistfragment,
            // so a lookup there finds the screen just opened.
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.workoutlistfragment);
            assertEquals(screens[i], shown.getClass());
            // isShown also fails when the fragment's view exists but is hidden or detached.
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void anUpgradeKeepsTheYadlerOrdersThatCannotBeKeyed() {
        Context context = RuntimeEnvironment.getApplication();
        String table = context.getString(R.string.yadler_order_set_table);
        // Builds a version 12 database by hand under its own file name, so the app's own database
        // file is untouched.
        SQLiteDatabase old = context.openOrCreateDatabase("version12.db", Context.MODE_PRIVATE, null);
        // before version 13 nothing kept two rows from sharing an order
        old.execSQL("CREATE TABLE " + table + "(exercise_order integer, exercise_code integer, isActivate integer default 1, yadler_option integer default 0)");
        // Two rows share order 2 and code 2; this is the duplicate that the upgrade must carry
        // over.
        old.execSQL("INSERT INTO " + table + "(exercise_order, exercise_code) VALUES (1, 1), (2, 2), (2, 2)");
        // Stamping version 12 makes the helper below run its upgrade from 12 to 13 when it opens
        // the file.
        old.setVersion(12);
        old.close();
        // All three rows survive the upgrade, the duplicate included, so the orders read 1, 2, 2.
        assertEquals(Arrays.asList(1, 2, 2), new PowerliftDatabase(context, "version12.db", null, 13).getYadlerOrderList());
    }
}
