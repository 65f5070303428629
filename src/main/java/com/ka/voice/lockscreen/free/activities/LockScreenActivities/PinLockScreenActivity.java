/*
 * Shows a PIN prompt and compares the typed text with the PIN stored under "enterpassword" in the
 * "save" preferences. On a match it starts ScreenOffOnService, sets the static dismissed flag and
 * finishes. On a mismatch it shows a toast and vibrates for 800 ms. The forgot-password link opens
 * ForgotPasswordActivity for a result, and an empty onBackPressed keeps the back key from closing
 * the prompt.
 */
package com.ka.voice.lockscreen.free.activities.LockScreenActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ka.voice.lockscreen.free.R;
import com.ka.voice.lockscreen.free.activities.ForgotPasswordActivity;
import com.ka.voice.lockscreen.free.servicess.ScreenOffOnService;

public class PinLockScreenActivity extends Activity implements View.OnClickListener {

    // keeps the voice lock screen's bring-to-front timer off
    public static boolean dismissed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinlockscreenactivity);
        findViewById(R.id.buttonUnlockInPinLockScreen).setOnClickListener(this);
        findViewById(R.id.textViewForgotPassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonUnlockInPinLockScreen:
                EditText editText = (EditText) findViewById(R.id.editTextPinInPinLockScreen);
                String password = getSharedPreferences("save", Context.MODE_PRIVATE).getString("enterpassword", "No");
                if (editText.getText().toString().equals(password)) {
                    // AppTest.screenOffLocks expects the service to be stopped while a lock screen
                    // is up, so a correct PIN starts it again and the next screen-off locks once
                    // more.
                    startService(new Intent(this, ScreenOffOnService.class));
                    // The flag is static and outlives this activity, which is why AppTest.setUp
                    // puts it back to false before each test.
                    dismissed = true;
                    finish();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.wrong_pin), Toast.LENGTH_SHORT).show();
                    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
                }
                break;
            case R.id.textViewForgotPassword:
                // ForgotPasswordActivity sets RESULT_OK and shows the PIN in a toast once the
                // saved mail is typed, as AppTest.forgottenPassword checks.
                startActivityForResult(new Intent(this, ForgotPasswordActivity.class), 1);
                break;
        }
    }

    /**
     * Leaving out super.onBackPressed() is what stops the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
    }
}
