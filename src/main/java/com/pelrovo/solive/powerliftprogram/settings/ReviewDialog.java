/*
 * Shows a dialog over a dimmed background with two buttons and attaches no listener to either.
 * Both actions, including dismissing, belong to the caller, which must fetch the buttons after
 * show() because they are found in onCreate.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import com.pelrovo.solive.powerliftprogram.R;

public class ReviewDialog extends Dialog {

    private Button positiveButton;
    private Button negativeButton;

    public ReviewDialog(Context context) {
        super(context);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }
    /**
     * Null until the first show(); WorkoutFragment attaches both listeners right after showing the
     * dialog.
     */
    public Button getNegativeButton()
    {
        return negativeButton;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        // on ~~ 를 사용하기 위해 inflate한 view를 보여준다
        setContentView(R.layout.dialog_review);
        positiveButton = (Button) findViewById(R.id.reviewPossitive);
        negativeButton =  (Button) findViewById(R.id.reviewNegative);

    }
}
