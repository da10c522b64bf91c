/*
 * Shows a RecyclerView list built from dbHelper data: one row for each entry returned by
 * getBulgarianOrders, followed by past-workout rows from getWorkouts(1, ...). reloadList builds a
 * fresh WorkoutAdapter on each call, gives it the current offset and view mode, and then fills it.
 * addBarbellItems must run before addHistoryItems because it leaves in itemCount the position
 * where the history rows start. onCreateView sets recyclerView before the first reloadList call,
 * which needs it.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.WorkoutAdapter;
import com.pelrovo.solive.powerliftprogram.model.Exercise;
import com.pelrovo.solive.powerliftprogram.model.Progression;

import java.util.ArrayList;

import static com.pelrovo.solive.powerliftprogram.MainActivity.dbHelper;

public class BarbellListFragment extends android.support.v4.app.Fragment {

    RecyclerView recyclerView;
    WorkoutAdapter adapter;
    /**
     * Number of rows written by addBarbellItems, so it is also the first free adapter position for
     * the history rows; addBarbellItems resets it on every reload.
     */
    int itemCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the host
        // attaches it.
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
        // This value is passed to addHistoryItems as the code argument of getWorkouts.
        int currentTrainSetOrder = dbHelper.getGraceTrainSetOrder();
        float offset = dbHelper.getCurrentOffset();

        adapter = null;
        // A new adapter on every reload drops all old rows instead of clearing them;
        // notifyDataSetChanged at the end redraws once after filling.
        adapter = new WorkoutAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setCalculator(offset);
        adapter.setViewMode(dbHelper.getBulgarianWeek());

        addBarbellItems();
        addHistoryItems(currentTrainSetOrder);

        adapter.notifyDataSetChanged();
    }

    public void addBarbellItems() {
        // Positions run 0..n-1, one per order row; for example, three orders fill positions 0, 1
        // and 2 and leave itemCount at 3.
        int index = 0;

        ArrayList<Progression> orders = dbHelper.getBulgarianOrders();
        for (Progression order : orders) {
            // Exercise code 3 gets a weight row with the one-rep max for code 3 instead of an
            // exercise row.
            if(order.getExerciseCode() == 3) {
                adapter.addWeightItem(3, index, dbHelper.getOneRm(3));
            } else {
                Log.e("#######", " bulList  " + order.getExerciseCode() + "   ");
                adapter.addExerciseItem(order.getExerciseCode(), dbHelper.getExerciseName(order.getExerciseCode()),
                        index, dbHelper.getOneRm(order.getExerciseCode()));
            }

            index++;
        }
        itemCount = index;
    }

    public void addHistoryItems(int code) {
        // The first workout in the list is never shown, because the loop starts at 1; with one
        // workout the method returns early, and with none the loop does not run.
        ArrayList<Exercise> workouts = dbHelper.getWorkouts(1, code);
        int index = itemCount;
        int tempWeight;
        // This local itemCount hides the field; index has already copied the field's value, so
        // history rows follow the order rows.
        int itemCount = workouts.size();
        String tempString = "=======";
        String secondString = "";
        if (itemCount == 1) return;

        for (int j = 1; j < itemCount; j++) {
            // The header row advances the position too, as in the other list fragments.
            adapter.addTextItem(1000, index++, workouts.get(j).getName(), tempString);
            // getSets gives the number of identical set rows to add under each workout.
            for (int k = 0; k < workouts.get(j).getSets(); k++) {
                tempWeight = workouts.get(j).getWeight();
                secondString = workouts.get(j).getReps() + " 회";
                // A workout with 3 sets at weight 100 adds its header plus three identical rows
                // "100" with the reps text, taking 4 positions in total.
                adapter.addTextItem(1000, index, String.valueOf(tempWeight), secondString);
                index++;
            }
        }

    }

}
