/*
 * Robolectric tests of program 1. They cover the day list of each train set, the set-three button
 * that proposes a change to a lift's 1RM, and the counters for train set, week and cycle. Before
 * each test, four codes get a 1RM and TM and the program is opened. The expected rows are derived
 * from those values, and the step tests also read the header texts for week, set and cycle.
 */
package com.pelrovo.solive.powerliftprogram;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GraceTest extends AppCase {
    @Before
    public void prepare() {
        // Each lift row shows 75 percent of the 1RM for its sets and 82.5 percent after the
        // button, on 2.5 steps. For example, 140 gives 105.0, and 115.5 shows as 115.0.
        db.updateOneRmTm(4, 100, 90);
        db.updateOneRmTm(5, 40, 36);
        db.updateOneRmTm(1, 140, 126);
        db.updateOneRmTm(3, 180, 162);
        openProgram(1);
    }

    @Test
    public void dayListShowsTheTrainSetsLiftsThenItsAddedExercises() {
        // The first added exercise belongs to set 1 and the second to set 2, so each appears only
        // on its own day's list.
        db.insertWorkout(1, 1, "딥스", 12, 2, 0f);
        db.insertWorkout(1, 2, "컬", 10, 3, 15f);
        Ui.menu(activity, R.id.menu_workout);
        assertEquals("1주차  / 가 Set", Ui.text(screen(), R.id.main_c_exercise));
        assertEquals("Cycle : 1", Ui.text(screen(), R.id.TmText));
        assertEquals(Arrays.asList("벤치프레스 100.0 75.0 75.0 75.0 확인 82.5", "친업 40.0 30.0 30.0 30.0 확인 32.5",
                "스쿼트 140.0 105.0 105.0 105.0 확인 115.0", "딥스", "0 12 회", "0 12 회"), Ui.rows(dayList()));

        // the deadlift goes without its first two sets
        Ui.click(screen(), R.id.finish_workout_of_Day);
        // On set 2, row 2 has a single working set at 135.0, which is 75 percent of 180. Its 148.5
        // appears as 147.5.
        assertEquals("데드리프트 180.0 135.0 확인 147.5", Ui.rows(dayList()).get(2));
        // Three sets of weight 15 and 10 reps give three set rows after the name row.
        assertEquals(Arrays.asList("컬", "15 10 회", "15 10 회", "15 10 회"), Ui.rows(dayList()).subList(3, 7));
    }

    @Test
    public void ticksAndRepsComeBackWhenTheListIsBuiltAgain() {
        db.insertWorkout(1, 1, "딥스", 12, 2, 0f);
        Ui.menu(activity, R.id.menu_workout);
        ((CheckBox) Ui.row(dayList(), 1).findViewById(R.id.Grace_workout_list_checkbox_set2)).setChecked(true);
        Ui.type(Ui.row(dayList(), 2), R.id.Grace_workout_list_EditText_set3, "7");
        ((CheckBox) Ui.row(dayList(), 5).findViewById(R.id.workout_list_checkbox_rec)).setChecked(true);
        Ui.type(Ui.row(dayList(), 4), R.id.workout_list_reps_edit_rec, "11");

        // A round trip through another screen builds a new list, which has to restore these
        // values.
        Ui.menu(activity, R.id.menu_day_offset);
        Ui.menu(activity, R.id.menu_workout);
        assertTrue(((CheckBox) Ui.row(dayList(), 1).findViewById(R.id.Grace_workout_list_checkbox_set2)).isChecked());
        assertEquals(false, ((CheckBox) Ui.row(dayList(), 1).findViewById(R.id.Grace_workout_list_checkbox_set1)).isChecked());
        assertEquals("7", Ui.text(Ui.row(dayList(), 2), R.id.Grace_workout_list_EditText_set3));
        assertTrue(((CheckBox) Ui.row(dayList(), 5).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
        assertEquals(false, ((CheckBox) Ui.row(dayList(), 4).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
        assertEquals("11", Ui.text(Ui.row(dayList(), 4), R.id.workout_list_reps_edit_rec));
    }

    /**
     * Returns the latest dialog, which is null if no dialog has been shown during this test.
     */
    Dialog setThree(int row, String reps) {
        Ui.type(Ui.row(dayList(), row), R.id.Grace_workout_list_EditText_set3, reps);
        Ui.click(Ui.row(dayList(), row), R.id.Grace_workout_list_Button_set3);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSetThreeButtonRaisesOrLowersTheOneRepMaxByTheReps() {
        // The step for code 4 is set to 2.5. Ten reps ask for 5.0 and five reps for 2.5. Accepting
        // adds the amount to both the 1RM and the TM: 100 and 90 become 105 and 95, then 107.5 and
        // 97.5.
        db.updateGraceOffset(4, 2.5f);
        Dialog dialog = setThree(0, "10");
        assertEquals("1RM을 5.0만큼 올릴까요?", Ui.text(dialog.getWindow().getDecorView(), R.id.graceAlarmString));
        Ui.click(dialog.getWindow().getDecorView(), R.id.graceDialogPossitiveButton);
        assertEquals(105f, db.getOneRm(4), 0f);
        assertEquals(95f, db.getTm(4), 0f);
        assertEquals("105.0", Ui.text(Ui.row(dayList(), 0), R.id.graceExercise1RM));

        dialog = setThree(0, "5");
        assertEquals("1RM을 2.5만큼 올릴까요?", Ui.text(dialog.getWindow().getDecorView(), R.id.graceAlarmString));
        Ui.click(dialog.getWindow().getDecorView(), R.id.graceDialogPossitiveButton);
        assertEquals(107.5f, db.getOneRm(4), 0f);
        assertEquals(97.5f, db.getTm(4), 0f);

        // Four reps on row 1 ask to lower by 10 percent. Accepting takes the 1RM from 40 to 35.0
        // and the TM from 36 to 32.5.
        dialog = setThree(1, "4");
        assertEquals("1RM을 10퍼센트 낮출까요?", Ui.text(dialog.getWindow().getDecorView(), R.id.graceAlarmString));
        Ui.click(dialog.getWindow().getDecorView(), R.id.graceDialogPossitiveButton);
        assertEquals(35f, db.getOneRm(5), 0f);
        assertEquals(32.5f, db.getTm(5), 0f);

        // the negative button leaves the 1RM as it is
        dialog = setThree(2, "12");
        Ui.click(dialog.getWindow().getDecorView(), R.id.graceDialogNegativeButton);
        // Twelve reps did open a dialog, but declining it leaves the 1RM at 140.
        assertEquals(140f, db.getOneRm(1), 0f);
    }

    @Test
    public void anEmptyOrLoneDotRepsFieldOpensNoDialog() {
        // Both calls return null because neither input opens a dialog, and no dialog was shown
        // earlier in this test.
        assertNull(setThree(0, ""));
        assertNull(setThree(0, "."));
    }

    @Test
    public void forwardAndBackStepThroughTheTrainSets() {
        // Three steps reach set 4 of week 2. Its first row is code 2, whose 1RM is never set in
        // prepare and shows as 1.0, with every weight shown as 2.5.
        for (int i = 0; i < 3; i++) Ui.click(screen(), R.id.finish_workout_of_Day);
        assertEquals("2주차  / 라 Set", Ui.text(screen(), R.id.main_c_exercise));
        assertEquals("프레스 1.0 2.5 2.5 2.5 확인 2.5", Ui.rows(dayList()).get(0));
        // Three more steps pass set 6 and open set 1 of week 3 with cycle 2. A single step back
        // returns to set 6 of week 2 and cycle 1.
        for (int i = 0; i < 3; i++) Ui.click(screen(), R.id.finish_workout_of_Day);
        assertEquals("3주차  / 가 Set", Ui.text(screen(), R.id.main_c_exercise));
        assertEquals("Cycle : 2", Ui.text(screen(), R.id.TmText));
        Ui.click(screen(), R.id.back_workout_of_Day);
        assertEquals("2주차  / 바 Set", Ui.text(screen(), R.id.main_c_exercise));
        assertEquals("Cycle : 1", Ui.text(screen(), R.id.TmText));
    }

    @Test
    public void theWeekRisesAfterSetsThreeAndSixAndFallsBackBeforeThem() {
        // The triples are train set, week and cycle. The week rises after sets 3 and 6, and the
        // cycle rises only after set 6.
        int[][] steps = {{1, 1, 1}, {2, 1, 1}, {3, 1, 1}, {4, 2, 1}, {5, 2, 1}, {6, 2, 1}, {1, 3, 2}};
        for (int i = 1; i < steps.length; i++) {
            db.advanceGrace();
            assertEquals(Arrays.toString(steps[i]), Arrays.toString(new int[]{db.getGraceTrainSetOrder(), db.getGraceWeek(), db.getGraceCycle()}));
        }
        // Walking the same triples backward requires rewind to undo each advance, including the
        // drop in the cycle.
        for (int i = steps.length - 2; i >= 0; i--) {
            db.rewindGrace();
            assertEquals(Arrays.toString(steps[i]), Arrays.toString(new int[]{db.getGraceTrainSetOrder(), db.getGraceWeek(), db.getGraceCycle()}));
        }
    }
}
