/*
 * Builds the main workout screen for one of three programs, chosen by the program value stored in
 * the programoption preferences (0, 1 or 2). onCreateView reads that value and builds the title,
 * cycle and share texts from MainActivity.database. It places that program's list fragment in the
 * top frame and a TimerFragment below it. It wires the program spinner and the back and forward
 * buttons, which change the database position and then rebuild the screen through updateTexts. A
 * visitLog counter in the same preferences moves with these actions and, once large enough,
 * triggers a ReviewDialog; answering it stores reviewMod 1, which stops the counting here.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.util.FragmentSwitcher;

public class WorkoutFragment extends Fragment {
    Fragment currentFragment;
    String shareText, titleText,cycleText;
    SharedPreferences activityPreferences, programPreferences;
    int visitCount = 0;
    /**
     * Static, so they are shared by every instance and readable from other classes. programIndex
     * is reloaded from preferences in each onCreateView, and totalVolume from getYadlerCount,
     * which the back and forward buttons pass to the program 0 rewind and advance.
     */
    public static int programIndex,totalVolume;
    /**
     * 0 while the review prompt is still pending; either dialog button raises it and stores
     * reviewMod 1.
     */
    public static int reviewMode = 0 ;
    /**
     * Loaded in onCreateView, with a default of 1 when the key is absent.
     */
    public static int pyramidVisible = 1;
    private void updateTexts(TextView titleView, TextView cycleView)
    {
        // Each call wipes every key in the avtivity_main preferences, the same file TimerFragment
        // opens, and commit writes this synchronously before the texts are rebuilt.
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.clear();
        editor.commit();
        // Unlike onCreateView, this swaps the top list through FragmentSwitcher and sets shareText
        // to the bare title for programs 0 and 1. For program 2 it writes the views directly and
        // leaves titleText, cycleText and shareText as they were.
        if(programIndex == 0)
        {
            titleText = String.valueOf(MainActivity.database.getCurrentWeek())+"주차 "+MainActivity.database.getExerciseName(MainActivity.database.getCurrentExerciseCode());
            titleView.setText(titleText);
            cycleText = "Cycle " +String.valueOf(MainActivity.database.getYadlerCycle()) + "     TM : " + String.valueOf(MainActivity.database.getTm(MainActivity.database.getCurrentExerciseCode()));
            cycleView.setText(cycleText);
            shareText = titleText;
            currentFragment = new ProgramListFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentSwitcher switcher = new FragmentSwitcher();
            switcher.showWorkStepTopList(fragmentManager,currentFragment);
        }
        if(programIndex == 1)
        {
            titleText = String.valueOf(MainActivity.database.getGraceWeek())+"주차  / "+MainActivity.database.getTrainSetName(MainActivity.database.getGraceTrainSetOrder())+" Set";
            titleView.setText(titleText);
            cycleText = "Cycle : " +String.valueOf(MainActivity.database.getGraceCycle());
            cycleView.setText(cycleText);
            shareText = titleText;
            currentFragment = new PercentListFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentSwitcher switcher = new FragmentSwitcher();
            switcher.showWorkStepTopList(fragmentManager,currentFragment);

        }
        if(programIndex == 2)
        {
            titleView.setText(MainActivity.database.getBulgarianWeek()+" 주차  / "+MainActivity.database.getBulgarianDay()+" 일차");
            cycleView.setText("Cycle : "+MainActivity.database.getBulgarianCycle());
            currentFragment = new BarbellListFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentSwitcher switcher = new FragmentSwitcher();
            switcher.showWorkStepTopList(fragmentManager,currentFragment);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_main_workout,container,false);
       TextView titleView =(TextView) viewGroup.findViewById(R.id.main_c_exercise);
       TextView cycleView =(TextView) viewGroup.findViewById(R.id.TmText);
       // programPreferences is opened in onAttach, which runs before onCreateView, so it is
       // already set here.
       programIndex = programPreferences.getInt("program",0);
        reviewMode = programPreferences.getInt("reviewMod",0);
       // While reviewMode is 0, a zero visitLog becomes 1 only when getTm(1) is above 30, and
       // otherwise is written back as 0; nonzero counts are left alone. The spinner and button
       // handlers here only change nonzero counts, so a count that stays 0 never grows and never
       // triggers the review dialog.
       if(reviewMode == 0)
       {
           visitCount = programPreferences.getInt("visitLog",0);

           if(visitCount ==0)
           {
               if(MainActivity.database.getTm(1)>30)
               {
                   SharedPreferences.Editor editor = programPreferences.edit();
                   editor.putInt("visitLog",1);
                   editor.commit();
               }
               else
               {
                   SharedPreferences.Editor editor = programPreferences.edit();
                   editor.putInt("visitLog",0);
                   editor.commit();
               }
           }

       }
        pyramidVisible = programPreferences.getInt("yadler831pyramidvisible",1);

       totalVolume = MainActivity.database.getYadlerCount();
       Log.e("########", totalVolume + "     total");
        //텍스트 초기화
        //텍스트와 프라그먼트 설정.
       if(programIndex ==0)
       {
           titleText = String.valueOf(MainActivity.database.getCurrentWeek())+"주차 "+MainActivity.database.getExerciseName(MainActivity.database.getCurrentExerciseCode());
           titleView.setText(titleText);
           cycleText = "Cycle " +String.valueOf(MainActivity.database.getYadlerCycle()) + "     TM : " + String.valueOf(MainActivity.database.getTm(MainActivity.database.getCurrentExerciseCode()));
           cycleView.setText(cycleText);
           shareText = "야들러 " +titleText+"\nCycle "+MainActivity.database.getYadlerCycle();
           currentFragment = new ProgramListFragment();
           getChildFragmentManager().beginTransaction().add(R.id.workStepFrameTopList, currentFragment).commit();
       }
       if(programIndex == 1)
       {
           titleText = String.valueOf(MainActivity.database.getGraceWeek())+"주차  / "+MainActivity.database.getTrainSetName(MainActivity.database.getGraceTrainSetOrder())+" Set";
           titleView.setText(titleText);
           cycleText = "Cycle : " +String.valueOf(MainActivity.database.getGraceCycle());
           cycleView.setText(cycleText);
           shareText = "야레이스컬 " +titleText+"\n"+cycleText;
           currentFragment = new PercentListFragment();
           getChildFragmentManager().beginTransaction().add(R.id.workStepFrameTopList,currentFragment).commit();

       }
       if(programIndex == 2)
       {
           titleText = String.valueOf(MainActivity.database.getBulgarianWeek()+" 주차  / "+MainActivity.database.getBulgarianDay())+" 일차";
           titleView.setText(titleText);
           cycleText = "Cycle : "+MainActivity.database.getBulgarianCycle();
           cycleView.setText(cycleText);
           shareText = "야가리안 "+titleText+"\n"+cycleText;
           currentFragment = new BarbellListFragment();
           getChildFragmentManager().beginTransaction().add(R.id.workStepFrameTopList,currentFragment).commit();
       }
       // The timer goes into its own container through FragmentSwitcher.showWorkStep, after the
       // top list is added.
       currentFragment = new TimerFragment();
       FragmentManager fragmentManager = getChildFragmentManager();
       FragmentSwitcher switcher = new FragmentSwitcher();
       switcher.showWorkStep(fragmentManager,currentFragment);

       Spinner spinner = (Spinner) viewGroup.findViewById(R.id.currentProgram);
       // The restored index is set before the listener, so a selection callback for it finds
       // programIndex equal to index and writes nothing.
       spinner.setSelection(programIndex);
       spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // Switching to another program while counting takes 10 off a positive count and
                // resets a negative one to 1. A count of 14 becomes 4, a count of 5 becomes -5,
                // and the next switch turns that -5 into 1.
                if(reviewMode == 0 && programIndex != index)
                {
                    visitCount = programPreferences.getInt("visitLog",0);
                    if(visitCount != 0)
                    {
                        if(visitCount>=0)
                        {
                            SharedPreferences.Editor editor = programPreferences.edit();
                            editor.putInt("visitLog",visitCount-10);
                            editor.commit();
                        }
                        else {
                            SharedPreferences.Editor editor = programPreferences.edit();
                            editor.putInt("visitLog",1);
                            editor.commit();
                        }
                    }
                }
               // The new index is committed, read back into the static field, and only then used
               // by updateTexts to rebuild the texts and top list.
               if(programIndex != index)
               {
                   SharedPreferences.Editor editor = programPreferences.edit();
                   editor.putInt("program",index);
                   editor.commit();
                   programIndex = programPreferences.getInt("program",0);
                   updateTexts(titleView,cycleView);
               }
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });
        Button backDayButton = (Button) viewGroup.findViewById(R.id.back_workout_of_Day);
        Button forwardDayButton = (Button) viewGroup.findViewById(R.id.finish_workout_of_Day);
        Button saveDayButton = (Button) viewGroup.findViewById(R.id.Save_workout_of_Day);
       saveDayButton.setVisibility(View.GONE);
       backDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping back while counting takes 1 off a positive count (3 becomes 2) and
                // resets a negative count to 1; zero is left unchanged.
                if(reviewMode == 0)
                {
                    visitCount = programPreferences.getInt("visitLog",0);
                    if(visitCount != 0)
                    {
                        if(visitCount >=0)
                        {
                            SharedPreferences.Editor editor = programPreferences.edit();
                            editor.putInt("visitLog",visitCount-1);
                            editor.commit();
                        }
                        else{
                            SharedPreferences.Editor editor = programPreferences.edit();
                            editor.putInt("visitLog",1);
                            editor.commit();
                        }

                    }

                }

                // Any index other than 0 or 1 rewinds the third program; only program 0 takes
                // totalVolume.
                if(programIndex ==0)
                {
                    MainActivity.database.rewindYadler(totalVolume);
                }
                else if(programIndex == 1)
                {
                    MainActivity.database.rewindGrace();
                }
                else
                {
                    MainActivity.database.rewindBulgarian();
                }
                updateTexts(titleView,cycleView);
            }
        });
        forwardDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping forward adds 2 to a nonzero count, but the check below uses the value
                // read before adding. A stored 19 becomes 21 without a dialog, and the next
                // forward tap reads 21 and shows it. Starting from 1, that happens on the eleventh
                // forward tap.
                if(reviewMode == 0)
                {
                    visitCount = programPreferences.getInt("visitLog",0);
                    if(visitCount != 0)
                    {
                        SharedPreferences.Editor editor = programPreferences.edit();
                        editor.putInt("visitLog",visitCount+2);
                        editor.commit();
                    }
                    if(visitCount >= 20)
                    {
                        // The buttons exist only after show() runs onCreate, so their listeners
                        // are attached afterwards. Either answer raises the static reviewMode and
                        // stores reviewMod 1, so later count updates are skipped. The positive
                        // answer also launches an ACTION_VIEW intent for a market details URI.
                        final ReviewDialog dialog = new ReviewDialog(getActivity());
                        dialog.show();
                        Button possitive = dialog.getPositiveButton();
                        Button negative = dialog.getNegativeButton();
                        possitive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.trainingapp"));
                                startActivity(marketLaunch);
                                reviewMode++;
                                SharedPreferences.Editor editor = programPreferences.edit();
                                editor.putInt("reviewMod",1);
                                editor.commit();
                                dialog.dismiss();
                            }
                        });
                        negative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reviewMode++;
                                SharedPreferences.Editor editor = programPreferences.edit();
                                editor.putInt("reviewMod",1);
                                editor.commit();
                                dialog.dismiss();
                            }
                        });
                    }

                }
                // The dialog does not block, so the day advances and the texts refresh on the same
                // tap whether or not it has been answered.
                if(programIndex ==0)
                {
                    MainActivity.database.advanceYadler(totalVolume);
                }
                else if(programIndex == 1)
                {
                    MainActivity.database.advanceGrace();
                }
                else
                {
                    MainActivity.database.advanceBulgarian();
                }
                updateTexts(titleView,cycleView);
            }
        });
        return  viewGroup;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both preference files are opened here so they are ready before onCreateView reads them.
        activityPreferences = context.getSharedPreferences("avtivity_main",Context.MODE_PRIVATE);
        programPreferences = context.getSharedPreferences("programoption",Context.MODE_PRIVATE);

    }

}
