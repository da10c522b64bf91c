/*
 * Robolectric tests of the day screen for program 2 and of its day, week and cycle counters.
 * Before each test, four exercise codes get a 1RM and TM and one added exercise is inserted, so
 * every expected row below follows from those numbers. The screen tests drive spinners, buttons,
 * checkboxes and text fields, then leave and reopen the screen to check what is restored. The
 * counter tests call advance and rewind directly and compare day, week and cycle triples.
 */
package com.pelrovo.solive.powerliftprogram;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BulgarianTest extends AppCase {
    @Before
    public void prepare() {
        // The expected lift rows follow the display order of codes 1, 4, 5 and 3, so row 0 starts
        // with 200.0, row 1 with 100.0, row 2 with 40.0 and the deadlift row 3 with 200.0.
        db.updateOneRmTm(1, 200, 180);
        db.updateOneRmTm(4, 100, 90);
        db.updateOneRmTm(5, 40, 36);
        db.updateOneRmTm(3, 200, 180);
        // Twelve reps, two sets and weight 0 show up below as a name row followed by two "0 12 회"
        // rows, one row per set.
        db.insertWorkout(1, 1, "딥스", 12, 2, 0f);
        openProgram(2);
    }

    @Test
    public void dayListShowsEachLiftsSetsThenTheAddedExercises() {
        // The weights match 50, 60, 70, 80 and 90 percent of the 1RM, then 80 percent for the last
        // set, shown on 2.5 steps. With 100 that gives 50.0 to 90.0 exactly. With 40, the 24 and
        // 36 appear as 25.0 and 35.0.
        assertEquals(Arrays.asList(
                "스쿼트 200.0 100.0 4회 120.0 3회 140.0 2회 160.0 1회 180.0 1회 160.0 3회 + -",
                "벤치프레스 100.0 50.0 4회 60.0 3회 70.0 2회 80.0 1회 90.0 1회 80.0 3회 + -",
                "친업 40.0 20.0 4회 25.0 3회 27.5 2회 32.5 1회 35.0 1회 32.5 3회 + -",
                "75 % 200.0 90.0 120.0 150.0 + -",
                "딥스", "0 12 회", "0 12 회"), Ui.rows(dayList()));
        // Only row 3, the deadlift row, carries the intensity spinner.
        assertTrue(Ui.row(dayList(), 3).findViewById(R.id.bulDLIntensitySpinner) != null);
    }

    @Test
    public void theDeadliftIntensitySwitchesItsWorkingAndWarmUpWeights() {
        Spinner intensity = (Spinner) Ui.row(dayList(), 3).findViewById(R.id.bulDLIntensitySpinner);
        // Position 2 is the third intensity. The working weight becomes 85 percent of 200, which
        // is 170.0. The warm-ups 102.5 and 135.0 match 60 and 80 percent of 170 (102 and 136) on
        // 2.5 steps.
        intensity.setSelection(2);
        // Spinner selection listeners run from the main looper, so the list is read only after it
        // has been idled.
        Ui.idle();
        assertEquals("85 % 200.0 102.5 135.0 170.0 + -", Ui.rows(dayList()).get(3));
        intensity.setSelection(1);
        Ui.idle();
        // At 80 percent the working weight is 160.0, and 96 and 128 appear as 95.0 and 127.5.
        assertEquals("80 % 200.0 95.0 127.5 160.0 + -", Ui.rows(dayList()).get(3));
    }

    @Test
    public void weekFourHidesTheDailyMaxAndTheBackOff() {
        // Reopening the screen after the week is changed rebuilds the list. The first row then
        // ends after its 160.0 set and loses the 180.0 set, the 160.0 three-rep set and the plus
        // and minus buttons.
        db.setBulgarianWeek(4);
        Ui.menu(activity, R.id.menu_workout);
        assertEquals("스쿼트 200.0 100.0 4회 120.0 3회 140.0 2회 160.0 1회", Ui.rows(dayList()).get(0));
    }

    @Test
    public void ticksAndCountsComeBackOnTheSameRow() {
        // Three ups and one down leave row 1's reps at 2. Row 0 is left untouched so it can show
        // that counts are kept per row.
        Ui.click(Ui.row(dayList(), 1), R.id.BO_Button_UP);
        Ui.click(Ui.row(dayList(), 1), R.id.BO_Button_UP);
        Ui.click(Ui.row(dayList(), 1), R.id.BO_Button_UP);
        Ui.click(Ui.row(dayList(), 1), R.id.BO_Button_DOWN);
        assertEquals("2", Ui.text(Ui.row(dayList(), 1), R.id.BO_reps_EditText));
        Ui.click(Ui.row(dayList(), 3), R.id.BODL_Button_UP);
        ((CheckBox) Ui.row(dayList(), 2).findViewById(R.id.DailyMax_checkbox)).setChecked(true);
        ((CheckBox) Ui.row(dayList(), 3).findViewById(R.id.warm2bulDL_checkbox)).setChecked(true);
        ((CheckBox) Ui.row(dayList(), 6).findViewById(R.id.workout_list_checkbox_rec)).setChecked(true);
        // Rows 5 and 6 are the two set rows of the added exercise. One is ticked and the other
        // gets reps, so each set row must keep its own state.
        Ui.type(Ui.row(dayList(), 5), R.id.workout_list_reps_edit_rec, "9");

        // Leaving for another screen and coming back builds a new fragment. The assertions below
        // therefore read restored values, not values left over in the old views.
        Ui.menu(activity, R.id.menu_bulgarian_order);
        Ui.menu(activity, R.id.menu_workout);
        assertEquals("", Ui.text(Ui.row(dayList(), 0), R.id.BO_reps_EditText));
        assertEquals("2", Ui.text(Ui.row(dayList(), 1), R.id.BO_reps_EditText));
        assertEquals("1", Ui.text(Ui.row(dayList(), 3), R.id.BODL_reps_EditText));
        assertTrue(((CheckBox) Ui.row(dayList(), 2).findViewById(R.id.DailyMax_checkbox)).isChecked());
        assertFalse(((CheckBox) Ui.row(dayList(), 1).findViewById(R.id.DailyMax_checkbox)).isChecked());
        assertTrue(((CheckBox) Ui.row(dayList(), 3).findViewById(R.id.warm2bulDL_checkbox)).isChecked());
        assertFalse(((CheckBox) Ui.row(dayList(), 3).findViewById(R.id.warm1bulDL_checkbox)).isChecked());
        assertTrue(((CheckBox) Ui.row(dayList(), 6).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
        assertFalse(((CheckBox) Ui.row(dayList(), 5).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
        assertEquals("9", Ui.text(Ui.row(dayList(), 5), R.id.workout_list_reps_edit_rec));
        // The typed 9 belongs to row 5 alone, so the sibling row 6 stays empty.
        assertEquals("", Ui.text(Ui.row(dayList(), 6), R.id.workout_list_reps_edit_rec));
    }

    @Test
    public void forwardAndBackStepThroughDaysWeeksAndCycles() {
        // One forward step moves day 1 of week 1 to day 2.
        Ui.click(screen(), R.id.finish_workout_of_Day);
        assertEquals("1 주차  / 2 일차", Ui.text(screen(), R.id.main_c_exercise));
        // Two steps back from day 2 go past day 1 and wrap to day 6 of week 4. The cycle falls
        // from 1 to 0.
        Ui.click(screen(), R.id.back_workout_of_Day);
        Ui.click(screen(), R.id.back_workout_of_Day);
        assertEquals("4 주차  / 6 일차", Ui.text(screen(), R.id.main_c_exercise));
        assertEquals("Cycle : 0", Ui.text(screen(), R.id.TmText));
    }

    @Test
    public void daysWeeksAndCyclesStepBothWaysAcrossACycleBoundary() {
        db.setBulgarianDay(5);
        db.setBulgarianWeek(4);
        // Each triple is day, week and cycle. Day 6 of week 4 closes a cycle, so the step after it
        // opens day 1 of week 1 with the cycle raised to 2.
        int[][] steps = {{5, 4, 1}, {6, 4, 1}, {1, 1, 2}, {2, 1, 2}};
        // Starting from steps[0], each advance must reach the next triple. The second loop walks
        // the same triples backward, so rewind has to undo advance exactly, including the drop in
        // the cycle.
        for (int i = 1; i < steps.length; i++) {
            db.advanceBulgarian();
            assertEquals(Arrays.toString(steps[i]), Arrays.toString(new int[]{db.getBulgarianDay(), db.getBulgarianWeek(), db.getBulgarianCycle()}));
        }
        for (int i = steps.length - 2; i >= 0; i--) {
            db.rewindBulgarian();
            assertEquals(Arrays.toString(steps[i]), Arrays.toString(new int[]{db.getBulgarianDay(), db.getBulgarianWeek(), db.getBulgarianCycle()}));
        }
        // Day 6 of week 2 tests a week boundary inside a cycle: the week rises to 3, the cycle
        // stays 1, and rewind returns to day 6 of week 2.
        db.setBulgarianDay(6);
        db.setBulgarianWeek(2);
        db.advanceBulgarian();
        assertEquals("[1, 3, 1]", Arrays.toString(new int[]{db.getBulgarianDay(), db.getBulgarianWeek(), db.getBulgarianCycle()}));
        db.rewindBulgarian();
        assertEquals("[6, 2, 1]", Arrays.toString(new int[]{db.getBulgarianDay(), db.getBulgarianWeek(), db.getBulgarianCycle()}));
    }
}
