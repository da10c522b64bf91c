/*
 * Settings screen that lists exercises 1 to MainActivity.workoutCount with their stored OneRm and
 * Tm values and lets the user add a new exercise. It also holds a small calculator that turns a
 * weight and a rep count into an estimate from PlateCalculator.estimateOneRepMax, built with the
 * stored offset. Adding an exercise stores it under code workoutCount + 1, increments workoutCount
 * and rebuilds the list. It then refreshes the shared static MainActivity.workoutNames and
 * MainActivity.spinnerAdapter. populateExerciseList depends on codes running from 1 to
 * workoutCount without gaps.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.WeightSettingAdapter;
import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;

public class WeightSettingFragment extends Fragment {
    Button addExerciseButton;
    RecyclerView recyclerView;
    WeightSettingAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_weight, container, false);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.setting_list_recycle);
        addExerciseButton=(Button)rootView.findViewById(R.id.setting_weight_Add_Exercise);

        final TextView calculater_reuslt_view = (TextView)rootView.findViewById(R.id.rm_weight);
        final EditText calculaterWeightEdit = (EditText)rootView.findViewById(R.id.calculater_weight_input);
        final EditText calculaterRepEdit = (EditText)rootView.findViewById(R.id.calculater_reps_input);

        Button c_set_button= (Button)rootView.findViewById(R.id.calculater_set_button);
        c_set_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new calculator is built on every press, so it always uses the offset currently
                // in storage.
                PlateCalculator plateCalculator = new PlateCalculator(MainActivity.dbHelper.getCurrentOffset());
                String weightText = calculaterWeightEdit.getText().toString();
                String repsText = calculaterRepEdit.getText().toString();
                // Both fields must hold a number; reps are cut to a whole count.
                if(!weightText.isEmpty()&&!repsText.isEmpty()&&!weightText.equals(".")&&!repsText.equals(".")){
                float weight = Float.parseFloat(weightText);
                // Truncation means "5.9" reps is calculated as 5.
                int reps= (int)Float.parseFloat(repsText);
                    calculater_reuslt_view.setText(String.valueOf(plateCalculator.estimateOneRepMax(weight,reps)));
                }
                
            }
        });

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Fills the list once when the view is created; the add dialog refreshes it again after
        // each insert.
        refreshExerciseList();


        addExerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AddExerciseDialog addExerciseDialog = new AddExerciseDialog(getActivity());
                addExerciseDialog.show();
                addExerciseDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = addExerciseDialog.getExerciseName().getText().toString();
                        // An empty name does nothing, and the dialog stays shown.
                        if(!name.isEmpty()){
                            // The new exercise takes the next code after the current count; with 4
                            // exercises it becomes code 5.
                            MainActivity.dbHelper.insertMyInfo(MainActivity.workoutCount+1,name);

                            addExerciseDialog.dismiss();
                            // The count must be incremented before refreshExerciseList, whose loop
                            // stops at workoutCount, or the new row would not appear.
                            MainActivity.workoutCount++;
                            refreshExerciseList();

                            // Re-reads all names so the shared list includes the new exercise.
                            MainActivity.workoutNames = MainActivity.dbHelper.getExerciseNames();
                            // Replaces the shared static spinner adapter with one built from the
                            // updated names list.
                            MainActivity.spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, MainActivity.workoutNames);
                        }
                    }
                });
            }
        });
        return rootView;
    }
    /**
     * Swaps in a fresh adapter each time so earlier rows are not kept, then fills it before
     * notifying.
     */
    public void refreshExerciseList(){
        adapter=null;
        adapter=new WeightSettingAdapter();
        recyclerView.setAdapter(adapter);

        populateExerciseList();
        adapter.notifyDataSetChanged();
    }

    public void populateExerciseList(){
        // The loop is inclusive from 1, so with workoutCount 4 it adds rows for codes 1, 2, 3 and
        // 4, each with OneRm and Tm shown as text.
        for(int i=1;i<=MainActivity.workoutCount;i++){
            adapter.addExercise(MainActivity.dbHelper.getExerciseName(i),
                    i, String.valueOf(MainActivity.dbHelper.getOneRm(i)),
                    String.valueOf(MainActivity.dbHelper.getTm(i)));
        }
    }
}
