/*
 * Read-only screen that shows client details passed as intent extras (name, mobile, city, client
 * ID, version and product name) in text views, and closes when the Exit text is tapped. Each value
 * is shown after a leading space.
 */
package com.TalriTix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class ClientInfoActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtName, txtMobile, txtCity, txtClientId,txtVersion,txtProductVersion;
    TextView txtExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_info);

        txtName = (TextView) findViewById(R.id.txtName);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtCity = (TextView) findViewById(R.id.txtCity);
        txtClientId = (TextView) findViewById(R.id.txtClientID);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        txtExit = (TextView) findViewById(R.id.txtExit);
        txtProductVersion = (TextView) findViewById(R.id.txtProductVersion);

        Bundle extras = getIntent().getExtras();

        // Without extras, the text views keep their layout defaults. With extras, a missing key
        // reads as null and is shown as " null" through string concatenation.
        if (extras != null) {
            String name = extras.getString("name");
            String mobile = extras.getString("mobile");
            String city = extras.getString("city");
            String clientId = extras.getString("clientId");
            String version = extras.getString("version");
            String productName = extras.getString("productName");


            txtName.setText(" " + name);
            txtMobile.setText(" " + mobile);
            txtCity.setText(" " + city);
            txtClientId.setText(" " + clientId);
            txtVersion.setText(" " + version);
            txtProductVersion.setText(" "+productName);

        }
        txtExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only txtExit is registered with this listener, so there is one case; finish closes the
        // screen without setting a result.
        switch (view.getId()) {
            case R.id.txtExit:
                finish();
                break;

        }
    }
}
