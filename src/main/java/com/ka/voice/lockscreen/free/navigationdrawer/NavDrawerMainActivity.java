/*
 * A base activity that copies three of its screen's buttons into a side panel, which the action
 * bar's home icon toggles. navDrawerOnCreate looks up the panel and the buttons, so it has to run
 * after a layout containing them is set. It adds one text entry per button, and tapping an entry
 * hides the panel and performs that button's click. Opening the panel first matches each entry's
 * visibility to its button, relying on entry i being the panel's child i.
 */
package com.ka.voice.lockscreen.free.navigationdrawer;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ka.voice.lockscreen.free.R;

public class NavDrawerMainActivity extends AppCompatActivity {

    protected static final String TAG = "NavDrawerMainActivity";
    /**
     * The order matters: onOptionsItemSelected maps the panel's child i to buttonIds[i].
     */
    private static final int[] buttonIds = {R.id.buttonSetPassword, R.id.buttonChangePassword, R.id.buttonChangeVoicePassword};
    private LinearLayout drawerPanel;

    protected void navDrawerOnCreate() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        drawerPanel = (LinearLayout) findViewById(R.id.drawerPanel);
        for (int buttonId : buttonIds) {
            final Button button = (Button) findViewById(buttonId);
            TextView entry = new TextView(this);
            // The label is copied once, so a later change to the button's text is not reflected in
            // the entry.
            entry.setText(button.getText());
            entry.setPadding(32, 32, 32, 32);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerPanel.setVisibility(View.GONE);
                    // performClick runs the button's own listener, so the drawer needs no
                    // knowledge of what each button does.
                    button.performClick();
                }
            });
            drawerPanel.addView(entry);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Tapping home while the panel is open just closes it.
        if (drawerPanel.getVisibility() == View.VISIBLE) {
            drawerPanel.setVisibility(View.GONE);
        } else {
            // an entry is shown only while its button is
            for (int i = 0; i < buttonIds.length; i++) {
                // This assumes the panel holds no children besides the entries added in
                // navDrawerOnCreate. For example, before set-up only Set Password is visible, so
                // entries 1 and 2 are hidden, as AppTest.drawerEntryClicksItsButton expects.
                drawerPanel.getChildAt(i).setVisibility(findViewById(buttonIds[i]).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            }
            drawerPanel.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
