/*
 * Lets the user recover the saved password by typing the email address stored with it in the
 * "save" preferences, the same file the lock screens and MainActivity read. On a match it shows
 * the password in a toast, sets VoiceLockScreenActivity.passwordRecovered to "Yes", and returns
 * RESULT_OK with a "dialog" extra of "no" before finishing. On a mismatch it shows an error toast
 * and stays open so the user can try again.
 */
package com.ka.voice.lockscreen.free.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ka.voice.lockscreen.free.R;
import com.ka.voice.lockscreen.free.activities.LockScreenActivities.VoiceLockScreenActivity;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgotpassword);
        Button okButton = (Button) findViewById(R.id.buttonokinbroadcastrecivers);
        Button cancelButton = (Button) findViewById(R.id.buttoncancelinbroadcastrecivers);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonokinbroadcastrecivers:
                EditText editText = (EditText) findViewById(R.id.editTextEntermailInForgotPAssword);
                // "enterpassword" and "mailid" fall back to "No" when the keys have never been
                // written.
                SharedPreferences savePassword = getSharedPreferences("save", Context.MODE_PRIVATE);
                String password = savePassword.getString("enterpassword", "No");
                String mailId = savePassword.getString("mailid", "No");
                if (editText.getText().toString().equals(mailId)) {
                    Toast.makeText(this, getResources().getString(R.string.u_r_password_is) + password, Toast.LENGTH_LONG).show();
                    // Public static flag on the voice lock screen; nothing in this activity resets
                    // it back to "No".
                    VoiceLockScreenActivity.passwordRecovered = "Yes";
                    Intent i = new Intent();
                    i.putExtra("dialog", "no");
                    // The caller gets this intent in its onActivityResult only if it launched this
                    // screen with startActivityForResult.
                    setResult(Activity.RESULT_OK, i);
                    finish();


                } else {
                    Toast.makeText(this, getResources().getString(R.string.Wrong_mail_enter_corect_one), Toast.LENGTH_LONG).show();

                }

                break;
            case R.id.buttoncancelinbroadcastrecivers:
                // Cancel finishes without calling setResult, so a waiting caller receives
                // RESULT_CANCELED with no data.
                finish();
                break;
        }
    }

}
