/*
 * Reusable DialogFragment that shows a title, a message and two button labels taken from its
 * arguments Bundle under the keys "title", "message", "positive" and "negative". The setter the
 * caller uses picks the mode. setOnClickWIthOneButton switches to a single-button dialog and
 * routes the positive tap to that callback; otherwise taps go to the two-button OnClickInterface.
 * Both the mode and the callbacks must be set before the view is created.
 */
package com.TalriTix.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.interfaces.OnClickInterface;
import com.TalriTix.interfaces.OnClickWIthOneButton;

public class CustomDialog extends DialogFragment implements View.OnClickListener {

    TextView txtTitle, txtMessage, txtPositive, txtNegative;
    OnClickInterface clickInterface;
    private boolean isShowOnlyOneButton;
    OnClickWIthOneButton onClickWIthOneButton;


    /**
     * Once this is called the fragment stays in one-button mode, because nothing resets the flag,
     * even if setOnclickWithTwoButton is called afterwards.
     */
    public void setOnClickWIthOneButton(OnClickWIthOneButton onClickWIthOneButton) {
        this.onClickWIthOneButton = onClickWIthOneButton;
        isShowOnlyOneButton = true;
    }


    /**
     * Used only when one-button mode was never chosen, and must be set before either button is
     * tapped.
     */
    public void setOnclickWithTwoButton(OnClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.custom_dialog, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        txtPositive = (TextView) view.findViewById(R.id.txtPositive);
        txtNegative = (TextView) view.findViewById(R.id.txtNegative);


        //Get Bundle value and replace txtTitle,txtMessage,txtPositive,txtNegative
        getArguments();
        // Arguments must be supplied before the dialog is shown. A missing key returns null from
        // getString, which leaves that text empty.
        txtTitle.setText(getArguments().getString("title"));
        txtMessage.setText(getArguments().getString("message"));
        txtPositive.setText(getArguments().getString("positive"));
        txtNegative.setText(getArguments().getString("negative"));

        // No back or outside dismissal, and onClick does not dismiss either, so the callbacks must
        // close the dialog.
        setCancelable(false);

        if (isShowOnlyOneButton) {
            // In one-button mode the negative button is hidden, so only the positive tap can reach
            // a callback.
            txtNegative.setVisibility(View.GONE);
        }

        txtPositive.setOnClickListener(this);
        txtNegative.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        // Button roles are matched by view id: txtPositive goes to positive() or onClick(), and
        // txtNegative goes to negative().
        if (isShowOnlyOneButton) {

            if (v.getId() == R.id.txtPositive) {
                onClickWIthOneButton.onClick();
            }
        } else {

            if (v.getId() == R.id.txtPositive) {
                clickInterface.positive();

            } else if (v.getId() == R.id.txtNegative) {
                clickInterface.negative();
            }


        }
    }
}
