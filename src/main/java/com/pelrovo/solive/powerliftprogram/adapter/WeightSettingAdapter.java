/*
 * Shows each exercise's 1RM and TM in editable rows backed by MainActivity.dbHelper. The first
 * MainActivity.defaultCount positions use a core layout with a fixed name. Later positions use a
 * layout with an editable name and a delete button. Core rows key database calls by the item's
 * code, and other rows use their adapter position plus one. Saving a 1RM also stores a TM from
 * PlateCalculator.ninetyPercent. Deleting a row updates MainActivity's workoutCount, workoutNames
 * and spinnerAdapter, which other screens' spinners read.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;
import com.pelrovo.solive.powerliftprogram.model.WorkoutHeader;
import com.pelrovo.solive.powerliftprogram.settings.WorkoutFragment;

import java.util.ArrayList;

public class WeightSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WorkoutHeader> exercises =new ArrayList<WorkoutHeader>();
    Context context;
    /**
     * Fetched in onCreateViewHolder; the holders' buttons read optionPrefs to record the visitLog
     * flag.
     */
    SharedPreferences optionPrefs,mainPrefs;

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    // Positions below the default count are core exercises (type 0), the rest are user-added (type 1)
    @Override
    public int getItemViewType(int position) {
        // For example, with defaultCount 4, positions 0 to 3 are type 0 and position 4 onward is
        // type 1. Only type 1 rows can be deleted, so the core rows never change position.
        if(position<MainActivity.defaultCount){
            return 0;
        }
        else{

            return 1;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, and only the one matching viewType is returned.
        View coreView= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_weightsetting,parent,false);
        View nonCoreView=LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_weightsetting_not_core,parent,false);
        context=parent.getContext();
        // Assigned before any holder exists, so every click handler can use these preferences.
        optionPrefs=context.getSharedPreferences("programoption",Context.MODE_PRIVATE);
        mainPrefs=context.getSharedPreferences("avtivity_main",Context.MODE_PRIVATE);



        switch(viewType){
            case 0:
                return new ExerciseHolder(coreView);
            case 1:
                return  new NonCoreExerciseHolder(nonCoreView);

            default:
                // getItemViewType returns only 0 or 1, so this branch is not reached.
                return null;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){
            case 0:
                ((ExerciseHolder)holder).bind(exercises.get(position));
                break;
            case 1:
                final NonCoreExerciseHolder nonCoreExerciseHolder=(NonCoreExerciseHolder)holder;
                // Attached here, not in the holder's bind, and reads the position at click time,
                // so it deletes whatever row the holder shows when tapped.
                nonCoreExerciseHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both tables are keyed by position plus one; for example, the row at
                        // position 5 removes exercise 6 from each table before the list entry
                        // goes.
                        MainActivity.dbHelper.deleteExercise(nonCoreExerciseHolder.getAdapterPosition()+1);
                        MainActivity.dbHelper.deleteMyInfo(nonCoreExerciseHolder.getAdapterPosition()+1);
                        MainActivity.workoutCount--;
                        exercises.remove(nonCoreExerciseHolder.getAdapterPosition());
                        notifyDataSetChanged();
                        // Reloads the names and builds a new spinner adapter so spinners bound
                        // after this list only the remaining exercises; spinners already set keep
                        // the previous adapter until they are bound again.
                        MainActivity.workoutNames=MainActivity.dbHelper.getExerciseNames();
                        MainActivity.spinnerAdapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item,MainActivity.workoutNames);

                    }
                });

                nonCoreExerciseHolder.bind(exercises.get(position));

                break;

        }


    }


    /**
     * The 1RM and TM strings are kept as given and shown after the "1RM : " and "TM : " prefixes;
     * no notification is sent.
     */
    public void addExercise(String name,int id,String orm,String tm){

        WorkoutHeader item =new WorkoutHeader();
        item.setName(name);
        item.setCode(id);
        item.setOneRm(orm);
        item.setTm(tm);

        exercises.add(item);
    }

    public class ExerciseHolder extends RecyclerView.ViewHolder{

        WorkoutHeader exercise;
        protected TextView nameText,oneRmText,tmText;
        protected EditText oneRmEdit,tmEdit;
        protected Button oneRmButton,tmButton;
        protected View rootView;
        /**
         * Copied from the item on bind; the listeners below use item.getCode() directly.
         */
        int exerciseId;

        public ExerciseHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.setting_list_exerciseName);
            oneRmText=(TextView)itemView.findViewById(R.id.setting_list_exercise1RMText);
            tmText=(TextView)itemView.findViewById(R.id.setting_list_exerciseTMtext);
            oneRmEdit=(EditText)itemView.findViewById(R.id.setting_list_exercise1RMEdit);
            tmEdit=(EditText)itemView.findViewById(R.id.setting_list_exerciseTMEdit);
            oneRmButton=(Button)itemView.findViewById(R.id.setting_list_exercise1RMButton);
            tmButton=(Button)itemView.findViewById(R.id.setting_list_exerciseTMButton);
            rootView=itemView;
        }

        void bind(final WorkoutHeader item){
            exerciseId=item.getCode();
            exercise=item;
            nameText.setText(item.getName());
            oneRmText.setText("1RM : "+item.getOneRm());
            tmText.setText("TM : "+item.getTm());
            oneRmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Marks visitLog as 1 the first time only when reviewMode is 0. This happens
                    // before the input is checked, so even an empty save sets it; commit writes
                    // synchronously.
                    if(WorkoutFragment.reviewMode==0&&optionPrefs.getInt("visitLog",0)==0){
                        SharedPreferences.Editor editor=optionPrefs.edit();
                        editor.putInt("visitLog",1);
                        editor.commit();

                    }


                    String oneRm=oneRmEdit.getText().toString();

                    // Empty text and a lone "." are skipped because Float.parseFloat would throw
                    // on them.
                    if(!oneRm.isEmpty()&&!oneRm.equals(".")) {
                        // The calculator takes the current offset from the database, and the TM
                        // saved alongside the 1RM is its ninetyPercent of the entered value.
                        PlateCalculator plateCalculator = new PlateCalculator(MainActivity.dbHelper.getCurrentOffset());
                        MainActivity.dbHelper.updateOneRmTm(item.getCode(), Float.parseFloat(oneRm), plateCalculator.ninetyPercent(Float.parseFloat(oneRm)));
                        // Both labels are read back from the database so they show the stored
                        // numbers, including the derived TM.
                        oneRmText.setText("1RM : " + String.valueOf(MainActivity.dbHelper.getOneRm(item.getCode())));
                        tmText.setText("TM : " + String.valueOf(MainActivity.dbHelper.getTm(item.getCode())));

                    }

                }
            });
            tmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the 1RM button, this sets visitLog whatever reviewMode holds.
                    if(optionPrefs.getInt("visitLog",0)==0){
                        SharedPreferences.Editor editor=optionPrefs.edit();
                        editor.putInt("visitLog",1);
                        editor.commit();

                    }
                    String tm=tmEdit.getText().toString();

                    if(!tm.isEmpty()&&!tm.equals(".")) {
                        // Changes only the TM; the stored 1RM is left as it was.
                        MainActivity.dbHelper.updateTm(item.getCode(), Float.parseFloat(tm));
                        tmText.setText("TM : " + String.valueOf(MainActivity.dbHelper.getTm(item.getCode())));

                    }

                }
            });

        }

    }
    /**
     * Row for an exercise past the default count. Its actions use the adapter position plus one as
     * the database key, not the item's code.
     */
    public class NonCoreExerciseHolder extends RecyclerView.ViewHolder{

        WorkoutHeader exercise;
        protected EditText nameEdit,oneRmEdit,tmEdit;
        protected TextView oneRmText,tmText;
        protected Button oneRmButton,tmButton,nameEditButton,deleteButton;
        protected View rootView;
        int exerciseId;

        public NonCoreExerciseHolder(View itemView) {
            super(itemView);

            nameEdit=(EditText)itemView.findViewById(R.id.setting_list_noncore_exerciseName);
            oneRmText=(TextView)itemView.findViewById(R.id.setting_list_noncore_exercise1RMText);
            tmText=(TextView)itemView.findViewById(R.id.setting_list_noncore_exerciseTMtext);
            oneRmEdit=(EditText)itemView.findViewById(R.id.setting_list_noncore_exercise1RMEdit);
            tmEdit=(EditText)itemView.findViewById(R.id.setting_list_noncore_exerciseTMEdit);
            oneRmButton=(Button)itemView.findViewById(R.id.setting_list_noncore_exercise1RMButton);
            tmButton=(Button)itemView.findViewById(R.id.setting_list_noncore_exerciseTMButton);
            nameEditButton=(Button)itemView.findViewById(R.id.setting_list_noncore_exerciseNameEdit);
            deleteButton=(Button)itemView.findViewById(R.id.setting_list_noncore_exerciseDelete);
            rootView=itemView;
        }

        void bind(final WorkoutHeader item){
            exerciseId=item.getCode();
            exercise=item;
            // Shown in an EditText so the name can be changed in place.
            nameEdit.setText(item.getName());
            oneRmText.setText("1RM : "+item.getOneRm());
            tmText.setText("TM : "+item.getTm());

            nameEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Like the delete action and the 1RM and TM buttons, the rename takes the row's
                    // position plus one as the code, so rows that moved up after a delete keep theirs.
                    String storedName=MainActivity.dbHelper.getExerciseName(getAdapterPosition()+1);
                    String s=nameEdit.getText().toString();
                    // Skips the write when the field is empty or matches the stored name, so an
                    // unchanged name causes no database update.
                    if (s.isEmpty()||storedName.equals(s)){
                        return;

                    }

                    nameEdit.setText(s);
                    MainActivity.dbHelper.updateExerciseName(getAdapterPosition()+1,s);

                }
            });

            oneRmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same visitLog rule as the core row: set once, only when reviewMode is 0.
                    if(WorkoutFragment.reviewMode==0&&optionPrefs.getInt("visitLog",0)==0){
                        SharedPreferences.Editor editor=optionPrefs.edit();
                        editor.putInt("visitLog",1);
                        editor.commit();

                    }
                    String oneRm=oneRmEdit.getText().toString();

                    if(!oneRm.isEmpty()&&!oneRm.equals(".")) {
                        PlateCalculator plateCalculator = new PlateCalculator(MainActivity.dbHelper.getCurrentOffset());
                        // Keyed by position; for example, the row at position 5 writes exercise 6
                        // and then reads its 1RM and TM back for the labels.
                        MainActivity.dbHelper.updateOneRmTm(getAdapterPosition()+1, Float.parseFloat(oneRm), plateCalculator.ninetyPercent(Float.parseFloat(oneRm)));
                        oneRmText.setText("1RM : " + String.valueOf(MainActivity.dbHelper.getOneRm(getAdapterPosition()+1)));
                        tmText.setText("TM : " + String.valueOf(MainActivity.dbHelper.getTm(getAdapterPosition()+1)));

                    }
                }
            });
            tmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets visitLog regardless of reviewMode, as in the core row's TM button.
                    if(optionPrefs.getInt("visitLog",0)==0){
                        SharedPreferences.Editor editor=optionPrefs.edit();
                        editor.putInt("visitLog",1);
                        editor.commit();

                    }
                    String tm=tmEdit.getText().toString();

                    if(!tm.isEmpty()&&!tm.equals(".")) {
                        // Only the TM of the exercise at position plus one changes; its 1RM is
                        // untouched.
                        MainActivity.dbHelper.updateTm(getAdapterPosition()+1, Float.parseFloat(tm));
                        tmText.setText("TM : " + String.valueOf(MainActivity.dbHelper.getTm(getAdapterPosition()+1)));

                    }

                }
            });

        }

    }
}
