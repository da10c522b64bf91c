package com.pelrovo.solive.powerliftprogram.AlarmLib;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Rest alarm: waits the seconds given under "task_desc", then vibrates to tell the user the rest
 * is over.
 */
public class WorkerEx extends Worker {

    public WorkerEx(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        // A missing "task_desc" reads as 0, so the vibration comes at once.
        int seconds = getInputData().getInt("task_desc", 0);
        // The long factor keeps the millisecond count from overflowing int for large second
        // counts.
        SystemClock.sleep(seconds * 1000L);
        Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        return Result.success();
    }
}
