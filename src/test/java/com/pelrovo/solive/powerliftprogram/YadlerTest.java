/*
 * Robolectric tests that drive the workout screen of the week-and-order program and check its
 * database helpers directly, using the db and activity inherited from AppCase. Each test starts
 * from TMs of 100 and 140 with the workout menu already open. List tests compare the visible row
 * texts of the day list. Navigation tests press the finish and back buttons and then read the
 * header, the TM text and the stored TMs. The other tests call getSetWeight, getRepsText,
 * PlateCalculator and the advance and rewind methods with fixed arguments.
 */
package com.pelrovo.solive.powerliftprogram;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class YadlerTest extends AppCase {
    @Before
    public void prepare() {
        // TM 1 at 100 gives the week 1 main sets of 65, 75 and 85. TM 3 at 140 is what the
        // paired-lift rows of exercise 1 read.
        db.updateTm(1, 100);
        db.updateTm(3, 140);
        // Opening the menu after changing the TMs builds the list from the new values.
        Ui.menu(activity, R.id.menu_workout);
    }

    @Test
    public void dayListShowsTheWeeksSetsUnderTheirHeadersThenTheAddedExercises() {
        // The lunge rows are only listed when the menu is opened again on the next line.
        db.insertWorkout(0, 1, "런지", 10, 2, 20f);
        Ui.menu(activity, R.id.menu_workout);
        // Row indexes count headers such as the PR header as rows, so the first 15 rows cover the
        // warm-up through the first F.S.L set.
        List<String> rows = Ui.rows(dayList());
        assertEquals(Arrays.asList("워밍 업", "40.0 5 회", "50.0 5 회", "60.0 3 회", "본 세트", "65.0 5 회", "75.0 5 회",
                "PR 세트 추정 1RM=>0.0", "85.0 5 회 이상", "조커 세트", "92.5 1 회", "100.0 1 회", "107.5 1 회", "F.S.L", "65.0 4 회"),
                rows.subList(0, 15));
        // 빈도 UP and D.A.D take the TM of the paired lift, the deadlift for the squat
        assertEquals(Arrays.asList("빈도 UP", "125.0 5 회"), rows.subList(31, 33));
        // The two rows match the 2 and 10 passed to insertWorkout. Added exercises print their
        // weight with no decimal part, unlike the program sets.
        assertEquals(Arrays.asList("런지", "20 10 회", "20 10 회"), rows.subList(rows.size() - 3, rows.size()));
    }

    @Test
    public void weekSevenShowsTheFirstThreeRowsAndHiddenSetTypesAreLeftOut() {
        db.setCurrentWeek(7);
        // Set type 4 is hidden here, so the second half of the test expects no joker header in
        // week 1.
        db.setSetVisible(4, 0);
        Ui.menu(activity, R.id.menu_workout);
        // In week 7 the list ends after the warm-up rows.
        assertEquals(Arrays.asList("워밍 업", "40.0 5 회", "50.0 5 회", "60.0 3 회"), Ui.rows(dayList()));

        db.setCurrentWeek(1);
        Ui.menu(activity, R.id.menu_workout);
        assertFalse(Ui.rows(dayList()).contains("조커 세트"));
    }

    @Test
    public void optionOneBuildsTheMixedListWithThePyramid() {
        Ui.menu(activity, R.id.menu_order_setting);
        // The option 1 radio switches the main sets to 8 reps and a lower PR weight (80 instead of
        // 85) and adds the pyramid block.
        Ui.click(activity.getWindow().getDecorView(), R.id.order1RadioNo);
        Ui.menu(activity, R.id.menu_workout);
        List<String> rows = Ui.rows(dayList());
        assertEquals(Arrays.asList("본 세트", "65.0 8 회", "75.0 8 회", "PR 세트 추정 1RM=>0.0", "80.0 8 회 이상", "조커 세트", "87.5 1 회"),
                rows.subList(4, 11));
        assertEquals(Arrays.asList("피라미드 셋", "65.0 AMREP", "65.0 AMREP", "F.S.L"), rows.subList(13, 17));
    }

    @Test
    public void repsTypedInThePrSetShowTheEstimatedOneRepMax() {
        // Row 8 is the PR set row at 85 kg. Its estimate is shown in row 7, the header above it.
        View prRow = Ui.row(dayList(), 8);
        Ui.type(prRow, R.id.workout_list_reps_edit_rec, "5");
        // Typing 5 reps at 85 gives an estimate of 95. Clearing the field falls back to 0.0
        // instead of failing.
        assertEquals("추정 1RM=>95.0", Ui.text(Ui.row(dayList(), 7), R.id.workout_list_reps_text_rec));
        Ui.type(prRow, R.id.workout_list_reps_edit_rec, "");
        assertEquals("추정 1RM=>0.0", Ui.text(Ui.row(dayList(), 7), R.id.workout_list_reps_text_rec));
    }

    @Test
    public void ticksAndRepsComeBackWhenTheListIsBuiltAgain() {
        ((CheckBox) Ui.row(dayList(), 2).findViewById(R.id.workout_list_checkbox_rec)).setChecked(true);
        // Row 5 is the first main set.
        Ui.type(Ui.row(dayList(), 5), R.id.workout_list_reps_edit_rec, "6");
        // Switching to another screen and back rebuilds the list, which must restore the tick and
        // the typed reps.
        Ui.menu(activity, R.id.menu_weight_setting);
        Ui.menu(activity, R.id.menu_workout);
        assertTrue(((CheckBox) Ui.row(dayList(), 2).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
        assertFalse(((CheckBox) Ui.row(dayList(), 3).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
        assertEquals("6", Ui.text(Ui.row(dayList(), 5), R.id.workout_list_reps_edit_rec));

        // a step to the next day clears them
        Ui.click(activity.getWindow().getDecorView(), R.id.finish_workout_of_Day);
        // Going forward one day and then back lands on the same day again, yet the ticks are gone.
        Ui.click(activity.getWindow().getDecorView(), R.id.back_workout_of_Day);
        assertFalse(((CheckBox) Ui.row(dayList(), 2).findViewById(R.id.workout_list_checkbox_rec)).isChecked());
    }

    @Test
    public void forwardAndBackStepThroughOrdersWeeksAndCycles() {
        View screen = activity.getWindow().getDecorView();
        // One finish moves from squat to press in the same week.
        Ui.click(screen, R.id.finish_workout_of_Day);
        assertEquals("1주차 프레스", Ui.text(screen, R.id.main_c_exercise));
        // Four orders make a week, so these clicks end on week 2 squat with TM 1 still 100.
        for (int i = 0; i < 3; i++) Ui.click(screen, R.id.finish_workout_of_Day);
        assertEquals("2주차 스쿼트", Ui.text(screen, R.id.main_c_exercise));
        assertEquals("Cycle 1     TM : 100.0", Ui.text(screen, R.id.TmText));
        // Row 5, the first main set in week 2, is 70 for 3 reps.
        assertEquals("70.0 3 회", Ui.rows(dayList()).get(5));

        // the last order of week 3 raises every TM by its step, once
        for (int i = 0; i < 8; i++) Ui.click(screen, R.id.finish_workout_of_Day);
        assertEquals("4주차 스쿼트", Ui.text(screen, R.id.main_c_exercise));
        assertEquals("Cycle 1     TM : 105.0", Ui.text(screen, R.id.TmText));
        // The rise also reaches TMs that are not shown: 140 becomes 145, and TM 2, never set in
        // prepare, ends at 3.5.
        assertEquals(145f, db.getTm(3), 0f);
        assertEquals(3.5f, db.getTm(2), 0f);
        // Stepping back over the rise restores TM 1 to 100.
        Ui.click(screen, R.id.back_workout_of_Day);
        assertEquals("3주차 벤치프레스", Ui.text(screen, R.id.main_c_exercise));
        assertEquals(100f, db.getTm(1), 0f);
    }

    @Test
    public void theProgramSpinnerSwitchesTheScreenAndIsKeptForTheNextStart() {
        Spinner programs = (Spinner) activity.findViewById(R.id.currentProgram);
        programs.setSelection(1);
        Ui.idle();
        // Each spinner position swaps the header format and the TM line for that program.
        assertEquals("1주차  / 가 Set", Ui.text(activity.getWindow().getDecorView(), R.id.main_c_exercise));
        programs.setSelection(2);
        Ui.idle();
        assertEquals("1 주차  / 1 일차", Ui.text(activity.getWindow().getDecorView(), R.id.main_c_exercise));
        assertEquals("Cycle : 1", Ui.text(activity.getWindow().getDecorView(), R.id.TmText));

        // A fresh activity must reopen on the program that was selected last.
        MainActivity again = Ui.start();
        assertEquals(2, ((Spinner) again.findViewById(R.id.currentProgram)).getSelectedItemPosition());
        assertEquals("1 주차  / 1 일차", Ui.text(again.getWindow().getDecorView(), R.id.main_c_exercise));
    }

    @Test
    public void theReviewPromptComesAtVisitTwentyUntilAnswered() {
        android.content.SharedPreferences prefs = activity.getSharedPreferences("programoption", Context.MODE_PRIVATE);
        View screen = activity.getWindow().getDecorView();
        // Starting at 18, the first finish does not show the prompt and the second one, visit 20,
        // does.
        prefs.edit().putInt("visitLog", 18).commit();
        Ui.click(screen, R.id.finish_workout_of_Day);
        assertNull(ShadowDialog.getLatestDialog());
        Ui.click(screen, R.id.finish_workout_of_Day);
        Dialog review = ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        // After the negative answer, reviewMod is 1 and a later finish shows no new dialog.
        review.findViewById(R.id.reviewNegative).performClick();
        assertFalse(review.isShowing());
        Ui.click(screen, R.id.finish_workout_of_Day);
        assertEquals(review, ShadowDialog.getLatestDialog());
        assertEquals(1, prefs.getInt("reviewMod", 0));
    }

    @Test
    public void setWeightFollowsTheWeekWaveTheOptionAndThePairedLift() {
        PlateCalculator calc = new PlateCalculator(2.5f);
        // The arguments are set code, week, exercise, set, TM, calculator and option. Set 4
        // returns to 65 after set 3 reaches 75.
        assertEquals(65f, db.getSetWeight(2, 1, 1, 1, 100, calc, 0), 0f);
        assertEquals(75f, db.getSetWeight(2, 1, 1, 3, 100, calc, 0), 0f);
        assertEquals(65f, db.getSetWeight(2, 1, 1, 4, 100, calc, 0), 0f);
        // With option 1 the PR set uses 80, while the first main set stays at 65.
        assertEquals(80f, db.getSetWeight(3, 1, 1, 1, 100, calc, 1), 0f);
        assertEquals(65f, db.getSetWeight(2, 1, 1, 1, 100, calc, 1), 0f);
        // warm-ups and B.B.B keep their percent in every week
        assertEquals(50f, db.getSetWeight(7, 1, 1, 2, 100, calc, 0), 0f);
        // set codes 8 and up: squat → deadlift, deadlift → squat, press → bench, bench → press
        db.updateTm(2, 60);
        db.updateTm(4, 80);
        // The 999 passed as TM is not used. The weight comes from the paired lift: 140 gives 125,
        // 100 gives 90, 80 gives 72.5 and 60 gives 55.
        assertEquals(125f, db.getSetWeight(8, 1, 1, 1, 999, calc, 0), 0f);
        assertEquals(90f, db.getSetWeight(9, 1, 3, 1, 999, calc, 0), 0f);
        assertEquals(72.5f, db.getSetWeight(8, 1, 2, 1, 999, calc, 0), 0f);
        assertEquals(55f, db.getSetWeight(8, 1, 4, 1, 999, calc, 0), 0f);
    }

    @Test
    public void repsTextFollowsTheWaveTheOptionAndHalvesTheOddOnes() {
        assertEquals("5 회", db.getRepsText(2, 1, 1, 1, 0));
        assertEquals("8 회", db.getRepsText(2, 1, 1, 4, 1));
        assertEquals("3 회 이상", db.getRepsText(3, 1, 1, 2, 0));
        assertEquals("6 회 이상", db.getRepsText(3, 1, 1, 5, 1));
        // Set 3 of set code 3 expects 1 rep or more, while set 6 with option 1 expects 3.
        assertEquals("1 회 이상", db.getRepsText(3, 1, 1, 3, 0));
        assertEquals("3 회 이상", db.getRepsText(3, 1, 1, 6, 1));
        assertEquals("5 회", db.getRepsText(2, 1, 1, 3, 0));
        // Week 2 turns set 3 from 5 reps into 3.
        assertEquals("3 회", db.getRepsText(2, 2, 1, 3, 0));
        assertEquals("6 회", db.getRepsText(2, 2, 1, 6, 1));
        // Set code 5 depends on the exercise: 4 reps for exercise 1 and 8 for exercise 2.
        assertEquals("4 회", db.getRepsText(5, 1, 1, 1, 0));
        assertEquals("8 회", db.getRepsText(5, 1, 2, 1, 0));
        assertEquals("5 회", db.getRepsText(7, 1, 3, 1, 0));
        assertEquals("3 회", db.getRepsText(1, 3, 1, 1, 0));
    }

    @Test
    public void roundToIncrementGoesToTheNearestMultipleButNeverBelowOne() {
        PlateCalculator calc = new PlateCalculator(2.5f);
        assertEquals(100f, calc.roundToIncrement(101f), 0f);
        // 101.25 sits halfway between 100 and 102.5 and rounds up. 0.4 would round to 0 but is
        // raised to one full increment.
        assertEquals(102.5f, calc.roundToIncrement(101.25f), 0f);
        assertEquals(2.5f, calc.roundToIncrement(0.4f), 0f);
        assertEquals(95f, calc.estimateOneRepMax(85, 5), 0f);
        // Zero reps gives an estimate of 0 rather than the weight itself.
        assertEquals(0f, calc.estimateOneRepMax(85, 0), 0f);
    }

    @Test
    public void theTmRiseIsUndoneAcrossACycleBoundary() {
        db.setCurrentWeek(7);
        db.setCurrentExercise(4);
        // Advancing from week 7, order 4 wraps to cycle 2, week 1, order 1 and raises TM 1 from
        // 100 to 105.
        db.advanceYadler(4);
        assertEquals(2, db.getYadlerCycle());
        assertEquals(1, db.getCurrentWeek());
        assertEquals(1, db.getCurrentExerciseOrder());
        assertEquals(105f, db.getTm(1), 0f);
        // Rewinding restores the cycle, week, order and exercise code, and takes the rise back off
        // TM 1.
        db.rewindYadler(4);
        assertEquals(1, db.getYadlerCycle());
        assertEquals(7, db.getCurrentWeek());
        assertEquals(4, db.getCurrentExerciseOrder());
        assertEquals(4, db.getCurrentExerciseCode());
        assertEquals(100f, db.getTm(1), 0f);

        // an exercise at two orders rises once
        db.updateYadlerExercise(1, 2);
        // With exercise 1 at orders 1 and 2, the end of week 3 adds its step only once, so TM 1
        // goes to 105 rather than 110. TM 2 is expected at 1.
        db.setCurrentWeek(3);
        db.advanceYadler(4);
        assertEquals(105f, db.getTm(1), 0f);
        assertEquals(1f, db.getTm(2), 0f);
    }
}
