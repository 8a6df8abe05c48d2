/*
 * DialogFragment that shows the stored bank account details from PreferenceData, each behind a
 * fixed label. The dialog cannot be cancelled, so the Close text is the only way out. Values are
 * read once when the view is created, so changes to stored preferences appear only the next time
 * the dialog is opened.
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
import com.TalriTix.utils.PreferenceData;

public class BankDialog extends DialogFragment implements View.OnClickListener{
    TextView  txtBankAcName,txtBankName,txtBankAcType,txtBankAcNumber,txtBankIFSC,txtBankBranch,txtBankNotes,txtClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialg_bankdetail, null);
        // The title feature has to be requested before the dialog window receives its content
        // view, which the fragment sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        txtBankAcName=(TextView) view.findViewById(R.id.txtBankAcName);
        txtBankName=(TextView) view.findViewById(R.id.txtBankName);
        txtBankAcType=(TextView) view.findViewById(R.id.txtBankAcType);
        txtBankAcNumber=(TextView) view.findViewById(R.id.txtBankAcNumber);
        txtBankIFSC=(TextView) view.findViewById(R.id.txtBankIFSC);
        txtBankBranch=(TextView) view.findViewById(R.id.txtBankBranch);
        txtBankNotes=(TextView) view.findViewById(R.id.txtBankNotes);
        txtClose=(TextView)view.findViewById(R.id.txtClose);

        //replace the text dynamically
        txtBankAcName.setText("Bank A/c Holder Name : "+PreferenceData.getBankACName(getActivity()));
        txtBankName.setText("Bank Name : "+PreferenceData.getBankName(getActivity()));
        txtBankAcType.setText("Bank A/c Type : "+PreferenceData.getBankACType(getActivity()));
        txtBankAcNumber.setText("Bank A/c Number : "+PreferenceData.getBankACNumber(getActivity()));
        txtBankIFSC.setText("Bank IFSC : "+PreferenceData.getBankIFSC(getActivity()));
        txtBankBranch.setText("Bank Branch : "+PreferenceData.getBankBranch(getActivity()));
        // The notes line is filled only when the stored notes are non-empty. Otherwise the
        // TextView keeps whatever the layout defines.
        if (PreferenceData.getBankNotes(getActivity()).length() > 0)
        {
            txtBankNotes.setText("Notes : "+PreferenceData.getBankNotes(getActivity()));
        }
        // Back and outside taps are disabled, leaving txtClose as the only way to close.
        setCancelable(false);
        txtClose.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        // The Close tap dismisses this fragment's dialog, which also removes the fragment.
        if (v.getId() == R.id.txtClose)
        {
            BankDialog.this.dismiss();
        }
    }
}
