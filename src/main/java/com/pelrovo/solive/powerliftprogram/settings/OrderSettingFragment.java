/*
 * A settings screen for up to five exercise slots: spinners choose each slot's exercise,
 * checkboxes switch slots 2 to 5 on or off, and radio groups store a per-slot option; every change
 * is written to dbHelper at once. The static totalVolume from WorkoutFragment holds the number of
 * active slots. It drives restoring the controls and building the list, and is read again from
 * getYadlerCount after each checkbox change. Below the controls, a RecyclerView lists each
 * distinct exercise code used by the active slots and is rebuilt with a fresh IncreaseAdapter
 * after every change.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.IncreaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

import static com.pelrovo.solive.powerliftprogram.MainActivity.dbHelper;
import static com.pelrovo.solive.powerliftprogram.MainActivity.spinnerAdapter;
import static com.pelrovo.solive.powerliftprogram.settings.WorkoutFragment.totalVolume;

public class OrderSettingFragment extends android.support.v4.app.Fragment {

    ViewGroup rootView;
    RecyclerView recyclerView;
    IncreaseAdapter adapter;
    SharedPreferences preferences;

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);

        preferences = activity.getSharedPreferences("programoption", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_yadler_order_increasement, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.setting_offset_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // checkBoxes[i] controls slot i + 2; slot 1 has no checkbox and is never removed here.
        final CheckBox[] checkBoxes = {(CheckBox) rootView.findViewById(R.id.order2Check),
                (CheckBox) rootView.findViewById(R.id.order3Check),
                (CheckBox) rootView.findViewById(R.id.order4Check),
                (CheckBox) rootView.findViewById(R.id.order5Check)};

        // spinners[i] belongs to slot i + 1; all share spinnerAdapter, and spinner position p
        // stands for exercise code p + 1.
        final Spinner[] spinners = {(Spinner) rootView.findViewById(R.id.exerciseOrder1Spinner),
                (Spinner) rootView.findViewById(R.id.exerciseOrder2Spinner),
                (Spinner) rootView.findViewById(R.id.exerciseOrder3Spinner),
                (Spinner) rootView.findViewById(R.id.exerciseOrder4Spinner),
                (Spinner) rootView.findViewById(R.id.exerciseOrder5Spinner)};
        for (int i = 0; i < spinners.length; i++) {
            spinners[i].setAdapter(spinnerAdapter);
        }

        final RadioGroup[] radioGroups = {(RadioGroup) rootView.findViewById(R.id.order1Radio),
                (RadioGroup) rootView.findViewById(R.id.order2Radio),
                (RadioGroup) rootView.findViewById(R.id.order3Radio),
                (RadioGroup) rootView.findViewById(R.id.order4Radio),
                (RadioGroup) rootView.findViewById(R.id.order5Radio)};

        // In each radio listener the YES button writes option 0 and any other button writes option
        // 1, for slot numbers 1 to 5. These listeners are attached before restoreSelections, so
        // its check calls fire them and write the restored option back; slots beyond totalVolume
        // get option 1.
        radioGroups[0].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.order1RadioYES) {
                    dbHelper.updateYadlerOption(0, 1);
                } else {
                    dbHelper.updateYadlerOption(1, 1);
                }
            }
        });
        radioGroups[1].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.order2RadioYES) {
                    dbHelper.updateYadlerOption(0, 2);
                } else {
                    dbHelper.updateYadlerOption(1, 2);
                }
            }
        });
        radioGroups[2].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.order3RadioYES) {
                    dbHelper.updateYadlerOption(0, 3);
                } else {
                    dbHelper.updateYadlerOption(1, 3);
                }
            }
        });
        radioGroups[3].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.order4RadioYES) {
                    dbHelper.updateYadlerOption(0, 4);
                } else {
                    dbHelper.updateYadlerOption(1, 4);
                }
            }
        });
        radioGroups[4].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.order5RadioYES) {
                    dbHelper.updateYadlerOption(0, 5);
                } else {
                    dbHelper.updateYadlerOption(1, 5);
                }
            }
        });

        // Runs before the checkbox and spinner listeners are attached, so its setChecked calls do
        // not insert or delete orders.
        restoreSelections(spinners, checkBoxes, radioGroups);

        for (int i = 0; i < checkBoxes.length; i++) {
            final int index = i;
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking box index clears it and every later box and deletes slots index +
                    // 2 through 5; for example, unchecking box 1 deletes slots 3, 4 and 5. A later
                    // box that was still checked re-enters this listener when it is cleared.
                    if(!isChecked) {
                        for (int j = index; j < checkBoxes.length; j++) {
                            checkBoxes[j].setChecked(false);
                            dbHelper.deleteYadlerOrder(j + 2);
                        }
                        // totalVolume is re-read from the database so that the list and later
                        // restores see the new slot count.
                        totalVolume = dbHelper.getYadlerCount();
                        Log.e("#######", "c      " + totalVolume);
                    } else {
                        // Checking box index also checks every earlier box and inserts slots 2
                        // through index + 2, each with the code from spinner j + 1 (position + 1).
                        // For example, checking box 2 inserts slots 2, 3 and 4. Earlier boxes that
                        // were unchecked re-enter this listener.
                        for (int j = 0; j <= index; j++) {
                            checkBoxes[j].setChecked(true);
                            dbHelper.insertYadlerOrder(j + 2, spinners[j + 1].getSelectedItemPosition() + 1);
                        }
                        totalVolume = dbHelper.getYadlerCount();
                        Log.e("#######", "c      " + totalVolume);
                    }

                    // After every checkbox change the current exercise is reset to 1 and the list
                    // is rebuilt.
                    dbHelper.setCurrentExercise(1);
                    reloadList();
                }
            });
        }

        for (int i = 0; i < spinners.length; i++) {
            final int index = i;
            spinners[i].setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Writes code position + 1 to slot index + 1; this happens for any spinner,
                    // including one whose slot is not active.
                    dbHelper.updateYadlerExercise(position + 1, index + 1);
                    reloadList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {    }
            });
        }

        reloadList();
        return rootView;
    }

    public void reloadList() {
        adapter = null;
        adapter = new IncreaseAdapter();
        recyclerView.setAdapter(adapter);
        // Mode 0 is set before populateAdapter adds any items.
        adapter.setMode(0);
        populateAdapter();
        adapter.notifyDataSetChanged();
    }

    public void populateAdapter() {
        //array <- db;
        ArrayList<Integer> exCode = new ArrayList<>();
        // Collects the code of slots 1..totalVolume without duplicates; when totalVolume is 0 the
        // list stays empty.
        for (int i = 1; i <= totalVolume; i++) {
            int code = dbHelper.getYadlerExerciseCode(i);
            if(!exCode.contains(code))
                exCode.add(code) ;
        }
        // The sort orders rows by exercise code, not by slot; for example, slot codes 3, 1, 3 give
        // rows for 1 and 3.
        Collections.sort(exCode);

        for (int k = 0; k < exCode.size(); k++)
            adapter.addItem(dbHelper.getExerciseName(exCode.get(k)), exCode.get(k));
    }

    private void restoreSelections(Spinner[] spinners, CheckBox[] checkBoxes, RadioGroup[] radioGroups) {
        // Selection code - 1 reverses the position + 1 mapping used when saving. Only the first
        // totalVolume spinners are restored, so totalVolume must not exceed 5.
        for (int i = 0; i < totalVolume; i++) {
            Log.e("#######", i + "    spi");
            spinners[i].setSelection(dbHelper.getYadlerExerciseCode(i + 1) - 1);
        }

        for (int i = 0; i < 4; i++) {
            // Box i is checked only when slot i + 2 is within totalVolume; with totalVolume 3,
            // boxes 0 and 1 are checked and boxes 2 and 3 are not.
            if(i + 1 < totalVolume)
                checkBoxes[i].setChecked(true);
            else
                checkBoxes[i].setChecked(false);
        }

        // YES is shown only when the slot is active and its stored option is 0; inactive slots
        // always show No.
        if(totalVolume >= 1 && dbHelper.getYadlerOption(1) == 0) radioGroups[0].check(R.id.order1RadioYES); else radioGroups[0].check(R.id.order1RadioNo);
        if(totalVolume >= 2 && dbHelper.getYadlerOption(2) == 0) radioGroups[1].check(R.id.order2RadioYES); else radioGroups[1].check(R.id.order2RadioNo);
        if(totalVolume >= 3 && dbHelper.getYadlerOption(3) == 0) radioGroups[2].check(R.id.order3RadioYES); else radioGroups[2].check(R.id.order3RadioNo);
        if(totalVolume >= 4 && dbHelper.getYadlerOption(4) == 0) radioGroups[3].check(R.id.order4RadioYES); else radioGroups[3].check(R.id.order4RadioNo);
        if(totalVolume >= 5 && dbHelper.getYadlerOption(5) == 0) radioGroups[4].check(R.id.order5RadioYES); else radioGroups[4].check(R.id.order5RadioNo);

    }

}
