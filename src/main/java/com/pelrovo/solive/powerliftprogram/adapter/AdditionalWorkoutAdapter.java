/*
 * Shows extra workout sets as editable rows, each with name, weight, sets and reps fields and edit
 * and delete buttons. Callers fill the list with addWorkout, and RecyclerView then creates and
 * binds holders. Each holder copies the program, firstdiv and ordering of the row it last bound.
 * Its buttons pass those three values as the key to MainActivity.dbHelper for updates and deletes.
 * Edit checks the four fields in order and writes only when all pass. Delete removes the row from
 * the database and from the in-memory list.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.model.WorkoutSet;

import java.util.ArrayList;

public class AdditionalWorkoutAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, in display order; adapter positions index straight into it.
     */
    private ArrayList<WorkoutSet> items=new ArrayList<WorkoutSet>();
    /**
     * Set in createHolder from the parent, so it is null until the first holder is created; the
     * edit button's toasts use it.
     */
    Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent,viewType);
    }


    /**
     * Appends without notifying the adapter, so the caller must signal the change before the new
     * row is drawn.
     */
    public void addWorkout(int program, int firstdiv, int ordering, String name, int sets, int reps,float weight) {
        WorkoutSet item= new WorkoutSet();
        item.setProgram(program);
        item.setOrdering(ordering);
        item.setFirstdiv(firstdiv);
        item.setName(name);
        item.setReps(reps);
        item.setSets(sets);
        item.setWeight(weight);

        items.add(item);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((AdditionalWorkoutHolder)holder,position);
    }

    public void bindItem(final AdditionalWorkoutHolder holder, final int position) {

        holder.bind(items.get(position));

    }


    public AdditionalWorkoutHolder createHolder(final ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_additional_setting,parent,false);
        context=parent.getContext();
        return new AdditionalWorkoutHolder(view);
    }

    public class AdditionalWorkoutHolder extends RecyclerView.ViewHolder{
        protected EditText nameEdit,weightEdit,repsEdit,setsEdit;
        protected Button deleteButton,editButton;
        /**
         * Database key of the bound item, refreshed on every bind so a recycled holder's buttons
         * act on its current row.
         */
        int firstdiv,program,ordering;

        public AdditionalWorkoutHolder(View itemView) {
            super(itemView);
            nameEdit=(EditText)itemView.findViewById(R.id.additional_workout_name_rec);
            weightEdit=(EditText)itemView.findViewById(R.id.additional_workout_weight_rec);
            repsEdit=(EditText)itemView.findViewById(R.id.additional_workout_reps_rec);
            setsEdit=(EditText)itemView.findViewById(R.id.additional_workout_set_rec);
            deleteButton=(Button)itemView.findViewById(R.id.additional_workout_delete_rec);
            editButton=(Button)itemView.findViewById(R.id.additional_workout_edit_rec);

        }

        void bind(final WorkoutSet item){
            // The listeners below read these fields at click time rather than the item, so a later
            // bind of this holder retargets them.
            program=item.getProgram();
            firstdiv=item.getFirstdiv();
            ordering=item.getOrdering();

            nameEdit.setText(item.getName());
            weightEdit.setText(String.valueOf(item.getWeight()));
            repsEdit.setText(String.valueOf(item.getReps()));
            setsEdit.setText(String.valueOf(item.getSets()));


            // The delete listener is replaced on each bind, so a recycled holder never keeps an
            // earlier row's listener.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes from the database first, using the key fields of this row.
                    MainActivity.dbHelper.deleteWorkout(program,firstdiv,ordering);
                    // The item leaves the list too, so no rebind shows it again.
                    items.remove(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    String name=nameEdit.getText().toString();
                    String weightS=weightEdit.getText().toString();
                    String setsS=setsEdit.getText().toString();
                    String repsS=repsEdit.getText().toString();



                    // Fields are checked name, weight, sets, reps; the first empty one shows its
                    // toast and stops, so nothing is written.
                    if(name.isEmpty()){
                        Toast.makeText(context,"운동 이름을 설정해 주세요",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A lone "." is refused along with empty text because Float.parseFloat would
                    // throw on it.
                    if(weightS.isEmpty()|| weightS.equals(".")){
                        Toast.makeText(context,"무게를 설정해 주세요",Toast.LENGTH_LONG).show();
                        return;

                    }

                    // Sets and reps are cut to whole counts, so "3.5" counts as 3.
                    if(setsS.isEmpty()|| setsS.equals(".")){
                        Toast.makeText(context,"세트수를 설정해 주세요",Toast.LENGTH_LONG).show();
                        return;

                    }

                    if(repsS.isEmpty()|| repsS.equals(".")){
                        Toast.makeText(context,"횟수를 설정해 주세요",Toast.LENGTH_LONG).show();
                        return;

                    }
                    // For example, weight "62.5", sets "3.5" and reps "5" give 62.5f, 3 and 5.
                    float weight=Float.parseFloat(weightS);
                    int sets=(int)Float.parseFloat(setsS);
                    int reps=(int)Float.parseFloat(repsS);


                    // updateWorkout takes reps before sets, the reverse of addWorkout's order. The
                    // list item is not updated here; only the database row changes.
                    MainActivity.dbHelper.updateWorkout(program,firstdiv,ordering,name,reps,sets,weight);
                }
            });



        }
    }

}
