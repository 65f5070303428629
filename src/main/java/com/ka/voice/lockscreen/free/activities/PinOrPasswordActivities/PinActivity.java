/*
 * Saves a typed PIN and mail address into the "save" preferences and refuses with a toast when
 * either field is empty. The "changepasswordActivity" flag, which the main screen's Change
 * Password button sets to "yes", chooses the next step. A change clears the flag and shows a
 * confirmation. A first set-up goes on to VoiceLockPasswordActivity to record the voice password.
 * Either way the edits are committed together and the activity finishes.
 */
package com.ka.voice.lockscreen.free.activities.PinOrPasswordActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ka.voice.lockscreen.free.R;

public class PinActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinactivity);
        findViewById(R.id.buttonOkInPinActivity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pin = ((EditText) findViewById(R.id.editTextPinInPinActivity)).getText().toString();
        String mailId = ((EditText) findViewById(R.id.editTextMailInPinActivity)).getText().toString();
        // Only empty strings are refused, so a single space still counts as a value.
        if (pin.isEmpty() || mailId.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences savePassword = getSharedPreferences("save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = savePassword.edit();
        editor.putString("enterpassword", pin);
        editor.putString("mailid", mailId);
        // The flag is read from the stored values, so the puts still pending in the editor don't
        // affect this check.
        if (savePassword.getString("changepasswordActivity", "no").equals("yes")) {
            editor.putString("changepasswordActivity", "no");
            Toast.makeText(this, getResources().getString(R.string.password_saved), Toast.LENGTH_SHORT).show();
        } else {
            // first set-up: the lock is configured only once the voice password is set too
            startActivity(new Intent(this, VoiceLockPasswordActivity.class));
        }
        // commit() writes synchronously, so the PIN, mail and cleared flag are stored before the
        // activity finishes.
        editor.commit();
        finish();
    }
}
