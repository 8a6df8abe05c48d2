/*
 * Shows a dialog with a transparent background that cannot be cancelled, listing six links built
 * from string and drawable resources, plus Back and Exit buttons. Tapping a row opens that row's
 * URL through an ACTION_VIEW intent, started from the host activity in a new task. Back only
 * closes the dialog. Exit finishes the activity, closes the dialog and ends the process.
 */
package com.TalriTix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.TalriTix.Adapter.BackDialogAdapter;
import com.TalriTix.R;
import com.TalriTix.model.backdialogmodel;

import java.util.ArrayList;

public class Back_Dialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The host activity supplies the resources, starts the link intents and is finished on Exit.
     */
    public Activity activity;
    private Button Back, Exit;
    private ListView listView;
    private ArrayList<backdialogmodel> listapp;

    public Back_Dialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.back_dialog);
        listView = (ListView) findViewById(R.id.list_item);
        Back = (Button) findViewById(R.id.back);
        Exit = (Button) findViewById(R.id.exit);
        Back.setOnClickListener(this);
        Exit.setOnClickListener(this);
        // With a transparent window background, only what the layout itself draws is visible
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The list is rebuilt on every onCreate. The order of the add calls is both the row order
        // and the index that the item click handler reads from.
        listapp = new ArrayList<backdialogmodel>();




        // Each entry holds a title, a detail text, an icon resource id and a URL string, all
        // resolved here from the activity's resources.
        listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifeCellPremiumCalculator)
                , activity.getResources().getString(R.string.LifeCellPremiumCalculatorDetail),R.drawable.b_7 , activity.getResources().getString(R.string.LifeCellPremiumCalculatorUrl)));

        listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifeCellPolicyTracker)
                , activity.getResources().getString(R.string.LifeCellPolicyTrackerDetail),R.drawable.policy_tracker , activity.getResources().getString(R.string.LifeCellPolicyTrackerUrl)));
        listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifecellGreetings)
                , activity.getResources().getString(R.string.LifecellGreetingsDetail),R.drawable.b_1, activity.getResources().getString(R.string.LifecellGreetingsUrl)));
        listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifeCellAnalyzer)
                , activity.getResources().getString(R.string.LifeCellAnalyzerDetail),R.drawable.anylizer , activity.getResources().getString(R.string.LifeCellAnalyzerUrl)));
        listapp.add(new backdialogmodel(activity.getResources().getString(R.string.OnlinePolicyStatus)
                , activity.getResources().getString(R.string.OnlinePolicyStatusDetail),R.drawable.b_policy_status , activity.getResources().getString(R.string.OnlinePolicyStatusUrl)));
        listapp.add(new backdialogmodel(activity.getResources().getString(R.string.DoData)
                , activity.getResources().getString(R.string.DoDataDetail),R.mipmap.dodata , activity.getResources().getString(R.string.DoDataUrl)));

        BackDialogAdapter ba = new BackDialogAdapter(activity, 0, listapp);
        listView.setAdapter(ba);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position maps directly into listapp, which the adapter was given. For
                // example, tapping the third row opens the third entry's URL string parsed as a
                // Uri.
                Intent play = new Intent("android.intent.action.VIEW",
                        Uri.parse(listapp.get(position).getApp_url()));
                // NEW_TASK lets the viewer start in its own task instead of stacking on the host
                // activity.
                play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(play);
            }
        });
        // Neither a back press nor a tap outside closes the dialog; only the Back and Exit buttons
        // do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v == Back) {
            dismiss();
        } else if (v == Exit) {
            // Exit finishes the activity, dismisses the dialog, and then System.exit(0) terminates
            // the process, so no code after this branch runs.
            activity.finish();
            dismiss();
            System.exit(0);
        }
    }
}
