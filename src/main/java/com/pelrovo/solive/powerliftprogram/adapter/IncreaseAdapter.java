/*
 * Lists exercises with the weight increase stored for each one. Each row shows the current value
 * and has a field and a button to change it. The mode field picks the table: 0 reads and writes
 * the Yadler offsets, and 1 reads and writes the Grace offsets through MainActivity.dbHelper. Any
 * other mode shows no value and saves nothing. Rows are keyed by the code passed to addItem.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.model.Rating;

import java.util.ArrayList;

public class IncreaseAdapter extends RecyclerView.Adapter {
    private ArrayList<Rating> items=new ArrayList<Rating>();
    Context context;
    /**
     * Read on every bind and click, so setMode must be called before rows are bound for the labels
     * to match.
     */
    private int mode;
    SharedPreferences prefs;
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
        bindItem((IncreaseHolder)holder,position);
    }

    /**
     * The id is kept as the code and used as the database key.
     */
    public void addItem(String name,int id){
        Rating item=new Rating();
        item.setName(name);
        item.setCode(id);

        // No notification is sent, so the caller must tell the adapter before the row appears.
        items.add(item);
    }


    public void bindItem(IncreaseHolder holder, int position) {

        holder.bind(items.get(position));

    }


    public IncreaseHolder createHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_increasesetting,parent,false);
        // Kept for later use in bind, which calls getSharedPreferences on it.
        context=parent.getContext();
        return new IncreaseHolder(view);
    }

    /**
     * Changes only the field; rows already on screen keep their old label until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public class IncreaseHolder extends RecyclerView.ViewHolder{

        Rating increase;
        protected TextView nameText,valueText;
        protected EditText valueEdit;
        protected Button valueButton;
        protected View rootView;
        int increaseId;

        public IncreaseHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.increase_list_exerciseName);
            valueText=(TextView)itemView.findViewById(R.id.increase_list_exercise1RMText);
            valueEdit=(EditText)itemView.findViewById(R.id.increaase_list_exercise1RMEdit);
            valueButton=(Button)itemView.findViewById(R.id.increase_list_exercise1RMButton);
            rootView=itemView;
        }

        void bind(final Rating item){
            increaseId=item.getCode();

            increase=item;
            nameText.setText(item.getName());

            // The label always comes from the database by code rather than from the Rating item,
            // so it shows the stored offset.
            if(mode==0){
                valueText.setText("증량폭 : " + MainActivity.dbHelper.getYadlerOffset(item.getCode()));

            }else if(mode==1){
                valueText.setText("증량폭 : " + MainActivity.dbHelper.getGraceOffset(item.getCode()));

            }
            prefs=context.getSharedPreferences("avtivity_main",Context.MODE_PRIVATE);

            valueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String value=valueEdit.getText().toString();
                    // Empty text and a lone "." are skipped because Float.parseFloat would throw
                    // on them; for example "2.5" stores 2.5f for this code.
                    if(!value.isEmpty()&&!value.equals(".")){
                        if(mode==0) {
                            MainActivity.dbHelper.updateYadlerOffset(item.getCode(), Float.parseFloat(value));
                            // Read back after the write so the label shows what the database now
                            // holds rather than the typed text.
                            valueText.setText("증량폭 : " + MainActivity.dbHelper.getYadlerOffset(item.getCode()));

                        }else if(mode==1){
                            MainActivity.dbHelper.updateGraceOffset(item.getCode(), Float.parseFloat(value));
                            valueText.setText("증량폭 : " + MainActivity.dbHelper.getGraceOffset(item.getCode()));

                        }



                    }

                }
            });



        }

    }
}
