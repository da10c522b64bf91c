/*
 * Lets the user add extra exercises to a program entry chosen in a spinner, and lists the ones
 * already stored for it. The spinner position plus one is the code passed to MainActivity.dbHelper
 * both when inserting and when reading, so stored rows and the shown list refer to the same
 * selection. Tapping add checks the four text fields, inserts a row through dbHelper, then reloads
 * the list. Picking another spinner item also reloads it. Both paths end in loadWorkouts, which
 * replaces the RecyclerView adapter and copies every row but the first into it.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.AdditionalWorkoutAdapter;
import com.pelrovo.solive.powerliftprogram.model.Exercise;

import java.util.ArrayList;

public class AdditionalExerciseFragment extends Fragment {


    /**
     * Recreated by loadWorkouts on every reload. addWorkoutRows writes into whatever this field
     * holds, so it must be set before rows are added.
     */
    AdditionalWorkoutAdapter adapter;

    RecyclerView workoutList;
    ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_yadler_additional_ex, container, false);

        final EditText add_EX_name = (EditText) rootView.findViewById(R.id.yadler_add_ex_name);
        final EditText add_EX_weight = (EditText) rootView.findViewById(R.id.yadler_add_ex_weight);
        final EditText add_EX_set = (EditText) rootView.findViewById(R.id.yadler_add_ex_set);
        final EditText add_EX_reps = (EditText) rootView.findViewById(R.id.yadler_add_ex_reps);
        Button add = (Button) rootView.findViewById(R.id.add_y);

        final Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner_yadler_additional);

        workoutList = (RecyclerView) rootView.findViewById(R.id.additional_workout_list_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        workoutList.setLayoutManager(layoutManager);

        // Spinner positions start at zero while codes from dbHelper start at 1, hence the -1 here
        // and the +1 wherever a position becomes a code; a current code of 3 selects position 2.
        spinner.setAdapter(MainActivity.spinnerAdapter);
        spinner.setSelection(
                MainActivity.dbHelper.getCurrentExerciseCode()-1);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = add_EX_name.getText().toString();
                String weight = add_EX_weight.getText().toString();
                String set = add_EX_set.getText().toString();
                String reps = add_EX_reps.getText().toString();

                if(name.isEmpty()){
                    Toast.makeText(getContext(), "운동 이름을 설정해 주세요", Toast.LENGTH_LONG).show();
                    return;
                }
                // A lone "." passes isEmpty, but Float.parseFloat(".") throws
                // NumberFormatException, so it is rejected along with blank input.
                if(weight.isEmpty() || weight.equals(".")){
                    Toast.makeText(getContext(), "무게를 설정해 주세요", Toast.LENGTH_LONG).show();
                    return;
                }
                if(set.isEmpty() || set.equals(".")){
                    Toast.makeText(getContext(), "세트수를 설정해 주세요", Toast.LENGTH_LONG).show();
                    return;
                }
                if(reps.isEmpty() || reps.equals(".")){
                    Toast.makeText(getContext(), "횟수를 설정해 주세요", Toast.LENGTH_LONG).show();
                    return;
                }

                float float_weight = Float.parseFloat(weight);
                // Sets and reps are parsed as floats and then truncated, so "3.7" becomes 3 and
                // ".5" becomes 0.
                int int_set = (int)Float.parseFloat(set);
                int int_reps = (int)Float.parseFloat(reps);

                // The leading 0 matches the 0 passed to getWorkouts below and in the spinner
                // listener; if only one of them changed, newly added rows would not appear in the
                // list.
                MainActivity.dbHelper.insertWorkout(
                        0,
                        spinner.getSelectedItemPosition()+1,
                        name,
                        int_reps,
                        int_set,
                        float_weight);


                ArrayList<Exercise> workout_ex = MainActivity.dbHelper.getWorkouts(
                        0,
                        spinner.getSelectedItemPosition()+1);

                // Shown unconditionally because the list now holds at least the row just inserted,
                // while the spinner listener may have hidden it earlier.
                workoutList.setVisibility(View.VISIBLE);
                loadWorkouts(workout_ex, spinner.getSelectedItemPosition()+1);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                int Code = pos+1;
                ArrayList<Exercise> workout_ex = MainActivity.dbHelper.getWorkouts(
                        0,
                        Code);

                if(workout_ex.size() == 1){//workout_ex의 초기 크기가 1이므로(예외 경우 처리)
                    workoutList.setVisibility(View.GONE);
                }else {
                    workoutList.setVisibility(View.VISIBLE);
                    loadWorkouts(workout_ex, Code);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        return rootView;
    }

    /**
     * Builds a fresh adapter instead of clearing the old one, so rows from a previous spinner
     * selection never linger. The adapter is attached before rows are added, and
     * notifyDataSetChanged then refreshes the view once.
     */
    public void loadWorkouts(ArrayList<Exercise> workout_ex, int Code){
        adapter=null;
        adapter = new AdditionalWorkoutAdapter();
        workoutList.setAdapter(adapter);
        addWorkoutRows(workout_ex, Code);
        adapter.notifyDataSetChanged();
    }

    public void addWorkoutRows(ArrayList<Exercise> workout_ex, int Code){
        // Starts at index 1, so the first element returned by getWorkouts is never shown; for a
        // list of size 3, only elements 1 and 2 become rows. A list of size 0 or 1 adds nothing.
        for(int i=1;i<workout_ex.size();++i){
            adapter.addWorkout(
                    0,
                    Code,
                    workout_ex.get(i).getOrdering(),
                    workout_ex.get(i).getName(),
                    workout_ex.get(i).getSets(),
                    workout_ex.get(i).getReps(),
                    workout_ex.get(i).getWeight()
            );
        }
    }
}
