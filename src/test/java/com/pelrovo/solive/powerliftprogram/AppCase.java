package com.pelrovo.solive.powerliftprogram;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrovo.solive.powerliftprogram.model.Progression;
import com.pelrovo.solive.powerliftprogram.util.PowerliftDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app on a fresh database before each test, on a screen tall enough to lay out whole
 * lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public abstract class AppCase {
    MainActivity activity;
    PowerliftDatabase db;

    @Before
    public void startApp() {
        // A fresh start for each test replaces MainActivity's static helper, so db is read after
        // the start.
        activity = Ui.start();
        db = MainActivity.dbHelper;
    }

    View screen() {
        return activity.getWindow().getDecorView();
    }

    RecyclerView dayList() {
        return Ui.list(activity, R.id.workout_list_recycle);
    }

    /** Keeps the program as its spinner does and opens the workout screen. */
    void openProgram(int program) {
        // commit writes before returning, so the workout screen opened next reads the new program.
        activity.getSharedPreferences("programoption", Context.MODE_PRIVATE).edit().putInt("program", program).commit();
        Ui.menu(activity, R.id.menu_workout);
    }

    /** The exercise code of each Yadler order, in order. */
    List<Integer> orderCodes() {
        List<Integer> codes = new ArrayList<>();
        // Codes come out in the order getYadlerOrderList returns the orders.
        for (int order : db.getYadlerOrderList()) codes.add(db.getYadlerExerciseCode(order));
        return codes;
    }

    /** Each Bulgarian slot as "order:code". */
    List<String> bulgarianOrder() {
        List<String> order = new ArrayList<>();
        // An unfilled slot has no entry, so the list length is the number of slots in use.
        for (Progression p : db.getBulgarianOrders()) order.add(p.getTrainOrder() + ":" + p.getExerciseCode());
        return order;
    }
}
