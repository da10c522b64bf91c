/*
 * Settings screen where the stored Yadler day, week and cycle, the Grace train set, week and
 * cycle, and a stored offset can be viewed and overwritten through MainActivity.dbHelper.
 * onCreateView fills the read-only labels from storage and presets the day radio group and both
 * spinners to the stored values. It then wires three buttons: one saves the Yadler values, one
 * saves the Grace values and one saves the offset. The spinner listeners only record the picked
 * value in selectedWeek or selectedTrainSet, and nothing reaches storage until a button is
 * pressed. After each save, the matching labels are re-read from storage rather than copied from
 * the inputs.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;

public class DayOffsetFragment extends Fragment{
    ViewGroup rootView;
    RadioGroup dayRadioGroup;
    /**
     * Yadler week picked in the week spinner, 1-based; the Yadler set button writes it to storage.
     */
    int selectedWeek=1;
    /**
     * Grace train set order picked in the Grace spinner, 1-based; the Grace set button writes it
     * to storage.
     */
    int selectedTrainSet=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_day_offset_, container, false);
        final TextView currentWeekValue=(TextView)rootView.findViewById(R.id.Yadler_current_week_value);
        final TextView todayExerciseValue=(TextView)rootView.findViewById(R.id.Yadler_today_exercise_value);
        final TextView currentCycle = (TextView)rootView.findViewById(R.id.Yadler_current_Cycle_value);
        final EditText currentCycleInput= (EditText)rootView.findViewById(R.id.yadler_cycle_edit);
        final TextView graceCurrentWeekValue=(TextView)rootView.findViewById(R.id.Grace_current_week_value);
        final TextView graceTodaySetValue=(TextView)rootView.findViewById(R.id.Grace_today_set_value);
        final TextView graceCurrentCycle=(TextView)rootView.findViewById(R.id.Grace_today_cycle_value);
        final TextView currentOffsetValue=(TextView)rootView.findViewById(R.id.current_offset_value);
        
        Button c_info_set_button=(Button)rootView.findViewById(R.id.c_info_set_button);
        Button grace_c_info_set_button=(Button)rootView.findViewById(R.id.Grace_c_info_set_button);
        final EditText graceWeekEdit= (EditText)rootView.findViewById(R.id.grace_week_edit);
        final EditText graceCycleEdit= (EditText)rootView.findViewById(R.id.grace_cyle_edit);
        final EditText currentOffsetInput= (EditText)rootView.findViewById(R.id.set_offset_input);
        
        // Shows the name looked up from the stored current exercise code, not the day number
        // itself.
        todayExerciseValue.setText(MainActivity.dbHelper.getExerciseName(MainActivity.dbHelper.getCurrentExerciseCode()));
        currentWeekValue.setText(String.valueOf(MainActivity.dbHelper.getCurrentWeek()));
        currentCycle.setText(String.valueOf(MainActivity.dbHelper.getYadlerCycle()));
        
        // Seeding both selections from storage means pressing a set button without touching a
        // spinner writes the stored value back unchanged.
        selectedWeek=MainActivity.dbHelper.getCurrentWeek();
        selectedTrainSet=MainActivity.dbHelper.getGraceTrainSetOrder();
        graceTodaySetValue.setText(MainActivity.dbHelper.getTrainSetName(MainActivity.dbHelper.getGraceTrainSetOrder()));
        graceCurrentWeekValue.setText(String.valueOf(MainActivity.dbHelper.getGraceWeek()));
        graceCurrentCycle.setText(String.valueOf(MainActivity.dbHelper.getGraceCycle()));
        
        currentOffsetValue.setText(String.valueOf(MainActivity.dbHelper.getCurrentOffset()));
        
        
        dayRadioGroup=(RadioGroup)rootView.findViewById(R.id.radio_group_for_set_day);
        // Stored orders 1 to 5 map to the five day buttons; any other value leaves the group with
        // nothing checked.
        switch (MainActivity.dbHelper.getCurrentExerciseOrder()){
	        case 1:
	            dayRadioGroup.check(R.id.set_exercise__day1_yadler);
	            break;
	        case 2:
	            dayRadioGroup.check(R.id.set_exercise_day2_yadler);
	            break;
	        case 3:
	            dayRadioGroup.check(R.id.set_exercise_day3_yadler);
	            break;
	        case 4:
	            dayRadioGroup.check(R.id.set_exercise_day4_yadler);
	            break;
	        case 5:
	            dayRadioGroup.check(R.id.set_exercise_day5_yadler);
	            break;
        }
        
        
        Spinner graceSpinner = (Spinner) rootView.findViewById(R.id.grace_spinner_set);
        // Spinner positions start at 0 while stored orders start at 1, so stored order 3 selects
        // position 2.
        graceSpinner.setSelection(MainActivity.dbHelper.getGraceTrainSetOrder()-1);
        graceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the position back to a 1-based order; position 0 becomes order 1.
                selectedTrainSet = position + 1;
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            
            }
        });
        Spinner weekSpinner = (Spinner) rootView.findViewById(R.id.spinner_week);
        weekSpinner.setSelection(MainActivity.dbHelper.getCurrentWeek()-1);
        weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWeek = position + 1;
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            
            }
        });
        
        grace_c_info_set_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank field leaves that stored value as it is.
                String grace_week=graceWeekEdit.getText().toString();
                String grace_Cycle=graceCycleEdit.getText().toString();
                
                // Float.parseFloat throws NumberFormatException on a lone ".", so that text is
                // skipped like an empty field.
                if(!grace_week.isEmpty()&&!grace_week.equals(".")){
                    // Parsing as float and casting truncates toward zero, so "4.9" stores week 4.
                    int change_week = (int)Float.parseFloat(grace_week);
                    MainActivity.dbHelper.setGraceWeek(change_week);
                }
                if(!grace_Cycle.isEmpty()&&!grace_Cycle.equals(".")){
                    int change_Cycle = (int)Float.parseFloat(grace_Cycle);

                    MainActivity.dbHelper.setGraceCycle(change_Cycle);
                }

                
                // The train set is written on every press, even when both text fields are blank.
                MainActivity.dbHelper.setGraceTrainSetOrder(selectedTrainSet);
                graceTodaySetValue.setText(MainActivity.dbHelper.getTrainSetName(MainActivity.dbHelper.getGraceTrainSetOrder()));
                graceCurrentWeekValue.setText(String.valueOf(MainActivity.dbHelper.getGraceWeek()));
                graceCurrentCycle.setText(String.valueOf(MainActivity.dbHelper.getGraceCycle()));
                
            }
        });
        c_info_set_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at 1 because the day-1 button has no case in the switch below.
                int order =1;
                RadioButton selectedDay=(RadioButton)rootView.findViewById(dayRadioGroup.getCheckedRadioButtonId());
                switch(selectedDay.getId()){
                    case R.id.set_exercise_day2_yadler:
                        order=2;
                        break;
                    case R.id.set_exercise_day3_yadler:
                        order=3;
                        break;
                    case R.id.set_exercise_day4_yadler:
                        order=4;
                        break;
                    case R.id.set_exercise_day5_yadler:
                        order=5;
                        break;
                }
                // With totalVolume 3 and the day-4 button checked, order 4 is greater than 3, so
                // the stored day is kept and the radio check is moved back to it.
                if(order>WorkoutFragment.totalVolume){
                    // revert to the previously stored day
                    selectedDay.setChecked(false);
                    switch (MainActivity.dbHelper.getCurrentExerciseOrder()){
                        case 1:
                            dayRadioGroup.check(R.id.set_exercise__day1_yadler);
                            break;
                        case 2:
                            dayRadioGroup.check(R.id.set_exercise_day2_yadler);
                            break;
                        case 3:
                            dayRadioGroup.check(R.id.set_exercise_day3_yadler);
                            break;
                        case 4:
                            dayRadioGroup.check(R.id.set_exercise_day4_yadler);
                            break;
                        case 5:
                            dayRadioGroup.check(R.id.set_exercise_day5_yadler);
                            break;
                    }
                    // Long toast telling the user the chosen day is above the weekly workout
                    // count; the stored day stays as it was.
                    Toast.makeText(getContext(), "현재 세팅된 주당 운동횟수보다 높습니다.", Toast.LENGTH_LONG).show();
                }

                else{
                    // The new day is stored only when it is within totalVolume.
                    MainActivity.dbHelper.setCurrentExercise(order);
                }
                // The cycle and week below are saved even when the day was rejected above.
                String yadler_Cycle=currentCycleInput.getText().toString();
                if(!yadler_Cycle.isEmpty()&&!yadler_Cycle.equals(".")){
                    int change_Cycle = (int)Float.parseFloat(yadler_Cycle);
                    MainActivity.dbHelper.setYadlerCycle(change_Cycle);
                }
                // Written on every press; if the spinner was not touched, this is the stored week
                // seeded at startup.
                MainActivity.dbHelper.setCurrentWeek(selectedWeek);
                
                
                // Re-reading storage shows the effect of the saves, including a rejected day that
                // stayed unchanged.
                todayExerciseValue.setText(MainActivity.dbHelper.getExerciseName(MainActivity.dbHelper.getCurrentExerciseCode()));
                currentWeekValue.setText(String.valueOf(MainActivity.dbHelper.getCurrentWeek()));
                currentCycle.setText(String.valueOf(MainActivity.dbHelper.getYadlerCycle()));
            }
        });
        
        Button set_offset_button=(Button)rootView.findViewById(R.id.set_offset_button);
        set_offset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String current_Offset=currentOffsetInput.getText().toString();
                if(!current_Offset.isEmpty()&&!current_Offset.equals(".")){
                    // Unlike the week and cycle fields, the offset keeps its fraction, so "2.5" is
                    // stored as 2.5.
                    float offset = Float.parseFloat(current_Offset);
                    
                    MainActivity.dbHelper.updateCurrentOffset(offset);
                    // The label shows the value read back from storage, not the typed text.
                    currentOffsetValue.setText(String.valueOf(MainActivity.dbHelper.getCurrentOffset()));
                }
            }
        });
        
        
        return rootView;
    }
    
}
