/*
 * Settings screen for adding extra exercises to a Grace train set, picked by a spinner whose
 * position plus one is the train set order. The add button checks its four fields in order and
 * shows a toast for the first one that is missing. When all four are present, it inserts the
 * workout under program id 1, re-reads that train set's workouts and rebuilds the list. Picking a
 * spinner item re-reads the workouts for that order in the same way. setExerciseList shows every
 * entry except the first, so a result holding only one entry is hidden.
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

public class GraceAdditionalExerciseFragment extends Fragment {
    ViewGroup rootView;
    RecyclerView recyclerView;
    AdditionalWorkoutAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_grace_additional_ex, container, false);
        
        
        final EditText graceExerciseNameEdit=(EditText)rootView.findViewById(R.id.grace_add_ex_name);
        final EditText graceExerciseWeightEdit=(EditText)rootView.findViewById(R.id.grace_add_ex_weight);
        final EditText graceExerciseSetEdit=(EditText)rootView.findViewById(R.id.grace_add_ex_set);
        final EditText graceExerciseRepsEdit=(EditText)rootView.findViewById(R.id.grace_add_ex_reps);
        
        Button add_g_button=(Button)rootView.findViewById(R.id.add_g);
        final Spinner addEx_spinner = (Spinner)rootView.findViewById(R.id.spinner_grace_additional);
        
        recyclerView=(RecyclerView)rootView.findViewById(R.id.additional_workout_list_recycle);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        
        // The spinner starts on the stored Grace train set order; position is order minus one.
        addEx_spinner.setSelection(MainActivity.dbHelper.getGraceTrainSetOrder()-1);
        
        
        add_g_button.setOnClickListener(new View.OnClickListener() {
            // Program id is fixed at 1, the same id that the spinner listener's query and
            // addExerciseItems use.
            int currentProgramId=1;

            @Override
            public void onClick(View view) {
                ArrayList<Exercise> workouts;
                String addExerciseName = graceExerciseNameEdit.getText().toString();
                String addExerciseWeight = graceExerciseWeightEdit.getText().toString();
                String addExerciseSet =graceExerciseSetEdit.getText().toString();
                String addExerciseRep =graceExerciseRepsEdit.getText().toString();
                // Checks run in the order name, weight, sets, reps; the first one that fails shows
                // a long toast, and nothing is stored. A lone "." counts as empty because
                // Float.parseFloat cannot parse it.
                if (addExerciseName.isEmpty()){
                    Toast.makeText(getContext(), "운동 이름을 설정해 주세요", Toast.LENGTH_LONG).show();
                }
                else if (addExerciseWeight.isEmpty()||addExerciseWeight.equals(".")){
                    Toast.makeText(getContext(), "무게를 설정해 주세요", Toast.LENGTH_LONG).show();
                }
                else if (addExerciseSet.isEmpty()||addExerciseSet.equals(".")){
                    Toast.makeText(getContext(), "세트수를 설정해 주세요", Toast.LENGTH_LONG).show();
                }
                else if (addExerciseRep.isEmpty()||addExerciseRep.equals(".")){
                    Toast.makeText(getContext(), "횟수를 설정해 주세요", Toast.LENGTH_LONG).show();
                }
                else{
                    // Weight keeps its fraction, while sets and reps are truncated, so "3.8" sets
                    // becomes 3.
                    float exerciseWeight = Float.parseFloat(addExerciseWeight);
                    int exerciseSet= (int)Float.parseFloat(addExerciseSet);
                    int exerciseRep= (int)Float.parseFloat(addExerciseRep);

                    // The arguments pass reps before sets; the order here must match
                    // insertWorkout's parameters.
                    MainActivity.dbHelper.insertWorkout(currentProgramId,addEx_spinner.getSelectedItemPosition()+1
                            ,addExerciseName,exerciseRep,exerciseSet,exerciseWeight);
                    // Re-reading from storage lists the new row together with those already saved
                    // for this train set.
                    workouts = MainActivity.dbHelper.getWorkouts(currentProgramId,addEx_spinner.getSelectedItemPosition()+1);
                    recyclerView.setVisibility(View.VISIBLE);
                    setExerciseList(workouts,addEx_spinner.getSelectedItemPosition() + 1);
                }
            }
        });

        addEx_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses program id 1 to match the id used for inserts.
                ArrayList<Exercise> workouts = MainActivity.dbHelper.getWorkouts(1,position+1);
                // With one entry there is nothing after the skipped first entry, so the list is
                // hidden instead of shown empty.
                if(workouts.size()==1){
                    recyclerView.setVisibility(View.GONE);
                }
                else{
                    recyclerView.setVisibility(View.VISIBLE);
                    setExerciseList(workouts,position+1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        
        
        
        
        
        return rootView;
    }
    
    /**
     * Creates a fresh adapter on each call so rows from an earlier train set do not pile up; the
     * rows are filled before notifyDataSetChanged.
     */
    public void setExerciseList(ArrayList<Exercise> workouts,int trainSetOrder){
        adapter=null;
        adapter=new AdditionalWorkoutAdapter();
        recyclerView.setAdapter(adapter);
        addExerciseItems(workouts,trainSetOrder);
        adapter.notifyDataSetChanged();
    }
    public void addExerciseItems(ArrayList<Exercise> workouts,int trainSetOrder){
        // Each row gets program id 1, matching the insert and query ids above.
        int programId=1;
        // the first list entry is skipped
        for(int i=1;i<workouts.size();i++){
            // With three entries, indexes 1 and 2 become rows, each tagged with the given train
            // set order and the entry's own ordering, name, sets, reps and weight.
            adapter.addWorkout(
                    programId
                    ,trainSetOrder
                    ,workouts.get(i).getOrdering()
                    ,workouts.get(i).getName()
                    ,workouts.get(i).getSets()
                    ,workouts.get(i).getReps()
                    ,workouts.get(i).getWeight()
            );
        }
    }
}
