/*
 * Shows seven yes/no radio groups that switch optional back-off set types on or off. Six of them
 * read and write a flag through MainActivity.dbHelper.getSetVisible and setSetVisible, using fixed
 * ids 4 through 9 in the order the groups are filled. The seventh stays outside the database: its
 * state lives in the static WorkoutFragment.pyramidVisible and is saved to the SharedPreferences
 * opened in onAttach. Each group is checked from its stored value first and only then given a
 * listener, so restoring the screen writes nothing back.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;

public class BackoffSettingFragment extends Fragment {

    /**
     * Assigned in onAttach, which runs before onCreateView, so it is ready by the time the pyramid
     * listener can fire.
     */
    SharedPreferences prefs;
    /**
     * Taken fresh from prefs on every pyramid change and not reused across changes.
     */
    SharedPreferences.Editor editor;
    ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_yadler_backoff, container, false);
        // For indexes 0 to 5, index i maps to dbHelper id i+4, so index 3 uses id 7. Index 6 has
        // no dbHelper id.
        RadioGroup[] radioButtonsGroup = new RadioGroup[7];

        radioButtonsGroup[0] = (RadioGroup) rootView.findViewById(R.id.backoffJockerRadio);
        radioButtonsGroup[1] = (RadioGroup) rootView.findViewById(R.id.backoffFSLRadio);
        radioButtonsGroup[2] = (RadioGroup) rootView.findViewById(R.id.backoffSSLRadio);
        radioButtonsGroup[3] = (RadioGroup) rootView.findViewById(R.id.backoffBBBRadio);
        radioButtonsGroup[4] = (RadioGroup) rootView.findViewById(R.id.backoffUPRadio);
        radioButtonsGroup[5] = (RadioGroup) rootView.findViewById(R.id.backoffDAORadio);
        radioButtonsGroup[6] = (RadioGroup) rootView.findViewById(R.id.backoffPyramidRadio);

        // Only a stored 1 checks YES. A 0, or any other value, checks No.
        int jocker_visble = MainActivity.dbHelper.getSetVisible(4);
        if(jocker_visble == 1) {
            radioButtonsGroup[0].check(R.id.backoffJockerRadioYES);
        }else{
            radioButtonsGroup[0].check(R.id.backoffJockerRadioNo);
        }
        // Registered after check() above. If it were registered first, the initial check would
        // call setSetVisible with the value just read.
        radioButtonsGroup[0].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked id other than YES, including the No button, stores 0.
                if(checkedId == R.id.backoffJockerRadioYES){
                    MainActivity.dbHelper.setSetVisible(4, 1);
                }
                else{
                    MainActivity.dbHelper.setSetVisible(4, 0);
                }
            }
        });

        // Same pattern as the first group, using id 5. Each group needs its own id, or two
        // switches would share one flag.
        int fsl_visble = MainActivity.dbHelper.getSetVisible(5);
        if(fsl_visble == 1) {
            radioButtonsGroup[1].check(R.id.backoffFSLRadioYES);
        }else{
            radioButtonsGroup[1].check(R.id.backoffFSLRadioNo);
        }
        radioButtonsGroup[1].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.backoffFSLRadioYES){
                    MainActivity.dbHelper.setSetVisible(5, 1);
                }
                else{
                    MainActivity.dbHelper.setSetVisible(5, 0);
                }
            }
        });

        int ssl_visble = MainActivity.dbHelper.getSetVisible(6);
        if(ssl_visble == 1) {
            radioButtonsGroup[2].check(R.id.backoffSSLRadioYES);
        }else{
            radioButtonsGroup[2].check(R.id.backoffSSLRadioNo);
        }
        radioButtonsGroup[2].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.backoffSSLRadioYES){
                    MainActivity.dbHelper.setSetVisible(6, 1);
                }
                else{
                    MainActivity.dbHelper.setSetVisible(6, 0);
                }
            }
        });

        int bbb_visble = MainActivity.dbHelper.getSetVisible(7);
        if(bbb_visble == 1) {
            radioButtonsGroup[3].check(R.id.backoffBBBRadioYES);
        }else{
            radioButtonsGroup[3].check(R.id.backoffBBBRadioNo);
        }
        radioButtonsGroup[3].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.backoffBBBRadioYES){
                    MainActivity.dbHelper.setSetVisible(7, 1);
                }
                else{
                    MainActivity.dbHelper.setSetVisible(7, 0);
                }
            }
        });

        int up_visble = MainActivity.dbHelper.getSetVisible(8);
        if(up_visble == 1) {
            radioButtonsGroup[4].check(R.id.backoffUPRadioYES);
        }else{
            radioButtonsGroup[4].check(R.id.backoffUPRadioNo);
        }
        radioButtonsGroup[4].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.backoffUPRadioYES){
                    MainActivity.dbHelper.setSetVisible(8, 1);
                }
                else{
                    MainActivity.dbHelper.setSetVisible(8, 0);
                }
            }
        });

        // Id 9 is the last flag kept in the database; the remaining group uses preferences
        // instead.
        int dao_visble = MainActivity.dbHelper.getSetVisible(9);
        if(dao_visble == 1) {
            radioButtonsGroup[5].check(R.id.backoffDAORadioYES);
        }else{
            radioButtonsGroup[5].check(R.id.backoffDAORadioNo);
        }
        radioButtonsGroup[5].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.backoffDAORadioYES){
                    MainActivity.dbHelper.setSetVisible(9, 1);
                }
                else{
                    MainActivity.dbHelper.setSetVisible(9, 0);
                }
            }
        });

        // Read from the static field rather than from prefs, so the check shows whatever value
        // WorkoutFragment.pyramidVisible holds right now.
        int pyramid_visble = WorkoutFragment.pyramidVisible;
        if(pyramid_visble == 1) {
            radioButtonsGroup[6].check(R.id.backoffPyramidRadioYES);
        }else{
            radioButtonsGroup[6].check(R.id.backoffPyramidRadioNo);
        }
        radioButtonsGroup[6].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Relies on the prefs assigned in onAttach.
                editor = prefs.edit();

                if(checkedId == R.id.backoffPyramidRadioYES){
                    editor.putInt("yadler831pyramidvisible", 1);
                    // The static field and the stored preference are updated together, so the
                    // field read when this screen is rebuilt matches the saved value.
                    WorkoutFragment.pyramidVisible = 1;
                }else{
                    editor.putInt("yadler831pyramidvisible", 0);
                    WorkoutFragment.pyramidVisible = 0;

                }
                // commit() writes synchronously and returns only after the preference is stored,
                // unlike apply().
                editor.commit();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context c) {
        // The superclass call comes first, as Fragment requires, before the Context is used to
        // open preferences.
        super.onAttach(c);

        // The "programoption" file must match the name used wherever the pyramid flag is read back.
        prefs = c.getSharedPreferences("programoption", Context.MODE_PRIVATE);
    }
}
