/*
 * Shows a RecyclerView list with one entry per exercise code from getGraceExerciseCodes for the
 * current train set order, followed by past-workout rows from getWorkouts(1, ...), in a fresh
 * WorkoutAdapter2. addPercentItems leaves in itemCount the position where history starts, so
 * reloadList must call it before addHistoryItems.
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
import com.pelrovo.solive.powerliftprogram.adapter.WorkoutAdapter2;
import com.pelrovo.solive.powerliftprogram.model.Exercise;

import java.util.ArrayList;

import static com.pelrovo.solive.powerliftprogram.MainActivity.dbHelper;

public class PercentListFragment extends android.support.v4.app.Fragment {

    RecyclerView recyclerView;
    WorkoutAdapter2 adapter;
    int itemCount = 0;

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

    public void reloadList() {
        int currentTrainSetOrder = dbHelper.getGraceTrainSetOrder();
        // The offset is passed into every entry here rather than set once on the adapter.
        float offset = dbHelper.getCurrentOffset();

        adapter = null;
        adapter = new WorkoutAdapter2();
        recyclerView.setAdapter(adapter);

        addPercentItems(currentTrainSetOrder, offset);
        addHistoryItems(currentTrainSetOrder);

        adapter.notifyDataSetChanged();
    }

    public void addPercentItems(int trainSetOrder, float offset) {
        ArrayList<Integer> codes = dbHelper.getGraceExerciseCodes(trainSetOrder);

        int index = 0;
        // index is declared outside the loop so that afterwards it equals codes.size(); an empty
        // code list leaves itemCount at 0.
        for (index = 0; index < codes.size(); index++) {
            int code = codes.get(index);
            adapter.addGraceEntry(index, dbHelper.getExerciseName(code), code, dbHelper.getOneRm(code), offset);
        }
        itemCount = index;
    }

    public void addHistoryItems(int code) {
        ArrayList<Exercise> workouts = dbHelper.getWorkouts(1, code);
        int index = itemCount;
        int tempWeight;
        int itemCount = workouts.size();
        String tempString = "=======";
        String secondString = "";
        // The first workout is skipped because the loop starts at 1, and a single workout adds
        // nothing.
        if (itemCount == 1) return;

        for (int j = 1; j < itemCount; j++) {
            // Every history row, header or set, is passed 1000 as its last argument; each workout
            // takes 1 + sets positions.
            adapter.addYadlerEntry(index++, workouts.get(j).getName(), tempString, 1000);
            for (int k = 0; k < workouts.get(j).getSets(); k++) {
                tempWeight = workouts.get(j).getWeight();
                secondString = workouts.get(j).getReps() + " 회";
                adapter.addYadlerEntry(index++, String.valueOf(tempWeight), secondString, 1000);
            }
        }

    }

}
