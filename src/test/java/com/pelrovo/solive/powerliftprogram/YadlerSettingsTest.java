/*
 * Tests the Yadler side of the settings: which orders are active and which exercise each uses,
 * per-exercise weight steps, the back-off set switches, and added exercises for a day. It also
 * tests the database calls behind orders and added workouts. Like the other AppCase tests, it
 * drives the activity through Ui and checks results through db and orderCodes. Active orders form
 * a leading run: unchecking one unchecks those after it, and checking one checks those before it.
 */
package com.pelrovo.solive.powerliftprogram;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.pelrovo.solive.powerliftprogram.model.Exercise;
import com.pelrovo.solive.powerliftprogram.settings.WorkoutFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class YadlerSettingsTest extends AppCase {
    @Test
    public void theOrderScreenSwitchesOrdersAndTheirExercisesAndOptions() {
        // With the current order at 2, shrinking the active orders below sends it back to 1.
        db.setCurrentExercise(2);
        Ui.menu(activity, R.id.menu_order_setting);
        CheckBox order3 = (CheckBox) activity.findViewById(R.id.order3Check);
        assertTrue(order3.isChecked());
        // Unchecking order 3 also unchecks order 4, which leaves orders 1 and 2 active.
        order3.setChecked(false);
        Ui.idle();
        assertFalse(((CheckBox) activity.findViewById(R.id.order4Check)).isChecked());
        assertEquals(Arrays.asList(1, 2), orderCodes());
        assertEquals(1, db.getCurrentExerciseOrder());
        // The step list has rows only for exercises used by active orders.
        assertEquals(Arrays.asList("스쿼트 증량폭 : 5.0 저장", "프레스 증량폭 : 2.5 저장"), Ui.rows(Ui.list(activity, R.id.setting_offset_recycle)));

        ((Spinner) activity.findViewById(R.id.exerciseOrder2Spinner)).setSelection(5);
        // Spinner position 5 gives order 2 the exercise with code 6.
        Ui.idle();
        ((CheckBox) activity.findViewById(R.id.order5Check)).setChecked(true);
        // Checking order 5 also checks order 4 and brings orders 3 to 5 back with codes 3, 4 and
        // 1.
        Ui.idle();
        assertTrue(((CheckBox) activity.findViewById(R.id.order4Check)).isChecked());
        assertEquals(Arrays.asList(1, 6, 3, 4, 1), orderCodes());
        // Rows follow exercise code, not order, and code 1 has a single row although two orders
        // use it, so five orders give four rows.
        assertEquals(Arrays.asList("스쿼트 증량폭 : 5.0 저장", "데드리프트 증량폭 : 5.0 저장", "벤치프레스 증량폭 : 2.5 저장",
                "로우 증량폭 : 2.5 저장"), Ui.rows(Ui.list(activity, R.id.setting_offset_recycle)));

        ((RadioGroup) activity.findViewById(R.id.order2Radio)).check(R.id.order2RadioNo);
        // Only order 2 changes its option; order 3 keeps 0.
        assertEquals(1, db.getYadlerOption(2));
        assertEquals(0, db.getYadlerOption(3));

        // the workout screen steps through the five orders now
        Ui.menu(activity, R.id.menu_workout);
        // Four finishes step from order 1 to order 5, which is squat again and still week 1; the
        // fifth finish wraps to order 1 of week 2.
        for (int i = 0; i < 4; i++) Ui.click(screen(), R.id.finish_workout_of_Day);
        assertEquals("1주차 스쿼트", Ui.text(screen(), R.id.main_c_exercise));
        Ui.click(screen(), R.id.finish_workout_of_Day);
        assertEquals("2주차 스쿼트", Ui.text(screen(), R.id.main_c_exercise));
    }

    @Test
    public void aTypedStepIsStoredAndAnEmptyOrLoneDotIsNot() {
        Ui.menu(activity, R.id.menu_order_setting);
        // Row 3 of the step list is bench press, code 4, whose default step is 2.5.
        View bench = Ui.row(Ui.list(activity, R.id.setting_offset_recycle), 3);
        Ui.type(bench, R.id.increaase_list_exercise1RMEdit, ".");
        Ui.click(bench, R.id.increase_list_exercise1RMButton);
        Ui.type(bench, R.id.increaase_list_exercise1RMEdit, "");
        Ui.click(bench, R.id.increase_list_exercise1RMButton);
        // Neither a lone dot nor an empty field changes the stored step of 2.5.
        assertEquals(2.5f, db.getYadlerOffset(4), 0f);
        Ui.type(bench, R.id.increaase_list_exercise1RMEdit, "1.25");
        Ui.click(bench, R.id.increase_list_exercise1RMButton);
        // A valid step updates both the row text and the stored value.
        assertEquals("증량폭 : 1.25", Ui.text(bench, R.id.increase_list_exercise1RMText));
        assertEquals(1.25f, db.getYadlerOffset(4), 0f);
    }

    @Test
    public void theBackOffScreenHidesSetTypesAndThePyramidAcrossStarts() {
        Ui.menu(activity, R.id.menu_order_setting);
        Ui.click(screen(), R.id.order1RadioNo);
        Ui.menu(activity, R.id.menu_backoff_setting);
        Ui.click(screen(), R.id.backoffJockerRadioNo);
        Ui.click(screen(), R.id.backoffPyramidRadioNo);
        Ui.click(screen(), R.id.backoffBBBRadioNo);
        // BBB is switched off and then on again, so it ends on.
        Ui.click(screen(), R.id.backoffBBBRadioYES);

        // A new MainActivity has to read the choices back from storage rather than from the old
        // screen.
        activity = Ui.start();
        // The joker and pyramid rows are gone and the B.B.B row is present.
        List<String> rows = Ui.rows(Ui.list(activity, R.id.workout_list_recycle));
        assertFalse(rows.contains("조커 세트"));
        assertFalse(rows.contains("피라미드 셋"));
        assertTrue(rows.contains("B.B.B"));
        Ui.menu(activity, R.id.menu_backoff_setting);
        assertEquals(R.id.backoffPyramidRadioNo, ((RadioGroup) activity.findViewById(R.id.backoffPyramidRadio)).getCheckedRadioButtonId());
        assertEquals(R.id.backoffJockerRadioNo, ((RadioGroup) activity.findViewById(R.id.backoffJockerRadio)).getCheckedRadioButtonId());
        // FSL was never touched and still reads yes.
        assertEquals(R.id.backoffFSLRadioYES, ((RadioGroup) activity.findViewById(R.id.backoffFSLRadio)).getCheckedRadioButtonId());
    }

    /**
     * Fills the four fields of the add form and taps add; an empty string leaves its field empty.
     */
    void add(String name, String weight, String sets, String reps) {
        Ui.type(screen(), R.id.yadler_add_ex_name, name);
        Ui.type(screen(), R.id.yadler_add_ex_weight, weight);
        Ui.type(screen(), R.id.yadler_add_ex_set, sets);
        Ui.type(screen(), R.id.yadler_add_ex_reps, reps);
        Ui.click(screen(), R.id.add_y);
    }

    @Test
    public void addedExercisesAreListedEditedDeletedAndShownInTheDayList() {
        Ui.menu(activity, R.id.menu_additional_exercise);
        add("", "20", "3", "10");
        // Each missing field gets its own toast, checked in the order name, weight, sets, reps; a
        // lone dot counts as no weight.
        assertEquals("운동 이름을 설정해 주세요", ShadowToast.getTextOfLatestToast());
        add("런지", ".", "3", "10");
        assertEquals("무게를 설정해 주세요", ShadowToast.getTextOfLatestToast());
        add("런지", "20", "", "10");
        assertEquals("세트수를 설정해 주세요", ShadowToast.getTextOfLatestToast());
        add("런지", "20", "3", "");
        assertEquals("횟수를 설정해 주세요", ShadowToast.getTextOfLatestToast());
        // No refused entry was stored, so the (0, 1) list still holds only its leading entry at
        // index 0.
        assertEquals(1, db.getWorkouts(0, 1).size());

        add("런지", "20", "3", "10");
        add("레그 컬", "30", "2", "12");
        RecyclerView list = Ui.list(activity, R.id.additional_workout_list_recycle);
        View lunge = Ui.row(list, 0);
        // The weight is shown with one decimal, and sets and reps as whole numbers.
        assertEquals(Arrays.asList("런지", "20.0", "3", "10"), Arrays.asList(Ui.text(lunge, R.id.additional_workout_name_rec),
                Ui.text(lunge, R.id.additional_workout_weight_rec), Ui.text(lunge, R.id.additional_workout_set_rec),
                Ui.text(lunge, R.id.additional_workout_reps_rec)));
        // an edit without a change keeps sets and reps where they are
        Ui.click(lunge, R.id.additional_workout_edit_rec);
        // Index 1 is the first added workout, because index 0 is the leading entry.
        Exercise stored = db.getWorkouts(0, 1).get(1);
        assertEquals(3, stored.getSets());
        assertEquals(10, stored.getReps());
        Ui.type(lunge, R.id.additional_workout_reps_rec, "8");
        Ui.click(lunge, R.id.additional_workout_edit_rec);
        assertEquals(8, db.getWorkouts(0, 1).get(1).getReps());
        Ui.type(lunge, R.id.additional_workout_set_rec, "2.5");
        Ui.click(lunge, R.id.additional_workout_edit_rec);
        // Sets typed as 2.5 are stored as 2.
        assertEquals(2, db.getWorkouts(0, 1).get(1).getSets());
        // Sets go back to 3, so the workout list below shows three set rows.
        Ui.type(lunge, R.id.additional_workout_set_rec, "3");
        Ui.click(lunge, R.id.additional_workout_edit_rec);

        // Deleting leg curl leaves the leading entry and the lunge.
        Ui.click(Ui.row(list, 1), R.id.additional_workout_delete_rec);
        assertEquals(2, db.getWorkouts(0, 1).size());
        assertEquals(1, list.getAdapter().getItemCount());

        Ui.menu(activity, R.id.menu_workout);
        List<String> rows = Ui.rows(Ui.list(activity, R.id.workout_list_recycle));
        // The day list ends with the lunge: a name row, then one row per set with weight and reps,
        // the weight 20 shown without a decimal.
        assertEquals(Arrays.asList("런지", "20 8 회", "20 8 회", "20 8 회"), rows.subList(rows.size() - 4, rows.size()));
    }

    @Test
    public void ordersAreInsertedDeletedAndRenumbered() {
        // Deleting order 2 and inserting at 2 with code 5 swaps that order's exercise.
        db.deleteYadlerOrder(2);
        db.insertYadlerOrder(2, 5);
        assertEquals(Arrays.asList(1, 5, 3, 4), orderCodes());
        db.deleteYadlerOrder(1);
        db.deleteYadlerOrder(3);
        // Orders 2 and 4 remain; renumbering makes them 1 and 2 and keeps their codes, 5 and 4.
        db.renumberYadlerOrder();
        assertEquals(Arrays.asList(1, 2), db.getYadlerOrderList());
        assertEquals(Arrays.asList(5, 4), orderCodes());
        // Renumbering also updates the static WorkoutFragment.totalVolume and the stored order
        // count, both to 2.
        assertEquals(2, WorkoutFragment.totalVolume);
        assertEquals(2, activity.getSharedPreferences("programoption", Context.MODE_PRIVATE).getInt("yadlerExerciseCount", 0));
    }

    @Test
    public void workoutsCarryALeadingCountAndAreNumberedFromOnePerDay() {
        // An empty list reports 0 as its last ordering.
        assertEquals(0, db.getLastWorkoutOrdering(0, 2));
        db.insertWorkout(0, 2, "A", 5, 3, 10f);
        db.insertWorkout(0, 2, "B", 5, 3, 10f);
        db.insertWorkout(1, 2, "C", 5, 3, 10f);
        List<Exercise> day = db.getWorkouts(0, 2);
        // Two inserts plus the leading entry make three.
        assertEquals(3, day.size());
        assertEquals(Arrays.asList(1, 2), Arrays.asList(day.get(1).getOrdering(), day.get(2).getOrdering()));
        // The (1, 2) list numbers its own entries from 1.
        assertEquals(1, db.getWorkouts(1, 2).get(1).getOrdering());
        db.deleteWorkout(0, 2, 1);
        db.insertWorkout(0, 2, "D", 5, 3, 10f);
        // After ordering 1 is deleted, the next insert takes last plus one, which is 3, and does
        // not fill the gap.
        assertEquals(3, db.getLastWorkoutOrdering(0, 2));
        // D sits at index 2, right after B.
        assertEquals("D", db.getWorkouts(0, 2).get(2).getName());
    }
}
