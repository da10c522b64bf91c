/*
 * Shows a list of Achievement rows in a RecyclerView, where a row whose subtitle is the literal
 * "=======" is drawn as a header and any other row as a reps field with a checkbox. Items are
 * appended with addItem. The first onCreateViewHolder call sets the context and the
 * "avtivity_main" preferences, which binding, the checkbox listener and the watcher later use.
 * Each holder owns one EstimateTextWatcher that saves the typed reps. For set code 3 rows, the
 * watcher also recomputes the shared estimate field and writes it into estimateText, the header
 * view captured while binding.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;
import com.pelrovo.solive.powerliftprogram.model.Achievement;

import java.util.ArrayList;

/**
 * Adapter for the estimate list. A header row (subtitle "=======") whose set code is 3 shows the
 * estimated 1RM. Typing reps in any row with set code 3 recomputes that estimate.
 */
public class EstimateAdapter extends RecyclerView.Adapter {
    /**
     * Set in createEstimateViewHolder from the parent view. Binding uses context for drawables,
     * and the listeners and watcher use prefs, so both stay null until the first holder is
     * created.
     */
    Context context;
    SharedPreferences prefs;
    private TextView estimateText;
    /**
     * Holds the latest value returned by estimateOneRepMax, or 0 after a set code 3 row's reps are
     * cleared. One value is shared by every row and shown when a set code 3 header binds.
     */
    private float estimate;
    /**
     * Items stay in insertion order, so a row's list position is its adapter position. The index
     * stored in each item is a separate number used in preference keys.
     */
    private ArrayList<Achievement> items = new ArrayList<>();

    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createEstimateViewHolder(viewGroup, i);
    }

    /**
     * Appends at the end without notifying the adapter. The subtitle literal "=======" makes the
     * row a header when bound, and setCode 3 ties the row to the 1RM estimate.
     */
    public void addItem(int index, String title, String subtitle, int setCode){
        Achievement item = new Achievement();
        item.setSetCode(setCode);
        item.setIndex(index);
        item.setTitle(title);
        item.setSubtitle(subtitle);

        items.add(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EstimateViewHolder estimateViewHolder = (EstimateViewHolder)viewHolder;
        bindHolder(estimateViewHolder, i);
    }

    public void bindHolder(final EstimateViewHolder holder, final int i){
        // Removing before adding keeps exactly one copy of the holder's own watcher on a recycled
        // EditText.
        holder.repsEdit.removeTextChangedListener(holder.watcher);
        holder.repsEdit.addTextChangedListener(holder.watcher);
        // The watcher uses this position both to look up the item's set code and title and as the
        // "et" key suffix.
        holder.watcher.setIndex(holder.getAdapterPosition());

        // A new listener replaces the previous one on every bind, so it writes under the holder's
        // position at click time.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                // Checkbox state is stored under "cb" + position, but bind() reads it under "cb" +
                // index.
                editor.putBoolean("cb"+holder.getAdapterPosition(), isChecked);
                editor.commit();
            }
        });
        // Header rows get a larger title and the white rounded background, and all their input
        // views are hidden.
        if(items.get(i).getSubtitle() == "=======") {
            holder.weightText.setTextSize(20);
            // setBackground exists from API 16. Older devices fall back to setBackgroundDrawable
            // with the same drawable.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.rounded_white));
            }else {
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_white));
            }

            holder.repsEdit.setVisibility(View.GONE);
            holder.repsText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);

            // Only a set code 3 header shows repsText again, reusing it as the estimate label.
            if(items.get(holder.getAdapterPosition()).getSetCode() == 3){
                holder.repsText.setVisibility(View.VISIBLE);
                // estimateText keeps the last bound header row with set code 3. The watcher writes
                // to it, so it stays null until such a row is bound, and onTextChanged in a set
                // code 3 row then throws.
                estimateText = holder.repsText;
                estimateText.setText("추정 1RM=> "+estimate);
            }
        }else {
            // A recycled holder may have been a header, so the normal size, background and
            // visibilities are all restored here.
            holder.weightText.setTextSize(15);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.rounded_below));
            }else {
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_below));
            }

            holder.repsText.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.repsEdit.setVisibility(View.VISIBLE);
        }
        // bind runs after the watcher is attached, so its setText calls reach the watcher.
        holder.bind(items.get(i));
    }

    public EstimateViewHolder createEstimateViewHolder(ViewGroup viewGroup, int i){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerviewitem_yadler, viewGroup, false);
        // Both are reassigned on each holder creation and point at the same preferences file each
        // time.
        context = viewGroup.getContext();
        prefs = context.getSharedPreferences("avtivity_main", Context.MODE_PRIVATE);
        EstimateViewHolder viewHolder = new EstimateViewHolder(view);
        return viewHolder;
    }

    public class EstimateViewHolder extends RecyclerView.ViewHolder{
        protected TextView weightText;
        protected TextView repsText;
        protected CheckBox checkBox;
        protected EditText repsEdit;
        protected View itemView;

        Achievement item;
        public EstimateTextWatcher watcher = new EstimateTextWatcher();
        public EstimateViewHolder(View v) {
            super(v);
            weightText = (TextView) v.findViewById(R.id.workout_list_kg_Text_rec);
            repsText = (TextView) v.findViewById(R.id.workout_list_reps_text_rec);
            checkBox = (CheckBox) v.findViewById(R.id.workout_list_checkbox_rec);
            repsEdit = (EditText) v.findViewById(R.id.workout_list_reps_edit_rec);
            this.itemView = v;
        }

        /**
         * Header items only receive their title. Other items restore reps from "et" + index + "d",
         * where -1 means nothing saved and clears the field. The checkbox is restored from "cb" +
         * index and defaults to unchecked.
         */
        void bind(Achievement item) {
            this.item = item;
            weightText.setText(item.getTitle());
            if(item.getSubtitle() != "=======") {
                int reps=prefs.getInt("et"+item.getIndex()+"d", -1);
                if (reps!=-1) {
                    // This fires the attached watcher, which saves the same number again under the
                    // watcher's index and, on a set code 3 row, recomputes estimate. setText(null)
                    // below reaches the watcher as empty input and saves -1.
                    repsEdit.setText(""+reps);
                } else {
                    repsEdit.setText(null);
                }
                repsText.setText(item.getSubtitle());

                checkBox.setChecked(prefs.getBoolean("cb"+item.getIndex(), false));
            }
        }
    }
    /**
     * Saves the reps as an int under "et" + index + "d", with -1 for empty input or a lone ".".
     * For rows with set code 3, the row title is parsed as the weight for the 1RM estimate, so that
     * title must be numeric.
     */
    private class EstimateTextWatcher implements TextWatcher {
        private int index;

        public void setIndex(int index){
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String strRepsEditText = s.toString();
            int reps = -1;
            if(!strRepsEditText.isEmpty()) {
                if(!strRepsEditText.equals(".")) {
                    // Parsing as a float and then casting truncates, so "8.7" saves 8 and "12."
                    // saves 12.
                    reps = (int) Float.parseFloat(strRepsEditText);
                    if(items.get(index).getSetCode()==3){
                        PlateCalculator plateCalculator = new PlateCalculator(MainActivity.dbHelper.getCurrentOffset());
                        // The weight comes from the row title, so a title of "100" with 5 reps
                        // calls estimateOneRepMax(100.0, 5).
                        float weight = Float.parseFloat(items.get(index).getTitle());
                        estimate = plateCalculator.estimateOneRepMax(weight, reps);
                    }
                }
            }
            else if(items.get(index).getSetCode()==3){
                estimate = 0f;
            }
            if(items.get(index).getSetCode()==3){
                estimateText.setVisibility(View.VISIBLE);
                estimateText.setText("추정 1RM=>"+estimate);
            }
            // Every change is saved with commit, which writes synchronously on the UI thread. This
            // includes the -1 saved for empty input.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("et"+index+"d", reps);
            editor.commit();
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    }
}
