/*
 * DialogFragment that shows a title, a message and button labels read from its arguments Bundle
 * under "title", "message", "positive" and "negative". Calling setOnClickWIthOneButton hides the
 * negative button and sends the positive tap to that single callback. Otherwise taps go to the
 * OnClickInterface set through setOnclickWithTwoButton. The callbacks and the mode have to be set
 * before onCreateView runs.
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

public class CustomMSGDialog extends DialogFragment implements View.OnClickListener {

    TextView txtTitle, txtMessage, txtPositive, txtNegative;
    OnClickInterface clickInterface;
    private boolean isShowOnlyOneButton;
    OnClickWIthOneButton onClickWIthOneButton;


    /**
     * This sets one-button mode permanently for this instance; no code clears isShowOnlyOneButton
     * again.
     */
    public void setOnClickWIthOneButton(OnClickWIthOneButton onClickWIthOneButton) {
        this.onClickWIthOneButton = onClickWIthOneButton;
        isShowOnlyOneButton = true;
    }


    /**
     * The two-button callback must be present before the user taps, because onClick calls it
     * directly in two-button mode.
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
        // getString returns null for an absent key, which leaves the matching TextView blank, so
        // callers need to put all four keys into the arguments.
        txtTitle.setText(getArguments().getString("title"));
        txtMessage.setText(getArguments().getString("message"));
        txtPositive.setText(getArguments().getString("positive"));
        txtNegative.setText(getArguments().getString("negative"));

        // The dialog cannot be cancelled and onClick never dismisses it, so the caller's callbacks
        // are responsible for closing it.
        setCancelable(false);

        if (isShowOnlyOneButton) {
            // Hiding the negative text makes txtPositive the only control that reaches a callback
            // in one-button mode.
            txtNegative.setVisibility(View.GONE);
        }

        txtPositive.setOnClickListener(this);
        txtNegative.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        // The mode flag decides which callback object is used. The tapped view's id then selects
        // the positive or the negative action.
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
