/*
 * Collects sign-up details, validates them and hands them to LicenseProcess.CallSignup. onCreate
 * builds the form, showing the client-type radios, code field and state picker only when the
 * stored app type is LIC. It then prefills fields from the launching intent and the first Google
 * account. The radio listeners keep the clienttype field and the code field's visibility and hint
 * in step, and the spinner keeps state in step; onClick reads both along with the text fields. The
 * toolbar's save item triggers the same submit path as the submit layout.
 */
package com.TalriTix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.TalriTix.Adapter.StateAdapter;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.MyApplication;
import com.TalriTix.utils.PreferenceData;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    LinearLayout layoutSubmit, layoutRegister, lay_lic;
    TextView txtVersion, txtTitle_toolbar, txt_stateName;
    View view;
    Spinner spinner_state;

    ImageView imgBack;
    String[] stateArray;
    LinearLayout lay_state;
    AutoCompleteTextView edtDesignation;
    String[] designationarray;
    /**
     * Overwritten by the intent extra in onCreate and with "Dummy" on every click; it is not
     * passed to the signup call.
     */
    String designation = "dummy";
    RadioGroup radioGroup;
    String name, mobile, city, email;
    /**
     * Set by the spinner listener and by the intent extra; in LIC mode it must be non-empty and
     * not "Select State" before submission.
     */
    String state = "";
    /**
     * Holds the checked radio button's label or the intent extra; onClick compares it, ignoring
     * case, with the AGENT, DO and OTHER strings.
     */
    String clienttype = "";
    String clientcode = "";
    RadioButton radio_do, radio_agent, radio_other;
    EditText edtName, edtMobile, edtEmail, edtCity, edtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbartext = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbartext.setText(Html.fromHtml(getResources().getString(R.string.signup)));


        view = findViewById(R.id.view);
        txt_stateName=findViewById(R.id.txt_stateName);
        lay_state = findViewById(R.id.layout_spinner_State);
        spinner_state = findViewById(R.id.spinner_State);
        edtDesignation = findViewById(R.id.autoComplete_designation);
        radioGroup = findViewById(R.id.radioType);
        radio_do = findViewById(R.id.chk_do);
        radio_agent = findViewById(R.id.chk_agent);
        radio_other = findViewById(R.id.chk_other);


        edtCode = findViewById(R.id.edt_code);
        edtName = findViewById(R.id.edtName);
        edtMobile = findViewById(R.id.edtMobile);
        edtEmail = findViewById(R.id.edtEmail);
        edtCity = findViewById(R.id.edtCity);
        layoutSubmit = findViewById(R.id.layoutSubmit);
        layoutRegister = findViewById(R.id.layoutRegister);
        // Listeners are attached before the intent is read, so the setChecked calls further down
        // also run onCheckedChanged and update clienttype and the code field.
        radio_agent.setOnCheckedChangeListener(this);
        radio_do.setOnCheckedChangeListener(this);
        radio_other.setOnCheckedChangeListener(this);
        layoutSubmit.setOnClickListener(this);
        lay_lic = findViewById(R.id.lay_lic);
        stateArray = getResources().getStringArray(R.array.india_states);
        designationarray = getResources().getStringArray(R.array.designation);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.autocomplete, R.id.txt_autotext, designationarray);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        edtDesignation.setAdapter(adapter);
        edtDesignation.setThreshold(1);

        // Both branches hide the code and designation fields; they differ in showing the LIC radio
        // block and state picker, and the non-LIC branch also clears client code and type.
        if (PreferenceData.getShare_AppType(this).equalsIgnoreCase("LIC")) {
            view.setVisibility(View.GONE);
            lay_lic.setVisibility(View.VISIBLE);
            edtCode.setVisibility(View.GONE);
            edtDesignation.setVisibility(View.GONE);
            lay_state.setVisibility(View.VISIBLE);
            txt_stateName.setVisibility(View.VISIBLE);
        } else {
            clientcode = "";
            clienttype = "";
            view.setVisibility(View.GONE);
            edtCode.setVisibility(View.GONE);
            edtDesignation.setVisibility(View.GONE);
            lay_lic.setVisibility(View.GONE);
            lay_state.setVisibility(View.GONE);
            txt_stateName.setVisibility(View.GONE);
        }


        stateArray = getResources().getStringArray(R.array.india_states);
        StateAdapter stateAdapter = new StateAdapter(this, stateArray);
        // Apply the adapter to the spinner
        spinner_state.setAdapter(stateAdapter);


        spinner_state.setSelection(0);
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_state.setSelection(position);
                // State takes the label at the chosen position from the same array the adapter
                // shows, so positions line up.
                state = stateArray[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            name = getIntent().getStringExtra("name");
            mobile = getIntent().getStringExtra("mobile");
            city = getIntent().getStringExtra("city");

            email = getIntent().getStringExtra("email");

            clienttype = getIntent().getStringExtra("ClientType");

            clientcode = getIntent().getStringExtra("ClientCode");
            state = getIntent().getStringExtra("state");
            designation = getIntent().getStringExtra("designation");
            // An OTHER client never keeps a code. If the ClientType extra is absent,
            // getStringExtra gives null, this call throws, and the catch below blanks the fields
            // and resets clienttype to empty.
            if (clienttype.equalsIgnoreCase(getResources().getString(R.string.OTHER))) {
                clientcode = "";
            }


            edtName.setText(name);
            edtMobile.setText(mobile);
            edtEmail.setText(email);
            edtCity.setText(city);
            edtCode.setText(clientcode);
            edtDesignation.setText(designation);


            // In LIC mode the saved client type picks the checked radio and the code field's hint;
            // an empty type defaults to the agent radio, whose listener then sets clienttype to
            // that button's label.
            if (PreferenceData.getShare_AppType(this).equalsIgnoreCase("LIC")) {
                if (clienttype.equalsIgnoreCase(getResources().getString(R.string.AGENT))) {
                    edtCode.setVisibility(View.VISIBLE);
                    edtCode.setText(clientcode);
                    edtCode.setHint(getResources().getString(R.string.Agent_hint));
                    radio_agent.setChecked(true);

                } else if (clienttype.equalsIgnoreCase(getResources().getString(R.string.DO))) {
                    edtCode.setVisibility(View.VISIBLE);
                    edtCode.setText(clientcode);
                    edtCode.setHint(getResources().getString(R.string.Do_hint));
                    radio_do.setChecked(true);

                } else if (clienttype.equalsIgnoreCase(getResources().getString(R.string.OTHER))) {
                    radio_do.setChecked(false);
                    radio_agent.setChecked(false);
                    radio_other.setChecked(true);
                    edtCode.setVisibility(View.GONE);

                } else if (clienttype.equalsIgnoreCase("")) {
                    edtCode.setVisibility(View.GONE);

                    radio_do.setChecked(false);
                    radio_agent.setChecked(true);
                    radio_other.setChecked(false);
                }
            }

        } catch (Exception e) {
            edtName.setText("");
            edtMobile.setText("");
            edtEmail.setText("");
            edtCity.setText("");
            edtCode.setText("");
            edtDesignation.setText("");
            // no client type was passed in: in LIC mode the agent radio is the default, as above
            if (clienttype == null) {
                clienttype = "";
                if (PreferenceData.getShare_AppType(this).equalsIgnoreCase("LIC")) {
                    radio_agent.setChecked(true);
                }
            }

        }


        // no state was passed in
        if (state == null) {
            state = "";
        }

        // Runs after the try/catch, so the code field's visibility and hint match clienttype even
        // when the extras were missing; outside LIC mode the field stays hidden from the earlier
        // branch or is hidden by the else.
        if (clienttype.equalsIgnoreCase(getResources().getString(R.string.AGENT)) || clienttype.equalsIgnoreCase(getResources().getString(R.string.DO))) {

            if (PreferenceData.getShare_AppType(this).equalsIgnoreCase("LIC")) {
                edtCode.setVisibility(View.VISIBLE);
            }

            if (clienttype.equalsIgnoreCase(getResources().getString(R.string.AGENT))) {
                edtCode.setHint(getResources().getString(R.string.Agent_hint));
            } else if (clienttype.equalsIgnoreCase(getResources().getString(R.string.DO))) {
                edtCode.setHint(getResources().getString(R.string.Do_hint));
            }

        } else {
            edtCode.setVisibility(View.GONE);

        }

        // Prefill the e-mail with the first Google account if it is still empty
        String[] email = Global.getAllGoogleEmail.split(",");
        // The first comma-separated entry of Global.getAllGoogleEmail fills the e-mail field only
        // when its trimmed text is empty, so an address supplied by the intent is kept.
        if (email.length > 0) {
            if (edtEmail.getText().toString().trim().length() <= 0) {
                edtEmail.setText(email[0]);
            }


        }


    }


    /**
     * Validates in a fixed order (name, LIC code, mobile, e-mail, LIC state, city) and stops at
     * the first failure with an error dialog and focus on that field; it submits only when all
     * checks pass. The locals shadow the same-named fields, so the form's current text is used,
     * while clienttype and state come from the fields set by the listeners.
     */
    @Override
    public void onClick(View v) {
        designation = "Dummy";
        if (v.getId() == R.id.layoutSubmit) {


            String name = edtName.getText().toString();
            String email = edtEmail.getText().toString();
            String mobile = edtMobile.getText().toString();
            String city = edtCity.getText().toString();

            String clientcode = edtCode.getText().toString();


            if (name.length() <= 0) {
                Utility.showResponseErrorDilaog(this, getString(R.string.name_error));
                edtName.requestFocus();
            } else if ((!clienttype.equalsIgnoreCase(getResources().getString(R.string.OTHER)) && clientcode.trim().length() <= 0) && PreferenceData.getShare_AppType(this).equalsIgnoreCase("LIC")) {

                // This branch is reached in LIC mode with a non-OTHER type and a blank code; the
                // message names the agent or D.O. code according to clienttype.
                if (clienttype.equalsIgnoreCase(getResources().getString(R.string.AGENT))) {

                    Utility.showResponseErrorDilaog(this, "Please Enter Agent Code");
                    edtCode.requestFocus();

                } else if (clienttype.equalsIgnoreCase(getResources().getString(R.string.DO))) {

                    Utility.showResponseErrorDilaog(this, "Please Enter D.O. Code");
                    edtCode.requestFocus();

                }

            } else if (mobile.trim().equalsIgnoreCase("") || mobile.equals(null) || mobile.equalsIgnoreCase(null)) {
                Utility.showResponseErrorDilaog(this, getString(R.string.mobile_error));
                edtMobile.requestFocus();

            } else if (!(mobile.length() >= 10 && (Long.parseLong(mobile) >= 1111111111))) {
                // Reached when the mobile has fewer than 10 characters or its value is under
                // 1111111111: "0123456789" has 10 digits but parses to 123456789, so it fails,
                // while "9876543210" passes.
                Utility.showResponseErrorDilaog(this, getString(R.string.mobile_validation_error));
                edtMobile.requestFocus();
            } else if (email.length() <= 0) {
                Utility.showResponseErrorDilaog(this, getString(R.string.emailadd_error));
                edtEmail.requestFocus();
            } else if (!Global.isEmailValid(email)) {
                Utility.showResponseErrorDilaog(this, getString(R.string.emailadd_validation_error));
                edtEmail.requestFocus();
            } else if ((state.length() <= 0 || state.equalsIgnoreCase("Select State")) && PreferenceData.getShare_AppType(this).equalsIgnoreCase("LIC")) {
                Utility.showResponseErrorDilaog(this, getString(R.string.state_error));
                spinner_state.requestFocus();
            }
            else if (city.length() <= 0) {
                Utility.showResponseErrorDilaog(this, getString(R.string.city_error));
                edtCity.requestFocus();
            } else {//All Fields are filled Go for Service
                // getDeviceDetail1 runs first; the signup call then sends Global.sImei and
                // Global.sDevice along with the form values, FCM key, product code, version code
                // and the Google account list.
                LicenseProcess.getDeviceDetail1(this);

                LicenseProcess.CallSignup(this, name, clienttype, clientcode, mobile,
                        city, email, Global.sImei, Global.sDevice,
                        PreferenceData.getFCMKey(this),
                        getResources().getString(R.string.productcode), Global.getVersionCode(this) + "", Global.getAllGoogleEmail,
                        getResources().getString(R.string.register_detail), state);

            }


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.save) {
            // The toolbar save item reuses the submit layout's click handler, so both paths go
            // through the same validation; every item is reported as handled.
            layoutSubmit.callOnClick();
        }

        return true;
    }

    /**
     * Reads the whole group rather than buttonView and isChecked, because unchecking one button
     * also fires this callback. clienttype becomes the checked button's label text, and OTHER
     * hides the code field.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (radio_agent.isChecked()) {
            edtCode.setVisibility(View.VISIBLE);
            edtCode.setHint(getResources().getString(R.string.Agent_hint));
            clienttype = radio_agent.getText().toString();
        } else if (radio_do.isChecked()) {
            edtCode.setVisibility(View.VISIBLE);
            edtCode.setHint(getResources().getString(R.string.Do_hint));
            clienttype = radio_do.getText().toString();
        } else if (radio_other.isChecked()) {
            edtCode.setVisibility(View.GONE);
            clienttype = radio_other.getText().toString();
        }


    }

    @Override
    protected void onResume() {
        // Records the Register screen view each time the activity resumes.
        MyApplication.getInstance().trackScreenView("Register");
        super.onResume();
    }
}
