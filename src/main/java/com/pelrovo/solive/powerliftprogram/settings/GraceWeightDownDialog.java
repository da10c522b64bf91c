/*
 * Shows a confirmation dialog over a dimmed background. Its message is prepared by updateMessage
 * and copied into the TextView only when onCreate runs, so updateMessage must be called before the
 * first show(). The negative button dismisses, and the caller attaches the positive button's
 * action.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.R;

public class GraceWeightDownDialog extends Dialog {

    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;

    private String message;
    public GraceWeightDownDialog(Context context) {
        super(context);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    /**
     * Rank 0 picks a fixed prompt. Any other rank embeds tm times rank, formatted as a float, so
     * rank 2 with tm 2.5 puts 5.0 into the message.
     */
    public void updateMessage(int rank, float tm)
    {
        if(rank == 0)
        {
           message = "1RM을 10퍼센트 낮출까요?";
        }
        else
        {
            message =  "1RM을 "+ tm * rank + "만큼 올릴까요?";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        // on ~~ 를 사용하기 위해 inflate한 view를 보여준다
        setContentView(R.layout.dialog_graceweightdown);
        messageView = (TextView)findViewById(R.id.graceAlarmString);
        messageView.setText(message);
        positiveButton = (Button) findViewById(R.id.graceDialogPossitiveButton);
        negativeButton = (Button) findViewById(R.id.graceDialogNegativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
