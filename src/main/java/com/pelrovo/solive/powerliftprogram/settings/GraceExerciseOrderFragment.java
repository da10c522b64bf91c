/*
 * Fills a RecyclerView with the Grace train sets that MainActivity.dbHelper.getGraceSets returns,
 * one adapter item each. onCreateView attaches a vertical layout manager and calls
 * refreshOrderList. refreshOrderList swaps in a new GraceExerciseAdapter and has populateOrderList
 * add every entry before notifying the adapter. Calling refreshOrderList again therefore rebuilds
 * the list from storage instead of appending to it.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.GraceExerciseAdapter;
import com.pelrovo.solive.powerliftprogram.model.RankedEntry;

import java.util.ArrayList;

/**
 * Settings screen listing the Grace train sets from storage in the order returned.
 */
public class GraceExerciseOrderFragment extends Fragment {
    ViewGroup rootView;
    RecyclerView recyclerView;
    GraceExerciseAdapter adapter;
    SharedPreferences preferences;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences("programoption",Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_grace_order_exercise, container, false);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.grace_exercise_setting_Recyclerview);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshOrderList();
        return rootView;
    }
    /**
     * Replacing the adapter drops the old items; the adapter must be attached and filled before
     * notifyDataSetChanged.
     */
    public void refreshOrderList(){
        adapter=null;
        adapter=new GraceExerciseAdapter();
        recyclerView.setAdapter(adapter);
        populateOrderList();
        adapter.notifyDataSetChanged();
    }
    public void populateOrderList(){

        // Entries are added in the order the storage call returns them, with no sorting here.
        ArrayList<RankedEntry> trainSets =MainActivity.dbHelper.getGraceSets();

        for(int i=0;i<trainSets.size();i++){
            adapter.addTrainSet(trainSets.get(i));
        }
    }
}
