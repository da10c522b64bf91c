package com.pelrovo.solive.powerliftprogram;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: starts it, opens menu entries, reads and types into views.
 */
final class Ui {
    private Ui() {
    }

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted main-looper tasks run here, so views filled by posted work are ready when start()
        // returns.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(MainActivity activity, int itemId) {
        // Every helper that acts ends with idle(), so the action's effects can be read right after
        // it.
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static void click(View root, int id) {
        // findViewById gives null if root does not hold the id, and the call then throws a
        // NullPointerException.
        root.findViewById(id).performClick();
        idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown texts of a view tree, input fields left out, in screen order. */
    static List<String> texts(View view, List<String> out) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) return out;
        // Buttons and check boxes are TextViews, so their labels are collected; EditText is a
        // TextView too and has to be left out by name.
        if (view instanceof TextView && !(view instanceof EditText)) {
            String text = ((TextView) view).getText().toString();
            // Empty texts are dropped so blank labels don't shift the positions that tests index
            // into.
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first with the parent before its children, in child index order,
            // which is the order the tests expect.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** One view a row of a list, in adapter order. */
    static View row(RecyclerView list, int position) {
        // The holder is null for a row that is not bound, for example one scrolled off screen, and
        // then this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts of each row of a list, joined by a space. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row with no shown text becomes "".
            rows.add(String.join(" ", texts(row(list, i), new ArrayList<String>())));
        }
        return rows;
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }
}
