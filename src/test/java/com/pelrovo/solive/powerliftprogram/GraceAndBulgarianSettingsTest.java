/*
 * Robolectric tests of four settings screens: Grace train-set entries, Grace step sizes, Grace
 * added exercises and the Bulgarian slot order. Each change is checked in the database and, where
 * one exists, on the workout screen it feeds. Helpers find a train-set row in the outer list and
 * its inner list of entries, then press delete, choose a code in the add spinner or change an
 * entry's spinner. The final test uses the database alone to check that removing an exercise code
 * shifts the higher codes down in every order table.
 */
package com.pelrovo.solive.powerliftprogram;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GraceAndBulgarianSettingsTest extends AppCase {
    /**
     * Each outer row is one train set holding its own inner RecyclerView, so an entry is reached
     * by its set row first and its entry position second.
     */
    RecyclerView entries(int trainSetRow) {
        return (RecyclerView) Ui.row(Ui.list(activity, R.id.grace_exercise_setting_Recyclerview), trainSetRow)
                .findViewById(R.id.grace_exercise_setting_innerRecyclerview);
    }

    void deleteEntry(int trainSetRow, int entry) {
        Ui.click(Ui.row(entries(trainSetRow), entry), R.id.grace_exercise_setting_innerRecyclerview_DeleteBtn);
    }

    /**
     * Spinner positions start at code 1, so position code - 1 picks the exercise with that code.
     */
    void addEntry(int trainSetRow, int code) {
        View row = Ui.row(Ui.list(activity, R.id.grace_exercise_setting_Recyclerview), trainSetRow);
        ((Spinner) row.findViewById(R.id.grace_exercise_setting_addingSpi)).setSelection(code - 1);
        Ui.click(row, R.id.grace_exercise_setting_addingBtn);
    }

    void editEntry(int trainSetRow, int entry, int code) {
        ((Spinner) Ui.row(entries(trainSetRow), entry).findViewById(R.id.grace_exercise_setting_innerRecyclerview_EditingSpi)).setSelection(code - 1);
        // An entry's change reaches the database through its selection listener, which runs only
        // once the main looper is idled.
        Ui.idle();
    }

    @Test
    public void trainSetEntriesAreAddedEditedAndDeletedInOrder() {
        Ui.menu(activity, R.id.menu_grace_order);
        // The default first set holds three entries, with codes 4, 5 and 1, followed by the add
        // spinner and its button.
        assertEquals(Arrays.asList("가 Set 벤치프레스 친업 삭제 스쿼트 삭제 스쿼트 추가"),
                Ui.rows(Ui.list(activity, R.id.grace_exercise_setting_Recyclerview)).subList(0, 1));
        // The first entry's delete button is hidden, while the two entries after it show theirs.
        assertFalse(Ui.row(entries(0), 0).findViewById(R.id.grace_exercise_setting_innerRecyclerview_DeleteBtn).isShown());

        // Tracing the codes: [4, 5, 1], then deleting entry 1 gives [4, 1], adding 6 gives [4, 1,
        // 6], editing entry 2 to 2 gives [4, 1, 2], deleting entry 1 gives [4, 2], adding 5 gives
        // [4, 2, 5], and editing entry 0 to 3 gives [3, 2, 5]. The ordering stays 1, 2, 3 after
        // the deletions.
        deleteEntry(0, 1);
        addEntry(0, 6);
        editEntry(0, 2, 2);
        deleteEntry(0, 1);
        addEntry(0, 5);
        editEntry(0, 0, 3);
        assertEquals(Arrays.asList(3, 2, 5), db.getGraceExerciseCodes(1));
        assertEquals(Arrays.asList(1, 2, 3), db.getGraceOrdering(1));
        // Deleting the last entry leaves [3, 2]. Set 2 is read to show that none of set 1's edits
        // reached it.
        deleteEntry(0, 2);
        assertEquals(Arrays.asList(3, 2), db.getGraceExerciseCodes(1));
        assertEquals(Arrays.asList(2, 6, 3), db.getGraceExerciseCodes(2));

        // The day list for program 1 now shows one row per code of set 1, in the order 3 then 2,
        // and the rows are read through the Grace name view.
        openProgram(1);
        List<String> names = new ArrayList<>();
        RecyclerView dayList = Ui.list(activity, R.id.workout_list_recycle);
        for (int i = 0; i < dayList.getAdapter().getItemCount(); i++) names.add(Ui.text(Ui.row(dayList, i), R.id.graceExerciseName));
        assertEquals(Arrays.asList("데드리프트", "프레스"), names);
    }

    @Test
    public void renumberingClosesTheGapOfADeletedMiddleEntry() {
        // Set 3 gains code 6 at ordering 4 and loses code 5 at ordering 2, which leaves orderings
        // 1, 3 and 4. Renumbering turns them into 1, 2 and 3 while the codes keep their order. Set
        // 4 is checked to show it stays as it was.
        db.insertGraceExercise(3, 4, 6);
        db.deleteGraceExercise(3, 2, 5);
        db.renumberGraceOrdering();
        assertEquals(Arrays.asList(1, 2, 3), db.getGraceOrdering(3));
        assertEquals(Arrays.asList(4, 1, 6), db.getGraceExerciseCodes(3));
        assertEquals(Arrays.asList(1, 2, 3), db.getGraceOrdering(4));
    }

    @Test
    public void theGraceStepsListEachUsedExerciseOnceAndFeedTheWeightDialog() {
        // Code 6 is removed first, so the steps list holds the five codes still in use, each
        // exactly once.
        db.deleteExercise(6);
        Ui.menu(activity, R.id.menu_grace_increasing);
        RecyclerView steps = Ui.list(activity, R.id.grace_increasing_setting_Recyclerview);
        assertEquals(Arrays.asList("스쿼트 증량폭 : 1.0 저장", "프레스 증량폭 : 1.0 저장", "데드리프트 증량폭 : 1.0 저장",
                "벤치프레스 증량폭 : 1.0 저장", "친업 증량폭 : 1.0 저장"), Ui.rows(steps));
        // Row 3 is the step of code 4. Saving 2.5 rewrites that row's text.
        Ui.type(Ui.row(steps, 3), R.id.increaase_list_exercise1RMEdit, "2.5");
        Ui.click(Ui.row(steps, 3), R.id.increase_list_exercise1RMButton);
        assertEquals("증량폭 : 2.5", Ui.text(Ui.row(steps, 3), R.id.increase_list_exercise1RMText));

        // Six reps on the third set of the first row ask for one step of 2.5, the value just
        // saved.
        openProgram(1);
        View bench = Ui.row(Ui.list(activity, R.id.workout_list_recycle), 0);
        Ui.type(bench, R.id.Grace_workout_list_EditText_set3, "6");
        Ui.click(bench, R.id.Grace_workout_list_Button_set3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1RM을 2.5만큼 올릴까요?", Ui.text(dialog.getWindow().getDecorView(), R.id.graceAlarmString));
    }

    /**
     * Fills all four fields of the add form and presses add. An empty weight is passed on exactly
     * as typed.
     */
    void add(String name, String weight, String sets, String reps) {
        Ui.type(screen(), R.id.grace_add_ex_name, name);
        Ui.type(screen(), R.id.grace_add_ex_weight, weight);
        Ui.type(screen(), R.id.grace_add_ex_set, sets);
        Ui.type(screen(), R.id.grace_add_ex_reps, reps);
        Ui.click(screen(), R.id.add_g);
    }

    @Test
    public void graceAddedExercisesBelongToTheChosenTrainSet() {
        Ui.menu(activity, R.id.menu_grace_additional);
        ((Spinner) activity.findViewById(R.id.spinner_grace_additional)).setSelection(1);
        Ui.idle();
        add("컬", "", "3", "10");
        // getWorkouts puts the count holder at index 0, so a size of 1 means no exercise rows
        // exist: the add with an empty weight stored nothing.
        assertEquals(1, db.getWorkouts(1, 2).size());
        add("컬", "15", "3", "10");
        RecyclerView list = Ui.list(activity, R.id.additional_workout_list_recycle);
        View curl = Ui.row(list, 0);
        assertEquals(Arrays.asList("3", "10"), Arrays.asList(Ui.text(curl, R.id.additional_workout_set_rec), Ui.text(curl, R.id.additional_workout_reps_rec)));
        Ui.type(curl, R.id.additional_workout_set_rec, "2");
        // Saving 2 sets here is what leaves two set rows, not three, for this exercise on the day
        // list below.
        Ui.click(curl, R.id.additional_workout_edit_rec);

        openProgram(1);
        // One forward step moves from set 1 to set 2, which is spinner position 1. The list for
        // set 2 ends with this exercise: a name row, then one row per set with weight 15 and 10
        // reps.
        Ui.click(screen(), R.id.finish_workout_of_Day);
        List<String> rows = Ui.rows(Ui.list(activity, R.id.workout_list_recycle));
        assertEquals(Arrays.asList("컬", "15 10 회", "15 10 회"), rows.subList(3, rows.size()));

        Ui.menu(activity, R.id.menu_grace_additional);
        ((Spinner) activity.findViewById(R.id.spinner_grace_additional)).setSelection(1);
        Ui.idle();
        Ui.click(Ui.row(Ui.list(activity, R.id.additional_workout_list_recycle), 0), R.id.additional_workout_delete_rec);
        // Deleting the only row leaves just the holder again.
        assertEquals(1, db.getWorkouts(1, 2).size());
    }

    @Test
    public void theBulgarianOrderScreenSwitchesSlotsAndTheirExercises() {
        Ui.menu(activity, R.id.menu_bulgarian_order);
        // By default slot 4 is checked and slot 5 is not.
        assertTrue(((CheckBox) activity.findViewById(R.id.Bulorder4Check)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.Bulorder5Check)).isChecked());
        ((CheckBox) activity.findViewById(R.id.Bulorder3Check)).setChecked(false);
        // Unchecking slot 3 also unchecks slot 4, so the stored order keeps only slots 1 and 2.
        Ui.idle();
        assertFalse(((CheckBox) activity.findViewById(R.id.Bulorder4Check)).isChecked());
        assertEquals(Arrays.asList("1:1", "2:4"), bulgarianOrder());

        ((Spinner) activity.findViewById(R.id.BulexerciseOrder2Spinner)).setSelection(5);
        Ui.idle();
        ((CheckBox) activity.findViewById(R.id.Bulorder4Check)).setChecked(true);
        // Checking slot 4 checks slot 3 as well, and both return with codes 5 and 3.
        Ui.idle();
        assertTrue(((CheckBox) activity.findViewById(R.id.Bulorder3Check)).isChecked());
        assertEquals(Arrays.asList("1:1", "2:6", "3:5", "4:3"), bulgarianOrder());

        openProgram(2);
        RecyclerView dayList = Ui.list(activity, R.id.workout_list_recycle);
        // The day list follows the stored order. Row 1 shows the name of code 6, and the four rows
        // match the four slots because this test adds no exercise.
        assertEquals("로우", Ui.text(Ui.row(dayList, 1), R.id.bulExerciseName));
        assertEquals(4, dayList.getAdapter().getItemCount());
    }

    @Test
    public void aShiftedCodeIsCarriedIntoEveryOrderTable() {
        // Code 7 is created and then used in Grace set 2 at ordering 4, in Bulgarian slot 5 and in
        // Yadler order 3.
        db.insertMyInfo(7, "딥스");
        db.insertGraceExercise(2, 4, 7);
        db.insertBulgarianOrder(5, 7);
        db.updateYadlerExercise(7, 3);
        // Removing code 6 takes its Grace entry out of set 2, [2, 6, 3, 7] becomes [2, 3, 6], and
        // moves code 7 down to 6 in every table, so each one still names the same exercise.
        db.deleteExercise(6);
        db.deleteMyInfo(6);
        assertEquals("딥스", db.getExerciseName(6));
        assertEquals(Arrays.asList(2, 3, 6), db.getGraceExerciseCodes(2));
        assertEquals("5:6", bulgarianOrder().get(4));
        assertEquals(6, db.getYadlerExerciseCode(3));
    }
}
