package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;

import java.util.ArrayList;

/**
 * Inner list of the exercises of one Grace train set; each entry is a one-based exercise code
 * shown in a spinner.
 */
public class GraceInnerAdapter extends RecyclerView.Adapter {
    private int trainSet=0;
    private ArrayList<Integer> exerciseCodes=new ArrayList<Integer>();
    Context context;

    @Override
    public int getItemCount() {
        return exerciseCodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent,viewType);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GraceInnerHolder) holder,position);

    }

    public void bindItem(final GraceInnerHolder holder, int position) {

        holder.editingSpinner.setAdapter(MainActivity.spinnerAdapter);
        holder.bind(exerciseCodes.get(position));

    }


    public GraceInnerHolder createHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_grace_exercise_innerrecycler,parent,false);
        context=parent.getContext();
        return new GraceInnerHolder(view);
    }

    public void setTrainSet(int trainSet) {
        this.trainSet = trainSet;
    }

    public void addExerciseCode(int exerciseCode) {
        exerciseCodes.add(exerciseCode);
    }

    public class GraceInnerHolder extends RecyclerView.ViewHolder {
        protected Spinner editingSpinner;
        protected Button deleteButton;
        protected View rootView;
        public GraceInnerHolder(View itemView) {
            super(itemView);
            editingSpinner=(Spinner)itemView.findViewById(R.id.grace_exercise_setting_innerRecyclerview_EditingSpi);
            deleteButton=(Button)itemView.findViewById(R.id.grace_exercise_setting_innerRecyclerview_DeleteBtn);
            rootView=itemView;
        }

        void bind(final int exerciseCode){

            // exerciseCode is stored one-based, while spinner positions are zero-based.
            editingSpinner.setSelection(exerciseCode-1);
            // Spinner may fire onItemSelected when the selection is set or restored, which writes
            // the current value back. The row's set number is getAdapterPosition()+1.
            editingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    MainActivity.dbHelper.updateGraceExercise(trainSet,getAdapterPosition()+1,i+1);
                    // The list follows the edit, so a redraw after a delete shows the stored value.
                    exerciseCodes.set(getAdapterPosition(),i+1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {


                }
            });
            // The first set cannot be deleted
            if(getAdapterPosition()==0){
               deleteButton.setVisibility(View.INVISIBLE);

            }else{
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The set is removed by row number and the value its spinner shows now, then
                        // dropped locally so the list redraws without a reload.
                        MainActivity.dbHelper.deleteGraceExercise(trainSet,getAdapterPosition()+1,editingSpinner.getSelectedItemPosition()+1);
                        MainActivity.dbHelper.renumberGraceOrdering();
                        // remove(int) removes by index, not by the Integer value.
                        exerciseCodes.remove(getAdapterPosition());
                        notifyDataSetChanged();


                    }
                });

            }


        }


    }
}
