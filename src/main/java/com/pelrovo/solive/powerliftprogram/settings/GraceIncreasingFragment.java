/*
 * Lists every distinct exercise code used by any Grace train set, sorted ascending, with its name,
 * in an IncreaseAdapter. refreshIncreasingList creates the adapter, sets its mode to 1 and fills
 * it before notifying. populateIncreasingList asks storage for the train set codes, then for each
 * set's exercise codes, and merges them without duplicates. Each code is then shown with the
 * exercise name looked up for it.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.adapter.IncreaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class GraceIncreasingFragment extends Fragment {
    ViewGroup rootView;
    RecyclerView recyclerView;
    IncreaseAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_grace_increasing, container, false);
        
        recyclerView=(RecyclerView)rootView.findViewById(R.id.grace_increasing_setting_Recyclerview);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        refreshIncreasingList();
        
        
        return rootView;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
    }
    public void refreshIncreasingList(){
        adapter=null;
        adapter=new IncreaseAdapter();
        recyclerView.setAdapter(adapter);
        // The mode is set before any items are added.
        adapter.setMode(1);
        populateIncreasingList();
        adapter.notifyDataSetChanged();
    }
    public void populateIncreasingList(){
        
        ArrayList<Integer> trainSets = MainActivity.dbHelper.getGraceSetCodes();

        // collect the distinct exercise codes of all train sets
        ArrayList<Integer> todayTrainSetCodes= new ArrayList<>();
        // Sets yielding codes [3, 1] and [1, 2] merge to [3, 1, 2]; the contains check drops the
        // second 1.
        for(Integer trainSet:trainSets){
            ArrayList<Integer> codes=MainActivity.dbHelper.getGraceExerciseCodes(trainSet);
            for(Integer code:codes){
                if (!todayTrainSetCodes.contains(code)){
                    todayTrainSetCodes.add(code);
                }
            }
        }
        // Sorting turns [3, 1, 2] into [1, 2, 3], so rows follow code order rather than train set
        // order.
        Collections.sort(todayTrainSetCodes);
        for (int i = 0; i < todayTrainSetCodes.size(); i++) {
            adapter.addItem(MainActivity.dbHelper.getExerciseName(todayTrainSetCodes.get(i)),todayTrainSetCodes.get(i));
        }


    }
}
