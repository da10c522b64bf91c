/*
 * Runs a rest timer: a Chronometer toggled by one button, plus three preset buttons that queue a
 * one-time WorkManager job for 90, 180 or 300 seconds and restart the Chronometer from zero. The
 * running flag is the state that startTimer, stopTimer and the toggle button share, so each of
 * them acts only when the state actually changes. While the database alarm setting is 0, each
 * preset tap first shows an AlarmDialog, and the job is queued only when its positive button is
 * tapped.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pelrovo.solive.powerliftprogram.AlarmLib.WorkerEx;
import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;

public class TimerFragment extends Fragment {

    int fragmentParam;
    SharedPreferences preferences;
    OneTimeWorkRequest workRequest;
    AlarmDialog confirmDialog;
    private Button setFiveButton, setThreeButton, setOneThirtyButton, startPauseButton;
    private Chronometer timerView;
    private boolean running;
    private void startTimer() {
        if(!running)
        {
            startPauseButton.setText("훈련 시작");
            // Resetting the base to the current elapsed time makes the display count up from zero
            // on every start.
            timerView.setBase(SystemClock.elapsedRealtime());
            timerView.start();
            running = true;
        }

    }

    // stop the Chronometer
    private void stopTimer() {
        if(running)
        {
            startPauseButton.setText("휴식하기");
            timerView.setBase(SystemClock.elapsedRealtime());
            timerView.stop();
            running = false;
        }
    }
    private void scheduleWork(int delayTime)
    {
        // The worker receives one second less than the preset under the key task_desc, so the
        // 90-second button passes 89.
        int delaySeconds = delayTime-1;
        Data data = new Data.Builder()
                .putInt("task_desc", delaySeconds)
                .build();

        workRequest = new OneTimeWorkRequest.Builder(WorkerEx.class)

                // 데이터를 넘깁니다.
                .setInputData(data)

                // 일회성으로 요청을 생성합니다.
                .build();

        // system에 WorkRequest요청을 전송-등록 합니다.
        WorkManager.getInstance().enqueue(workRequest);
        // Stopping before starting restarts the count from zero even when it is already running.
        // When the timer is stopped, stopTimer does nothing and startTimer simply starts it.
        stopTimer();
        startTimer();
        Toast.makeText(getContext(),"알람이 실행되었습니다.",Toast.LENGTH_LONG).show();
    }
    private void scheduleWithConfirm(final int delayTime)
    {
        // A nonzero setting queues the job at once. Otherwise the dialog is shown first, since its
        // positive button is only found in onCreate. The listener is set anew on each tap so it
        // uses the latest preset. The setting is toggled only when the checkbox is ticked, so with
        // it unticked the next tap shows the dialog again.
        if(MainActivity.database.getAlarmSetting() != 0)
        {
            scheduleWork(delayTime);
        }
        else
        {
            confirmDialog.show();
            Button alarmDialogYes = confirmDialog.getPositiveButton();
            alarmDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(confirmDialog.getAlarmCheckBox().isChecked())
                    {
                        MainActivity.database.toggleAlarmSetting();
                    }
                    confirmDialog.dismiss();
                    scheduleWork(delayTime);
                }
            });
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays 0 when the fragment was created without arguments.
        fragmentParam = 0;
        if(getArguments() != null)
        {
            fragmentParam = getArguments().getInt("param1");
        }
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_main_timer,container,false);
        timerView = (Chronometer) viewGroup.findViewById(R.id.tv_timer);
        timerView.setBase(SystemClock.elapsedRealtime());
        startPauseButton = (Button)viewGroup.findViewById(R.id.timerStartPause);
        startPauseButton.setText("휴식하기");
        setFiveButton = (Button) viewGroup.findViewById(R.id.timerFragmentSetFiveAlarmButton);
        setThreeButton = (Button) viewGroup.findViewById(R.id.timerFragmentSetThreeAlarmButton);
        setOneThirtyButton = (Button) viewGroup.findViewById(R.id.timerFragmentSetOneThirtyAlarmButton);
        // One dialog instance per created view is reused by all three preset buttons.
        confirmDialog = new AlarmDialog(this.getActivity());
        setOneThirtyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleWithConfirm(90);
            }
        });
        setThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleWithConfirm(180);
            }
        });
        setFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleWithConfirm(300);
            }
        });

        startPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(running)
                {
                    stopTimer();
                }
                else
                {
                    startTimer();
                }

            }
        });


        return viewGroup;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences("avtivity_main", Context.MODE_PRIVATE);

    }
}
