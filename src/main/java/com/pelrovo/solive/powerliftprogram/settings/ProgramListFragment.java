/*
 * Shows the prescribed sets for the current exercise slot and week, then past workouts. reloadList
 * reads the week, the current slot, that slot's exercise code and its option as viewMode. It then
 * fills a fresh EstimateAdapter from getPercentageKeys, through addSimpleItems (viewMode 0) or
 * addMixedItems (viewMode 1), and then through addHistoryItems with getWorkouts(0, ...). Weights
 * come from getSetWeight, using the training max from getTm and a PlateCalculator built from the
 * current offset. itemCount passes the next free position from the set rows to the history rows.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.EstimateAdapter;
import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;
import com.pelrovo.solive.powerliftprogram.model.Exercise;
import com.pelrovo.solive.powerliftprogram.model.RepRange;

import java.util.ArrayList;

import static com.pelrovo.solive.powerliftprogram.MainActivity.dbHelper;
import static com.pelrovo.solive.powerliftprogram.settings.WorkoutFragment.pyramidVisible;

public class ProgramListFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    RecyclerView recyclerView;
    EstimateAdapter adapter;
    int itemCount = 0;
    /**
     * Set from the slot option in reloadList and passed to getSetWeight and getRepsText.
     */
    int viewMode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.recyclervier_main, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.workout_list_recycle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        reloadList();

        return rootView;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    /**
     * Emits a header when the set code changes; tabValue advances even for hidden groups. When
     * leaving group 4 with pyramidVisible 1, it inserts a header and two identical rows weighted
     * by getSetWeight(2, 1, ...). This happens only when another group follows group 4.
     */
    public void addMixedItems(ArrayList<RepRange> setArray, int exerciseCode, int week) {
        int setArraySize = setArray.size();
        int tabValue = 0;
        int setNum = 0;
        int count = 0;

        // In week 7 only the first three keys are used, so setArray must then hold at least three
        // entries.
        if(week == 7) setArraySize = 3;
        float tm = dbHelper.getTm(exerciseCode);
        float offset = dbHelper.getCurrentOffset();
        PlateCalculator calc = new PlateCalculator(offset);
        for (int i = 0; i < setArraySize; i++) {
            int current = setArray.get(i).getSetCode();
            // Grouping relies on keys with the same set code being next to each other in setArray.
            if (tabValue != current) {

                //피라미드 셋 추가 기능
                if(tabValue == 4 && pyramidVisible == 1) {
                    adapter.addItem(count++, "피라미드 셋", "=======", 99);
                    adapter.addItem(count++, String.valueOf(dbHelper.getSetWeight(2, 1, exerciseCode, week, tm, calc,  viewMode)), "AMREP", 90);
                    adapter.addItem(count++, String.valueOf(dbHelper.getSetWeight(2, 1, exerciseCode, week, tm, calc,  viewMode)), "AMREP", 90);
                }

                if (dbHelper.getSetVisible(current) == 1) {
                    adapter.addItem(count, dbHelper.getSetName(current), "=======", current);
                    count++;
                }
                tabValue = current;
            }
            if (dbHelper.getSetVisible(current) == 1) {
                setNum = setArray.get(i).getSetNum();
                adapter.addItem(count, String.valueOf(dbHelper.getSetWeight(current, setNum, exerciseCode, week, tm, calc, viewMode)), dbHelper.getRepsText(current, setNum, exerciseCode, week, viewMode), current);
                count++;
            }
        }
        itemCount = count;
    }

    /**
     * Unlike the mixed view, this adds no pyramid rows. For example, keys with codes 1, 1, 2, 2,
     * all visible, give header, row, row, header, row, row and leave itemCount at 6.
     */
    public void addSimpleItems(ArrayList<RepRange> setArray, int exerciseCode, int week) {

        int setArraySize = setArray.size();
        int tabValue = 0;
        int setNum = 0;
        int count = 0;
        if(week == 7) setArraySize = 3;
        float tm = dbHelper.getTm(exerciseCode);
        float offset = dbHelper.getCurrentOffset();
        PlateCalculator calc = new PlateCalculator(offset);
        for (int i = 0; i < setArraySize; i++) {
            int current = setArray.get(i).getSetCode();
            // Visibility is tested first, so a hidden group adds no header and does not move
            // tabValue.
            if (dbHelper.getSetVisible(current) == 1) {
                if (tabValue != current) {
                    adapter.addItem(count, dbHelper.getSetName(current), "=======", current);
                    tabValue = current;
                    count++;
                }
                setNum = setArray.get(i).getSetNum();
                adapter.addItem(count, String.valueOf(dbHelper.getSetWeight(current, setNum, exerciseCode, week, tm, calc, viewMode)), dbHelper.getRepsText(current, setNum, exerciseCode, week, viewMode), current);
                count++;
            }
        }
        itemCount = count;
    }

    public void reloadList() {
        int weekNumber = dbHelper.getCurrentWeek();
        int currentExerciseOrder = dbHelper.getCurrentExerciseOrder();
        int exerciseCode = dbHelper.getYadlerExerciseCode(currentExerciseOrder);
        viewMode = dbHelper.getYadlerOption(currentExerciseOrder);

        adapter = null;
        adapter = new EstimateAdapter();
        recyclerView.setAdapter(adapter);

        ArrayList<RepRange> setArray = dbHelper.getPercentageKeys();

        // For any viewMode other than 0 or 1, no set rows are added and history starts at the
        // itemCount left by the previous fill.
        if(viewMode == 0) {
            addSimpleItems(setArray, exerciseCode, weekNumber);
        } else if(viewMode == 1) {
            addMixedItems(setArray, exerciseCode, weekNumber);
        }

        addHistoryItems(exerciseCode);
        adapter.notifyDataSetChanged();
    }

    public void addHistoryItems(int code) {
        // Source 0 is used here, where the other list fragments pass 1; the first workout is
        // skipped as the loop starts at 1.
        ArrayList<Exercise> workouts = dbHelper.getWorkouts(0, code);
        int index = itemCount;
        int tempWeight;
        int itemCount = workouts.size();
        String firstString = "=======";
        String secondString = "";
        if (itemCount == 1) return;
        for (int j = 1; j < itemCount; j++) {
            // History headers and rows use type 99, the same type as the pyramid header.
            adapter.addItem(index, workouts.get(j).getName(), firstString, 99);
            index++;
            for (int k = 0; k < workouts.get(j).getSets(); k++) {
                tempWeight = workouts.get(j).getWeight();
                secondString = workouts.get(j).getReps() + " 회";
                adapter.addItem(index, String.valueOf(tempWeight), secondString, 99);
                index++;
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

}
