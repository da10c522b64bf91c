/*
 * Shows a dialog over a dimmed background with a checkbox and two buttons. The negative button
 * just dismisses. The caller reads the checkbox and attaches the positive button's action itself,
 * which it can only do after show() has run onCreate.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.pelrovo.solive.powerliftprogram.R;

public class AlarmDialog extends Dialog {

    private CheckBox alarmCheckBox;
    private Button positiveButton;
    private Button negativeButton;

    public AlarmDialog(Context context) {
        super(context);
    }

    /**
     * Null until onCreate has run on first show. TimerFragment reads its checked state when the
     * positive button is tapped, and toggles the alarm setting only if it is ticked.
     */
    public CheckBox getAlarmCheckBox(){ return alarmCheckBox; }

    public Button getPositiveButton() {
        return positiveButton;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        // on ~~ 를 사용하기 위해 inflate한 view를 보여준다
        setContentView(R.layout.dialog_alarm);
        alarmCheckBox = (CheckBox)findViewById(R.id.alarmDialogCb);
        positiveButton = (Button) findViewById(R.id.alarmDialogPossitiveButton);
        negativeButton = (Button) findViewById(R.id.alarmDialogNegativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
