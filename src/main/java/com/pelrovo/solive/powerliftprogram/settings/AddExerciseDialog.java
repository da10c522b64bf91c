/*
 * Shows a dialog over a dimmed background with one text field and two buttons. The negative button
 * only dismisses. The positive button gets no listener here; a getter hands it out so the caller
 * can attach its own action after the dialog has been shown.
 */
package com.pelrovo.solive.powerliftprogram.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelrovo.solive.powerliftprogram.R;

public class AddExerciseDialog extends Dialog{

    private EditText exerciseNameField;
    private Button positiveButton;
    private Button negativeButton;
    public AddExerciseDialog(Context context) {
        super(context);
    }

    /**
     * Returns the EditText itself rather than its text. Like the buttons, it is assigned in
     * onCreate, so it is null until the dialog is first shown.
     */
    public EditText getExerciseName() {
        return exerciseNameField;
    }

    /**
     * The positive button is set in onCreate, so this is null before the first show().
     */
    public Button getPositiveButton() {
        return positiveButton;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A new LayoutParams replaces the window's attributes as a whole, so apart from the dim
        // flag and the 0.8 amount, every field takes that constructor's default.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        // on ~~ 를 사용하기 위해 inflate한 view를 보여준다
        setContentView(R.layout.dialog_add_exercise);
        exerciseNameField = (EditText)findViewById(R.id.addExerciseDialog_ExerciseName);
        exerciseNameField.setText(null);
        positiveButton = (Button)findViewById(R.id.addExerciseDialog_PossitiveButton);
        negativeButton = (Button)findViewById(R.id.addExerciseDialog_negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
