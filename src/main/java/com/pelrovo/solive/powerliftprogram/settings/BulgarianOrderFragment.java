/*
 * Lets the user pick an exercise for each of five order slots and enable slots 2 to 5 with four
 * checkboxes, saving every change straight to MainActivity.database. Saved orders are restored
 * into the spinners and checkboxes before any listener is attached, so restoring the checkbox
 * states writes nothing back. After that, each checkbox listener keeps the checked boxes a
 * contiguous run from the first one, and each spinner selection updates its slot's exercise.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.model.Progression;

import java.util.ArrayList;

public class BulgarianOrderFragment extends Fragment {

    ViewGroup rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_setting_bulgarian_order,container,false);
        final CheckBox[] checkBoxes = {(CheckBox)rootView.findViewById(R.id.Bulorder2Check),
                (CheckBox)rootView.findViewById(R.id.Bulorder3Check),
                (CheckBox)rootView.findViewById(R.id.Bulorder4Check),
                (CheckBox)rootView.findViewById(R.id.Bulorder5Check)
        };
        final Spinner[] spinners = {(Spinner)rootView.findViewById(R.id.BulexerciseOrder1Spinner),
                (Spinner)rootView.findViewById(R.id.BulexerciseOrder2Spinner),
                (Spinner)rootView.findViewById(R.id.BulexerciseOrder3Spinner),
                (Spinner)rootView.findViewById(R.id.BulexerciseOrder4Spinner),
                (Spinner)rootView.findViewById(R.id.BulexerciseOrder5Spinner)

        };
        for(int i = 0;i<5;i++)
        {
            spinners[i].setAdapter(MainActivity.spinnerAdapter);
        }
        this.restoreOrder(spinners,checkBoxes);
        for(int i = 0;i<checkBoxes.length;i++)
        {
            final int position = i;
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking box i also checks every earlier box and inserts order j+2 with the
                    // exercise from spinners[j+1] for each j up to i. For example, checking the
                    // third box (position 2) writes orders 2, 3 and 4 from spinners 1 to 3, each
                    // exercise code being the 0-based selection plus one.
                    if(isChecked)
                    {
                        for(int j = 0;j<=position;j++)
                        {
                            checkBoxes[j].setChecked(true);
                            MainActivity.database.insertBulgarianOrder(j+2,spinners[j+1].getSelectedItemPosition()+1);
                        }
                    }
                    else
                    {
                        // Unchecking box i clears it and every later box and deletes their orders;
                        // unchecking the second box (position 1) deletes orders 3, 4 and 5.
                        for(int j = position;j<checkBoxes.length;j++)
                        {
                            checkBoxes[j].setChecked(false);
                            MainActivity.database.deleteBulgarianOrder(j+2);
                        }
                    }

                }
            });
        }
        for(int k = 0;k<spinners.length;k++)
        {
            final int row = k;
            spinners[k].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Both values are stored 1-based: choosing item 0 in the spinner at row 2
                    // stores exercise 1 for slot 3.
                    MainActivity.database.updateBulgarianExercise(i+1,row+1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    /**
     * Each stored Progression is read as trainOrder = slot number and its exercise code, both
     * 1-based; a slot outside 1–5 would index past the spinners array.
     */
    private void restoreOrder(Spinner[] sp, CheckBox[] ck)
    {
        ArrayList<Progression>set_orders = MainActivity.database.getBulgarianOrders();
        int mSize = set_orders.size();
        for (Progression ps : set_orders) {
            sp[ps.getTrainOrder()-1].setSelection(ps.getExerciseCode()-1);
        }
        // Box i is checked only when i+1 is below the number of stored orders. With three stored
        // orders, boxes 0 and 1 are checked (1 < 3, 2 < 3) and boxes 2 and 3 are cleared; with
        // none, every box is cleared.
        for(int i=0;i<ck.length;i++)
        {
            if(i+1<mSize)
            {
                ck[i].setChecked(true);
            }
            else
            {
                ck[i].setChecked(false);
            }
        }
    }
}
