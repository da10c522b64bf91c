package com.pelrovo.solive.powerliftprogram;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void freshStartShowsYadlerWorkout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> t = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        System.out.println(t);
        assertEquals(0, ((Spinner) activity.findViewById(R.id.currentProgram)).getSelectedItemPosition());
        assertEquals("1주차 스쿼트", ((TextView) activity.findViewById(R.id.main_c_exercise)).getText().toString());
        assertTrue(t.contains("워밍 업"));
    }
}
