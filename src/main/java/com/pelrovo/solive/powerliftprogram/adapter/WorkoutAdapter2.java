/*
 * Drives a workout RecyclerView of ProgramInfo entries in two layouts. Grace rows show an
 * exercise's 1RM and four set weights; yadler rows act as either a header or a reps line. Entries
 * are appended through addGraceEntry and addYadlerEntry, and getItemViewType picks the holder
 * class. Before each holder's bind fills views from preferences, onBindViewHolder wires checkbox
 * listeners and a RepsTextWatcher, plus a set button for grace rows. The set button reads the
 * entered reps and shows a GraceWeightDownDialog. On confirmation it writes a new 1RM and TM
 * through MainActivity.dbHelper and refreshes that row's 1RM text. Context, prefs and editor are
 * fields shared by all holders.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;
import com.pelrovo.solive.powerliftprogram.model.ProgramInfo;
import com.pelrovo.solive.powerliftprogram.settings.GraceWeightDownDialog;

import java.util.ArrayList;

/**
 * Adapter for a workout list that mixes two row kinds. Rows with type 1000 use the yadler layout;
 * every other type uses the grace layout. Checkbox and reps state is kept in the "avtivity_main"
 * preferences under keys built from the row's index.
 */
public class WorkoutAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Assigned in onCreateViewHolder. Bind methods use it for drawables, and the set button passes
     * it to the dialog.
     */
    Context context;
    /**
     * Replaced with a new dialog on each set button click. The confirm listener dismisses
     * whichever dialog this field holds at that moment.
     */
    GraceWeightDownDialog dialog;
    SharedPreferences prefs;
    /**
     * One editor field is reused by all checkbox listeners. Each listener assigns a fresh
     * prefs.edit() to it before writing.
     */
    SharedPreferences.Editor editor;
    /**
     * Grace and yadler entries share one list, kept in the order they were added.
     */
    private ArrayList<ProgramInfo> entries = new ArrayList<>();

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1000 maps to view type 1 (yadler) and any other type to view type 0 (grace).
        // onCreateViewHolder depends on exactly these two values.
        switch (entries.get(position).getType()){
            case 1000: return 1;
            default: return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, but only the one matching viewType is wrapped
        // in a holder.
        View view_grace = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_gracecurl, parent, false);
        View view_yadler = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_yadler, parent, false);
        context = parent.getContext();
        prefs = context.getSharedPreferences("avtivity_main", Context.MODE_PRIVATE);
        // Stays null only for a viewType other than 0 or 1, which getItemViewType does not return.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case 0: viewHolder = new GraceViewHolder(view_grace);break;
            case 1: viewHolder = new YadlerViewHolder(view_yadler);break;
        }
        return viewHolder;
    }

    /**
     * Adds a grace row. index becomes the preference key suffix, type is the exercise code, and
     * oneRM is shown as the 1RM. The set weights are 75% and 82.5% of oneRM, rounded by a
     * PlateCalculator built from tm. For example, with oneRM 100, weight holds the result of
     * percentage(0.75, 100) and lastSetWeight holds the result of percentage(0.825, 100).
     */
    public void addGraceEntry(int index, String headerText, int type, float oneRM, float tm) {
        ProgramInfo item = new ProgramInfo();
        PlateCalculator calculator = new PlateCalculator(tm);
        item.setIndex(index);
        item.setType(type);
        item.setName(headerText);
        item.setOneRm(oneRM);
        item.setWeight(String.valueOf(calculator.percentage(0.750f, oneRM)));
        item.setLastSetWeight(String.valueOf(calculator.percentage(0.825f, oneRM)));
        entries.add(item);
    }

    /**
     * Adds a yadler row; a subText given as the literal "=======" makes it a header when bound.
     * Only type 1000 gives it the yadler layout, and any other type routes it to the grace holder.
     */
    public void addYadlerEntry(int index, String text, String subText, int type) {
        ProgramInfo item = new ProgramInfo();
        item.setIndex(index);
        item.setText(text);
        item.setType(type);
        item.setSubText(subText);
        entries.add(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listeners are reattached on every bind, and they read getAdapterPosition() when they
        // fire. Saved keys therefore follow the position at click time, while bind() reads keys by
        // the entry's index. The two match only while index equals position.
        switch (holder.getItemViewType()){
            case 0:
                final GraceViewHolder graceHolder = (GraceViewHolder)holder;
                //grace
                graceHolder.checkSet1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        editor = prefs.edit();
                        // Each grace checkbox has its own key suffix: cb1, cb2 and cb4 for sets 1,
                        // 2 and 4. Set 3 has the reps field and button instead of a checkbox.
                        editor.putBoolean("e"+graceHolder.getAdapterPosition()+"cb1", isChecked);
                        editor.commit();
                    }
                });

                graceHolder.checkSet2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        editor = prefs.edit();
                        editor.putBoolean("e"+graceHolder.getAdapterPosition()+"cb2", isChecked);
                        editor.commit();
                    }
                });

                graceHolder.checkSet4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        editor = prefs.edit();
                        editor.putBoolean("e"+graceHolder.getAdapterPosition()+"cb4", isChecked);
                        editor.commit();
                    }
                });

                graceHolder.setButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog = new GraceWeightDownDialog(context);
                        // The calculator is built from dbHelper's current offset at click time,
                        // not from the tm that was given to addGraceEntry.
                        final PlateCalculator plateCalculator = new PlateCalculator(MainActivity.dbHelper.getCurrentOffset());
                        String strReps = graceHolder.repsEdit.getText().toString();
                        // Empty input or a lone "." shows no dialog at all.
                        if(!strReps.isEmpty() && !strReps.equals(".")){
                            int reps = (int) Float.parseFloat(strReps);
                            // The message choice mirrors the confirm branches. 10 or more reps
                            // passes code 2 with this type's grace offset, under 5 passes code 0
                            // and 0, and 5 to 9 passes code 1 with the offset. For example, 7 reps
                            // calls updateMessage(1, offset).
                            if(reps >= 10) {
                                dialog.updateMessage(2, MainActivity.dbHelper.getGraceOffset(graceHolder.type));
                            }else if(reps <5) {
                                if(reps < 5){
                                    Log.e("#######","  "+reps+"<5");
                                    dialog.updateMessage(0, 0);
                                }
                            }else{
                                dialog.updateMessage(1, MainActivity.dbHelper.getGraceOffset(graceHolder.type));
                            }
                            dialog.show();
                            // The confirm listener is set after show(), on the button the dialog
                            // returns.
                            dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The reps are read again on confirmation, so a change made to
                                    // the field while the dialog is open decides the branch.
                                    int reps = (int) Float.parseFloat(graceHolder.repsEdit.getText().toString());
                                    // reps >= 10: 1RM + 2 offsets, 5..9: 1RM + 1 offset, < 5: 90% of 1RM
                                    // The TM is 90% of the new 1RM.
                                    float oneRm;
                                    if(reps >= 10) {
                                        // For example, with a stored 1RM of 100 and a grace offset
                                        // of 2.5, 10 reps give 105, 7 reps give 102.5, and 3 reps
                                        // give percentage(0.9, 100).
                                        oneRm = MainActivity.dbHelper.getOneRm(graceHolder.entry.getType())+(2*MainActivity.dbHelper.getGraceOffset(graceHolder.type));
                                    }else if(reps <5) {
                                        oneRm = plateCalculator.percentage(0.9f, MainActivity.dbHelper.getOneRm(graceHolder.entry.getType()));
                                    }else{
                                        oneRm = MainActivity.dbHelper.getOneRm(graceHolder.entry.getType())+MainActivity.dbHelper.getGraceOffset(graceHolder.type);
                                    }
                                    // The new 1RM and the value ninetyPercent returns for it are
                                    // written together for this exercise type.
                                    MainActivity.dbHelper.updateOneRmTm(graceHolder.entry.getType(),
                                            oneRm,
                                            plateCalculator.ninetyPercent(oneRm)
                                    );
                                    // The refreshed 1RM is read by graceHolder.type, while the
                                    // update above was written by entry.getType(). bind() sets
                                    // both from the same type.
                                    graceHolder.entry.setOneRm(MainActivity.dbHelper.getOneRm(graceHolder.type));
                                    // Only the 1RM label changes. The set weights shown keep the
                                    // values computed in addGraceEntry.
                                    graceHolder.oneRepMaxText.setText(String.valueOf(graceHolder.entry.getOneRm()));
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });

                // The watcher is taken off before it is added, so a recycled holder keeps it once.
                graceHolder.repsEdit.removeTextChangedListener(graceHolder.watcher);
                graceHolder.repsEdit.addTextChangedListener(graceHolder.watcher);
                graceHolder.watcher.setIndex(graceHolder.getAdapterPosition());
                // bind runs with the watcher already attached, so filling repsEdit fires it and
                // saves the same value again, or -1 when the field is cleared.
                graceHolder.bind(entries.get(position));
                break;
            case 1:
                final YadlerViewHolder yadlerHolder = (YadlerViewHolder)holder;
                yadlerHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        editor = prefs.edit();
                        // Yadler checkboxes use the cba suffix, so they do not collide with the
                        // grace cb1, cb2 and cb4 keys under the same number.
                        editor.putBoolean("e"+yadlerHolder.getAdapterPosition()+"cba", isChecked);
                        editor.commit();
                    }
                });
                yadlerHolder.repsEdit.removeTextChangedListener(yadlerHolder.watcher);
                yadlerHolder.repsEdit.addTextChangedListener(yadlerHolder.watcher);
                yadlerHolder.watcher.setIndex(yadlerHolder.getAdapterPosition());
                // As with grace rows, the watcher is attached before bind, so restoring the reps
                // text passes through it.
                yadlerHolder.bind(entries.get(position));
                break;
            default:
                break;
        }
    }
    /**
     * Saves the typed reps for one row under "et" + index + "d" and computes nothing else. Each
     * holder owns one instance, and its index is reset on every bind.
     */
    private class RepsTextWatcher implements TextWatcher {
        private int index;
        public void setIndex(int index){
            this.index = index;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String strRepsEditText = s.toString();
            // Decimal input is truncated, so "9.5" saves 9. Empty input or a lone "." saves -1,
            // which bind treats as no saved value.
            int reps = 0;
            if(!strRepsEditText.isEmpty() && !strRepsEditText.equals(".")) {
                reps = (int) Float.parseFloat(strRepsEditText);
            } else {
                reps = -1;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("et"+index+"d", reps);
            // commit writes synchronously, on every keystroke.
            editor.commit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    /**
     * Holder for type 1000 rows. The same view becomes either a header or a reps line depending on
     * its subText, so bind sets every visibility it touches in both branches.
     */
    public class YadlerViewHolder extends RecyclerView.ViewHolder {
        protected TextView weightText;
        protected TextView repsText;
        protected CheckBox checkBox;
        protected EditText repsEdit;
        public RepsTextWatcher watcher = new RepsTextWatcher();
        protected View itemView;

        public YadlerViewHolder(View itemView) {
            super(itemView);
            repsEdit = (EditText) itemView.findViewById(R.id.workout_list_reps_edit_rec);
            weightText = (TextView) itemView.findViewById(R.id.workout_list_kg_Text_rec);
            repsText = (TextView) itemView.findViewById(R.id.workout_list_reps_text_rec);
            checkBox = (CheckBox) itemView.findViewById(R.id.workout_list_checkbox_rec);
            this.itemView = itemView;
        }

        void bind(ProgramInfo itemInfo) {
            weightText.setText(itemInfo.getText());

            // This compares references, not contents. It only matches when the stored subText
            // is the same String instance as the literal, for example when a caller passed the
            // literal "=======" directly.
            if(itemInfo.getSubText() == "=======") {

                repsEdit.setVisibility(View.GONE);
                repsText.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);

                // Header rows get a larger title, the white rounded background, and all input
                // views hidden.
                weightText.setTextSize(20);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    itemView.setBackground(context.getResources().getDrawable(R.drawable.rounded_white));
                }else {
                    itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_white));
                }

            }else {
                // Restores the size, background and visibilities that a header bind may have
                // changed on a recycled view.
                weightText.setTextSize(15);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    itemView.setBackground(context.getResources().getDrawable(R.drawable.rounded_below));
                }else {
                    itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_below));
                }
                repsText.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                repsText.setText(itemInfo.getSubText());

                // The checkbox is read by the entry's index and defaults to unchecked.
                checkBox.setChecked(prefs.getBoolean("e"+itemInfo.getIndex()+"cba", false));

                repsEdit.setVisibility(View.VISIBLE);
                // -1 is the value the watcher saves for empty input, so it clears the field here.
                int reps=prefs.getInt("et"+itemInfo.getIndex()+"d", -1);
                if (reps!=-1) {
                    repsEdit.setText(""+reps);
                } else {
                    repsEdit.setText(null);
                }
            }
        }
    }

    /**
     * Holder for every type other than 1000. It shows an exercise name and 1RM, weights for four
     * sets, checkboxes for sets 1, 2 and 4, and a reps field with a button for set 3.
     */
    public class GraceViewHolder extends RecyclerView.ViewHolder{
        protected TextView nameText;
        protected TextView oneRepMaxText;
        protected TextView kgText1;
        protected TextView kgText2;
        protected TextView kgText3;
        protected EditText repsEdit;
        protected TextView kgText4;
        protected CheckBox checkSet1, checkSet2,checkSet4;
        protected Button setButton;
        protected LinearLayout set1Layout;
        protected LinearLayout set12Layout;

        /**
         * entry and type are filled by bind and read by the set button listeners when clicked, so
         * they follow whichever entry the holder last showed.
         */
        public ProgramInfo entry;
        public RepsTextWatcher watcher = new RepsTextWatcher();

        int type;

        public GraceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.graceExerciseName);
            oneRepMaxText = (TextView) itemView.findViewById(R.id.graceExercise1RM);
            kgText1 = (TextView) itemView.findViewById(R.id.Grace_workout_list_kg_Text_set1);
            kgText2 = (TextView) itemView.findViewById(R.id.Grace_workout_list_kg_Text_set2);
            kgText3 = (TextView) itemView.findViewById(R.id.Grace_workout_list_kg_Text_set3);
            repsEdit = (EditText) itemView.findViewById(R.id.Grace_workout_list_EditText_set3);
            kgText4 = (TextView) itemView.findViewById(R.id.Grace_workout_list_kg_Text_set4);

            checkSet1 = (CheckBox) itemView.findViewById(R.id.Grace_workout_list_checkbox_set1);
            checkSet2 = (CheckBox) itemView.findViewById(R.id.Grace_workout_list_checkbox_set2);
            checkSet4 = (CheckBox) itemView.findViewById(R.id.Grace_workout_list_checkbox_set4);
            setButton = (Button) itemView.findViewById(R.id.Grace_workout_list_Button_set3);

            set1Layout = (LinearLayout) itemView.findViewById(R.id.set1Grace);
            set12Layout = (LinearLayout) itemView.findViewById(R.id.set12race);
        }
        void bind(ProgramInfo itemInfo) {
            entry = itemInfo;
            type = itemInfo.getType();
            // Type 3 hides the first two set layouts, and any other type shows them again, which a
            // recycled holder needs.
            if(type == 3){
                set1Layout.setVisibility(View.GONE);
                set12Layout.setVisibility(View.GONE);
            }else {
                set1Layout.setVisibility(View.VISIBLE);
                set12Layout.setVisibility(View.VISIBLE);
            }
            nameText.setText(itemInfo.getName());
            oneRepMaxText.setText(String.valueOf(itemInfo.getOneRm()));

            // Sets 1 to 3 all show the 75% weight, and set 4 shows the 82.5% last set weight.
            kgText1.setText(itemInfo.getWeight());
            kgText2.setText(itemInfo.getWeight());
            kgText3.setText(itemInfo.getWeight());
            kgText4.setText(itemInfo.getLastSetWeight());

            // All three checkbox keys use the entry's index, and missing keys default to
            // unchecked.
            checkSet1.setChecked(prefs.getBoolean("e"+itemInfo.getIndex()+"cb1", false));
            checkSet2.setChecked(prefs.getBoolean("e"+itemInfo.getIndex()+"cb2", false));
            checkSet4.setChecked(prefs.getBoolean("e"+itemInfo.getIndex()+"cb4", false));

            // A missing key returns -1, which clears the field instead of showing a number.
            int reps=prefs.getInt("et"+itemInfo.getIndex()+"d", -1);
            if (reps!=-1) {
                repsEdit.setText(""+reps);
            } else {
                repsEdit.setText(null);
            }
        }
    }
}
