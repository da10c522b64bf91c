/*
 * Tests the weight settings screen and the day/offset screen through the UI, plus exercise
 * deletion made directly on the database. The AppCase base supplies the running activity, the
 * helper db, screen(), and helpers such as orderCodes and bulgarianOrder that the asserts compare
 * against. Rows in the exercise list follow exercise codes from 1, so row 3 is code 4 and a
 * seventh exercise is row 6, code 7. Most tests change a value on screen, then check both the text
 * shown and what the database returns.
 */
package com.pelrovo.solive.powerliftprogram;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class WeightAndPositionSettingsTest extends AppCase {
    /**
     * Looked up on each call rather than kept, so it always reads the list on the screen shown
     * now.
     */
    RecyclerView exercises() {
        return Ui.list(activity, R.id.setting_list_recycle);
    }

    /**
     * Goes through the add dialog as a user would: open it, type the name, confirm.
     */
    void addExercise(String name) {
        Ui.click(screen(), R.id.setting_weight_Add_Exercise);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.type(dialog.getWindow().getDecorView(), R.id.addExerciseDialog_ExerciseName, name);
        Ui.click(dialog.getWindow().getDecorView(), R.id.addExerciseDialog_PossitiveButton);
    }

    @Test
    public void aOneRepMaxOrATrainingMaxIsStoredFromItsRow() {
        // Sets the rounding step to 5 before the screen opens; the TM of 95.0 shown after saving a
        // 1RM of 103 fits 103 × 0.9 = 92.7 rounded to the nearest 5.
        db.updateCurrentOffset(5);
        Ui.menu(activity, R.id.menu_weight_setting);
        // Row 3 is bench press, code 4, and both its 1RM and TM read 1.0 before anything is
        // entered.
        assertEquals("벤치프레스 1RM : 1.0 1RM 저장 TM : 1.0 TM 저장", Ui.rows(exercises()).get(3));
        View bench = Ui.row(exercises(), 3);
        Ui.type(bench, R.id.setting_list_exercise1RMEdit, "103");
        Ui.click(bench, R.id.setting_list_exercise1RMButton);
        assertEquals("1RM : 103.0", Ui.text(bench, R.id.setting_list_exercise1RMText));
        // Saving a 1RM also updates the TM shown in the same row.
        assertEquals("TM : 95.0", Ui.text(bench, R.id.setting_list_exerciseTMtext));
        Ui.type(bench, R.id.setting_list_exerciseTMEdit, "92.5");
        Ui.click(bench, R.id.setting_list_exerciseTMButton);
        // Saving a TM directly replaces the derived one and leaves the saved 1RM as it was.
        assertEquals(92.5f, db.getTm(4), 0f);
        assertEquals(103f, db.getOneRm(4), 0f);
        // a lone "." is no number and stores nothing
        Ui.type(bench, R.id.setting_list_exercise1RMEdit, ".");
        Ui.click(bench, R.id.setting_list_exercise1RMButton);
        Ui.type(bench, R.id.setting_list_exerciseTMEdit, ".");
        Ui.click(bench, R.id.setting_list_exerciseTMButton);
        assertEquals(Arrays.asList("1RM : 103.0", "TM : 92.5"), Arrays.asList(Ui.text(bench, R.id.setting_list_exercise1RMText),
                Ui.text(bench, R.id.setting_list_exerciseTMtext)));
    }

    @Test
    public void anAddedExerciseIsListedAndOfferedInEverySpinner() {
        Ui.menu(activity, R.id.menu_weight_setting);
        // An empty name is refused, so the six stock exercises stay six rows.
        addExercise("");
        assertEquals(6, exercises().getAdapter().getItemCount());
        addExercise("레그 프레스");
        assertEquals(7, exercises().getAdapter().getItemCount());
        // The new exercise gets the next code, 7, and a non-core row with its own view ids.
        assertEquals("레그 프레스", Ui.text(Ui.row(exercises(), 6), R.id.setting_list_noncore_exerciseName));
        assertEquals("레그 프레스", db.getExerciseName(7));

        Ui.menu(activity, R.id.menu_bulgarian_order);
        // The spinner on the Bulgarian screen offers all seven exercises, the added one included.
        assertEquals(7, ((Spinner) activity.findViewById(R.id.BulexerciseOrder1Spinner)).getAdapter().getCount());
    }

    @Test
    public void deletingAnExerciseMovesTheLaterOnesDownAndTheirRowsFollow() {
        Ui.menu(activity, R.id.menu_weight_setting);
        addExercise("레그 프레스");
        addExercise("딥스");
        // Order 2 now uses code 7 and Bulgarian order 5 uses code 8, so deleting code 7 leaves one
        // reference to drop and one to shift.
        db.updateYadlerExercise(7, 2);
        db.insertBulgarianOrder(5, 8);

        // Deletes code 7, leg press, from its own row.
        Ui.click(Ui.row(exercises(), 6), R.id.setting_list_noncore_exerciseDelete);
        assertEquals(7, exercises().getAdapter().getItemCount());
        // Dips, which was code 8, now sits at row 6.
        assertEquals("딥스", Ui.text(Ui.row(exercises(), 6), R.id.setting_list_noncore_exerciseName));
        // The Yadler order that used code 7 is removed, which leaves orders with codes 1, 3 and 4.
        assertEquals(Arrays.asList(1, 3, 4), orderCodes());
        // Bulgarian order 5 pointed at code 8; after the deletion it points at 7, the new code for
        // dips.
        assertEquals(7, db.getBulgarianOrders().get(4).getExerciseCode());
        // The shared spinner adapter shrinks to seven entries too.
        assertEquals(7, MainActivity.spinnerAdapter.getCount());

        // Dips now lives under code 7, so the buttons in its row must write to code 7, not 8.
        View dips = Ui.row(exercises(), 6);
        Ui.type(dips, R.id.setting_list_noncore_exercise1RMEdit, "60");
        Ui.click(dips, R.id.setting_list_noncore_exercise1RMButton);
        assertEquals("1RM : 60.0", Ui.text(dips, R.id.setting_list_noncore_exercise1RMText));
        assertEquals(60f, db.getOneRm(7), 0f);
        Ui.type(dips, R.id.setting_list_noncore_exerciseTMEdit, "50");
        Ui.click(dips, R.id.setting_list_noncore_exerciseTMButton);
        assertEquals(50f, db.getTm(7), 0f);
        Ui.type(dips, R.id.setting_list_noncore_exercise1RMEdit, ".");
        Ui.click(dips, R.id.setting_list_noncore_exercise1RMButton);
        Ui.type(dips, R.id.setting_list_noncore_exerciseTMEdit, ".");
        Ui.click(dips, R.id.setting_list_noncore_exerciseTMButton);
        // A lone dot leaves the TM at 50.
        assertEquals(50f, db.getTm(7), 0f);
        Ui.type(dips, R.id.setting_list_noncore_exerciseName, "웨이티드 딥스");
        Ui.click(dips, R.id.setting_list_noncore_exerciseNameEdit);
        // A rename is saved from the row's own name field.
        assertEquals("웨이티드 딥스", db.getExerciseName(7));
    }

    @Test
    public void theCalculatorEstimatesTheOneRepMax() {
        Ui.menu(activity, R.id.menu_weight_setting);
        Ui.type(screen(), R.id.calculater_weight_input, "100");
        Ui.click(screen(), R.id.calculater_set_button);
        // A weight without reps gives no result, and the field stays empty.
        assertEquals("", Ui.text(screen(), R.id.rm_weight));
        Ui.type(screen(), R.id.calculater_reps_input, "5");
        Ui.click(screen(), R.id.calculater_set_button);
        // 100 kg for 5 reps gives 112.5, which fits 100 × (1 + 5/40).
        assertEquals("112.5", Ui.text(screen(), R.id.rm_weight));
        Ui.type(screen(), R.id.calculater_weight_input, ".");
        Ui.click(screen(), R.id.calculater_set_button);
        // A lone dot as the weight leaves the last result in place.
        assertEquals("112.5", Ui.text(screen(), R.id.rm_weight));
        // reps are counted whole
        Ui.type(screen(), R.id.calculater_weight_input, "100");
        Ui.type(screen(), R.id.calculater_reps_input, "4.5");
        Ui.click(screen(), R.id.calculater_set_button);
        // 4.5 reps count as 4, so the result is 100 × (1 + 4/40) = 110.0.
        assertEquals("110.0", Ui.text(screen(), R.id.rm_weight));
    }

    @Test
    public void thePositionsScreenStoresWhatIsChosen() {
        Ui.menu(activity, R.id.menu_day_offset);
        // Fresh values: Yadler week 1, squat, cycle 1; Grace set 가, week 1, cycle 1; rounding step
        // 2.5.
        assertEquals(Arrays.asList("1", "스쿼트", "1", "가", "1", "1", "2.5"), Arrays.asList(
                Ui.text(screen(), R.id.Yadler_current_week_value), Ui.text(screen(), R.id.Yadler_today_exercise_value),
                Ui.text(screen(), R.id.Yadler_current_Cycle_value), Ui.text(screen(), R.id.Grace_today_set_value),
                Ui.text(screen(), R.id.Grace_current_week_value), Ui.text(screen(), R.id.Grace_today_cycle_value),
                Ui.text(screen(), R.id.current_offset_value)));

        ((Spinner) activity.findViewById(R.id.spinner_week)).setSelection(2);
        ((RadioGroup) activity.findViewById(R.id.radio_group_for_set_day)).check(R.id.set_exercise_day4_yadler);
        // Spinner position 2 is week 3 and the day 4 radio is bench press; one tap stores them
        // together with cycle 3.
        Ui.type(screen(), R.id.yadler_cycle_edit, "3");
        Ui.click(screen(), R.id.c_info_set_button);
        assertEquals(Arrays.asList("3", "벤치프레스", "3"), Arrays.asList(Ui.text(screen(), R.id.Yadler_current_week_value),
                Ui.text(screen(), R.id.Yadler_today_exercise_value), Ui.text(screen(), R.id.Yadler_current_Cycle_value)));
        // The chosen day is stored as exercise order 4.
        assertEquals(4, db.getCurrentExerciseOrder());

        ((Spinner) activity.findViewById(R.id.grace_spinner_set)).setSelection(4);
        // Grace spinner position 4 shows the fifth set label, 마; week 2 is typed and the cycle
        // stays 1.
        Ui.type(screen(), R.id.grace_week_edit, "2");
        Ui.click(screen(), R.id.Grace_c_info_set_button);
        assertEquals(Arrays.asList("마", "2", "1"), Arrays.asList(Ui.text(screen(), R.id.Grace_today_set_value),
                Ui.text(screen(), R.id.Grace_current_week_value), Ui.text(screen(), R.id.Grace_today_cycle_value)));

        // The lone dot is ignored, so only the 1.25 that follows is stored.
        Ui.type(screen(), R.id.set_offset_input, ".");
        Ui.click(screen(), R.id.set_offset_button);
        Ui.type(screen(), R.id.set_offset_input, "1.25");
        Ui.click(screen(), R.id.set_offset_button);
        assertEquals("1.25", Ui.text(screen(), R.id.current_offset_value));
    }

    @Test
    public void aYadlerDayBeyondTheActiveOrdersIsRefused() {
        Ui.menu(activity, R.id.menu_day_offset);
        RadioGroup days = (RadioGroup) activity.findViewById(R.id.radio_group_for_set_day);
        // Day 5 lies beyond the active orders that a fresh install has.
        days.check(R.id.set_exercise_day5_yadler);
        Ui.click(screen(), R.id.c_info_set_button);
        assertEquals("현재 세팅된 주당 운동횟수보다 높습니다.", ShadowToast.getTextOfLatestToast());
        // The refused choice is undone: the radio group returns to day 1, and neither the order
        // nor the cycle changes.
        assertEquals(R.id.set_exercise__day1_yadler, days.getCheckedRadioButtonId());
        assertEquals(1, db.getCurrentExerciseOrder());
        assertEquals("1", Ui.text(screen(), R.id.Yadler_current_Cycle_value));
    }

    @Test
    public void deleteExerciseThenDeleteMyInfoRenumbersTheOrdersAndShiftsLaterCodes() {
        // Deletes press, code 2, and then its max info; later codes shift down by one everywhere
        // they are used.
        db.deleteExercise(2);
        db.deleteMyInfo(2);
        assertEquals(Arrays.asList("스쿼트", "데드리프트", "벤치프레스", "친업", "로우"), db.getExerciseNames());
        // The remaining orders are renumbered without gaps, and their codes 3 and 4 become 2 and
        // 3.
        assertEquals(Arrays.asList(1, 2, 3), db.getYadlerOrderList());
        assertEquals(Arrays.asList(1, 2, 3), orderCodes());
        // The active order count in preferences follows, from four down to three.
        assertEquals(3, activity.getSharedPreferences("programoption", Context.MODE_PRIVATE).getInt("yadlerExerciseCount", 0));
        assertEquals(Arrays.asList(5, 2), db.getGraceExerciseCodes(2));
        assertEquals(Arrays.asList(1, 2), db.getGraceOrdering(2));
        assertEquals(Arrays.asList(3, 4, 1), db.getGraceExerciseCodes(1));
        // Each Bulgarian entry reads as order:code; the press entry is gone and the codes above 2
        // have moved down.
        assertEquals(Arrays.asList("1:1", "2:3", "3:4", "4:2"), bulgarianOrder());

        // an exercise in the Bulgarian order leaves it with no gap
        db.deleteExercise(3);
        db.deleteMyInfo(3);
        // Deleting code 3 drops entry 2:3 and moves 3:4 up as 2:3 and 4:2 up as 3:2.
        assertEquals(Arrays.asList("1:1", "2:3", "3:2"), bulgarianOrder());
    }

    @Test
    public void theOffsetChangesTheRoundingOfTheWeightsShown() {
        // Bench press, code 4, gets a 1RM and TM of 100, so the set weights are easy to read.
        db.updateOneRmTm(4, 100, 100);
        openProgram(1);
        // With the default step of 2.5, the fourth set shows 82.5.
        assertEquals("82.5", Ui.text(Ui.row(Ui.list(activity, R.id.workout_list_recycle), 0), R.id.Grace_workout_list_kg_Text_set4));
        Ui.menu(activity, R.id.menu_day_offset);
        Ui.type(screen(), R.id.set_offset_input, "5");
        Ui.click(screen(), R.id.set_offset_button);
        Ui.menu(activity, R.id.menu_workout);
        // After the step becomes 5, the same set rounds to 85.0.
        assertEquals("85.0", Ui.text(Ui.row(Ui.list(activity, R.id.workout_list_recycle), 0), R.id.Grace_workout_list_kg_Text_set4));
    }
}
