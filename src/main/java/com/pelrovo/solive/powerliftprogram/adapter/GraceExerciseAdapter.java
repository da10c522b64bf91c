/*
 * Builds the Grace exercise settings screen, one row per train set, each with its own nested list.
 * Binding a row reads the set's trainSet number and sets its label. It then calls rebuild, which
 * puts a fresh GraceInnerAdapter on the row's inner RecyclerView. That adapter is filled with the
 * exercise codes that MainActivity.dbHelper returns for the set. The add button inserts a code
 * into the database and rebuilds the inner list the same way. Every spinner uses the shared
 * MainActivity.spinnerAdapter.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.model.RankedEntry;

import java.util.ArrayList;

/**
 * Outer list of Grace train sets; each row holds its own inner list of exercises, with a spinner
 * for adding a new one.
 */
public class GraceExerciseAdapter extends RecyclerView.Adapter {
    /**
     * Train sets in display order; filled by addTrainSet, which does not notify, so the caller
     * must.
     */
    private ArrayList<RankedEntry> items=new ArrayList<RankedEntry>();
    Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GraceExerciseHolder)holder,position);
    }


    public void addTrainSet(RankedEntry trainSet){

        items.add(trainSet);
    }
    public void bindItem(GraceExerciseHolder holder, int position) {

        // Reassigned on every bind so a row picks up whatever MainActivity.spinnerAdapter holds
        // now; WeightSettingAdapter replaces that object after deleting an exercise.
        holder.addingSpinner.setAdapter(MainActivity.spinnerAdapter);
        holder.bind(items.get(position));

    }


    public GraceExerciseHolder createHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_grace_exercise_setting,parent,false);
        // Set before the holder is constructed, since the holder's constructor uses it for its
        // layout manager.
        context=parent.getContext();
        return new GraceExerciseHolder(view);
    }

    public class GraceExerciseHolder extends RecyclerView.ViewHolder {
        protected TextView nameText;
        protected Spinner addingSpinner;
        protected Button addingButton;
        protected RecyclerView innerRecycler;
        GraceInnerAdapter innerAdapter;
        /**
         * Train set number of the row last bound; the add button and rebuild read it when they
         * run.
         */
        int trainSet;

        ArrayList<Integer> exerciseCodes;
        public GraceExerciseHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.grace_exercise_setting_trainSetName);
            addingSpinner = (Spinner) itemView.findViewById(R.id.grace_exercise_setting_addingSpi);
            addingButton = (Button) itemView.findViewById(R.id.grace_exercise_setting_addingBtn);
            innerRecycler = (RecyclerView) itemView.findViewById(R.id.grace_exercise_setting_innerRecyclerview);

            // context is already set here because createHolder assigns it just before calling this
            // constructor.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            innerRecycler.setLayoutManager(layoutManager);
        }

        /**
         * Builds a new inner adapter rather than clearing the old one, so codes from an earlier
         * set or an earlier load never linger. The train set is given to the adapter before its
         * codes are loaded, and the adapter is notified last.
         */
        private void rebuild() {


            innerAdapter = null;
            innerAdapter = new GraceInnerAdapter();
            innerRecycler.setAdapter(innerAdapter);


                innerAdapter.setTrainSet(trainSet);
                loadSets();

                innerAdapter.notifyDataSetChanged();
        }

        private void loadSets() {
            // Refreshes the holder's copy from the database and adds each code to the inner
            // adapter in the order returned.
            exerciseCodes=MainActivity.dbHelper.getGraceExerciseCodes(trainSet);
            for (int code:exerciseCodes) {
                innerAdapter.addExerciseCode(code);

            }


        }


        void bind(RankedEntry item) {

            trainSet=item.getTrainSet();

            // Also refreshed by loadSets through the rebuild call at the end of bind.
            exerciseCodes = MainActivity.dbHelper.getGraceExerciseCodes(trainSet);

            // For a set named "A" the label reads "A Set".
            nameText.setText(item.getName() + " Set");
            addingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new set number is one more than the count stored now, which a delete in
                    // the inner list may have lowered since bind; the spinner position is stored
                    // one-based.
                    exerciseCodes = MainActivity.dbHelper.getGraceExerciseCodes(trainSet);
                    // For example, with 3 codes stored and spinner position 2 selected, this
                    // inserts set number 4 with code 3.
                    MainActivity.dbHelper.insertGraceExercise(trainSet, exerciseCodes.size() + 1, addingSpinner.getSelectedItemPosition() + 1);
                    rebuild();

                }
            });



            // Run after the listener is attached so the inner list always matches this row's set,
            // including when a holder is recycled for another set.
            rebuild();
        }

    }
}
