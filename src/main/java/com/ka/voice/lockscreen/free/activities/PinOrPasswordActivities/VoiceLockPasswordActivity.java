/*
 * Records a spoken phrase as the voice password. The button launches the platform speech
 * recogniser for a result with request code 100. onActivityResult then stores the first
 * transcription under "voicepassword" in the "save" preferences, shows a toast and finishes. If no
 * recogniser can be started, a snackbar asks the user to tap the mike and nothing is saved.
 */
package com.ka.voice.lockscreen.free.activities.PinOrPasswordActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ka.voice.lockscreen.free.R;

public class VoiceLockPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelockpasswordactivity);
        findViewById(R.id.buttonVoicePassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // This throws ActivityNotFoundException when no app handles ACTION_RECOGNIZE_SPEECH,
            // and the broad catch turns that into the snackbar.
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            Snackbar.make(v, getResources().getString(R.string.tap_the_mike), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition or another request code leaves the stored phrase untouched and
        // the activity open.
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            // Only the top-ranked match is kept, and it is kept with the recogniser's own casing:
            // "open sesame" is saved as exactly that.
            String voicePassword = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            getSharedPreferences("save", Context.MODE_PRIVATE).edit().putString("voicepassword", voicePassword).commit();
            Toast.makeText(this, getResources().getString(R.string.voice_password_saved), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
