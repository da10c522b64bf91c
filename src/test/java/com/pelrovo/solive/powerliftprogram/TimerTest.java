/*
 * Checks the rest timer card on the workout screen: the start/pause button that drives the
 * Chronometer, and the alarm buttons that open a confirm dialog and, once confirmed, enqueue a
 * WorkerEx job with WorkManager. setUp gives each test a freshly started MainActivity and its
 * decor view, which every Ui.click searches from. Robolectric's emulated clock lets a 65 second or
 * 90 second wait pass with no real waiting.
 */
package com.pelrovo.solive.powerliftprogram;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pelrovo.solive.powerliftprogram.AlarmLib.WorkerEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    MainActivity activity;
    View screen;

    @Before
    public void setUp() {
        activity = Ui.start();
        screen = activity.getWindow().getDecorView();
    }

    @Test
    public void theStartButtonStartsTheChronometerFromZeroAndStopsIt() {
        Chronometer timer = (Chronometer) activity.findViewById(R.id.tv_timer);
        Ui.click(screen, R.id.timerStartPause);
        assertEquals("훈련 시작", Ui.text(screen, R.id.timerStartPause));
        // Starting sets the base to the current elapsed time, so the display begins at 0:00, and
        // the label switches to its running text.
        assertEquals(SystemClock.elapsedRealtime(), timer.getBase());
        // idleFor moves Robolectric's clock forward, so exactly 65 000 ms pass with no real delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(65));
        assertEquals(65_000, SystemClock.elapsedRealtime() - timer.getBase());
        Ui.click(screen, R.id.timerStartPause);
        assertEquals("휴식하기", Ui.text(screen, R.id.timerStartPause));
        // Pausing restores the label and resets the base to now, so the next start counts from
        // zero again.
        assertEquals(SystemClock.elapsedRealtime(), timer.getBase());
    }

    @Test
    public void theDialogsNegativeButtonSchedulesNothing() {
        // On a fresh install the alarm setting is 0, so an alarm button opens the confirm dialog
        // instead of scheduling anything.
        Ui.click(screen, R.id.timerFragmentSetThreeAlarmButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Ui.click(dialog.getWindow().getDecorView(), R.id.alarmDialogNegativeButton);
        assertFalse(dialog.isShowing());
        // Cancelling leaves no trace: there is no toast, the alarm setting is still 0 and the
        // timer stays stopped.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, MainActivity.dbHelper.getAlarmSetting());
        assertEquals("휴식하기", Ui.text(screen, R.id.timerStartPause));
    }

    @Test
    public void anAlarmIsEnqueuedAndTheWorkerAlertsAfterItsWait() throws Exception {
        // the host's part for WorkManager: start the provider that the manifest declares
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelrovo.solive.powerliftprogram.androidx-startup");

        // The 1:30 button; with the dialog's check box ticked, confirming also stores the alarm
        // setting as 1.
        Ui.click(screen, R.id.timerFragmentSetOneThirtyAlarmButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.alarmDialogCb)).setChecked(true);
        long before = SystemClock.elapsedRealtime();
        Ui.click(dialog.getWindow().getDecorView(), R.id.alarmDialogPossitiveButton);
        assertEquals(1, MainActivity.dbHelper.getAlarmSetting());
        assertEquals("알람이 실행되었습니다.", ShadowToast.getTextOfLatestToast());
        // Confirming also starts the timer, as its label shows.
        assertEquals("훈련 시작", Ui.text(screen, R.id.timerStartPause));

        // Work is looked up by the worker's class name used as a tag, and exactly one job exists.
        List<WorkInfo> work = WorkManager.getInstance().getWorkInfosByTag(WorkerEx.class.getName()).get();
        assertEquals(1, work.size());
        // Polls at most 500 times, about five seconds of real time, and idles the main looper each
        // round so that the worker's delay and its completion get processed.
        for (int i = 0; i < 500 && !work.get(0).getState().isFinished(); i++) {
            Ui.idle();
            Thread.sleep(10);
            work = WorkManager.getInstance().getWorkInfosByTag(WorkerEx.class.getName()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        // The job finishes only after its wait: at least 89 000 ms of emulated time pass after the
        // confirm tap for the 1:30 alarm.
        assertTrue(SystemClock.elapsedRealtime() - before >= 89_000);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // When it finishes, the worker vibrates once for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        // the setting is on now: the next tap schedules at once
        Ui.click(screen, R.id.timerFragmentSetFiveAlarmButton);
        // No new dialog was created, so the latest dialog is still the one from before.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(2, WorkManager.getInstance().getWorkInfosByTag(WorkerEx.class.getName()).get().size());
    }
}
