/*
 * Full-screen voice unlock screen. Creating it stops ScreenOffOnService, acquires a wake lock that
 * turns the display on, disables the system keyguard and shows the current date and time. Tapping
 * the mic opens the platform speech recognizer, and onActivityResult compares the top result with
 * the stored "voicepassword": a match restarts the service and finishes, a miss shows the heard
 * text in red and vibrates. Tapping the PIN text hands over to PinLockScreenActivity. The static
 * nextInstance counter turns away a second copy, and onPause/onStop start a timer that relaunches
 * this screen unless passwordClick or PinLockScreenActivity.dismissed marks the departure as
 * expected.
 */
package com.ka.voice.lockscreen.free.activities.LockScreenActivities;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ka.voice.lockscreen.free.R;
import com.ka.voice.lockscreen.free.servicess.ScreenOffOnService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceLockScreenActivity extends Activity implements View.OnClickListener {
	Button speakButton;
	Context context = this;
	TextView editTextViceReader;
	/**
	 * Set to "Yes" by ForgotPasswordActivity after a successful recovery; this class never reads
	 * it.
	 */
	public static String passwordRecovered = "No";
	static boolean buttonClick = false;
	private static final String TAG = "VoiceLockScreenActivity";
	/**
	 * True by default; the mic button clears it so that leaving for the recognizer does not start
	 * the relaunch timer from onPause, and onStop sets it back to true.
	 */
	boolean passwordClick = true;
	MyTimerTask myTimerTask;
	Timer timer;
	PowerManager.WakeLock mWakelock;
	/**
	 * Shared by all instances: 1 means no lock screen is active, and onCreate raises it to 2. It
	 * returns to 1 only in onDestroy of the instance that holds the wake lock.
	 */
	static int nextInstance = 1;
	/**
	 * Only counts resumes; nothing in this class reads it.
	 */
	int stopActivity = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadcastintentactivity);

		// The service stays stopped while this screen is up and is started again only after a
		// matching voice password.
		Intent intentToStopService = new Intent(VoiceLockScreenActivity.this, ScreenOffOnService.class);
		stopService(intentToStopService);
		// A second copy marks the lock as dismissed before finishing, so its own onPause/onStop
		// schedule no relaunch timer. It never acquires mWakelock, so its onDestroy leaves the
		// counter at 2 for the live instance.
		if (nextInstance > 1) {
			PinLockScreenActivity.dismissed = true;
			finish();
		} else {
			nextInstance += 1;
			// this part is used to light the screen when voice lock screen.
			PowerManager pm = (PowerManager) getSystemService(
					Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP switches the screen on at acquire time, and ON_AFTER_RELEASE
			// keeps it lit a little longer after the release in onDestroy.
			mWakelock = pm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK |
							PowerManager.ACQUIRE_CAUSES_WAKEUP |
							PowerManager.ON_AFTER_RELEASE, "INFO");
			mWakelock.acquire();

			// this part is used to show voice lock screen.
			KeyguardManager.KeyguardLock keyguardLock;
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = km.newKeyguardLock("name");
			// Hides the system keyguard so this activity is what appears when the device wakes.
			keyguardLock.disableKeyguard();

			speakButton = (Button) findViewById(R.id.buttonBroadCastIntentButton);
			TextView textViewEnterpin = (TextView) findViewById(R.id.textViewEnterpin);
			textViewEnterpin.setOnClickListener(this);
			ImageView appImage = (ImageView) findViewById(R.id.appImageIcon);
			appImage.setVisibility(View.GONE);
			speakButton.setOnClickListener(this);
			editTextViceReader = (TextView) findViewById(R.id.editTextVoice);

			// Index 0 holds the date string and index 1 the 12-hour time string.
			String[] dateAndTime = getSystemDateTime();
			TextView textViewTime = (TextView) findViewById(R.id.timetodisplay);
			TextView textViewDate = (TextView) findViewById(R.id.datetodisplay);
			textViewDate.setText("" + dateAndTime[0]);
			textViewTime.setText("" + dateAndTime[1]);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.buttonBroadCastIntentButton:
				passwordClick = false;

				speechToText();
				break;

			case R.id.textViewEnterpin:

				Log.d("NOT", "Listenning");
				// Marking the lock dismissed before finish() lets the following onPause skip the
				// relaunch timer while the PIN screen takes over.
				PinLockScreenActivity.dismissed = true;
				Intent a = new Intent(this, PinLockScreenActivity.class);
				startActivity(a);
				finish();
				break;
		}
	}

	public void speechToText() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "speak now");

		try {
			// Request code 100 is the only one onActivityResult acts on; if no activity can handle
			// the recognizer intent, the catch shows a snackbar instead.
			startActivityForResult(intent, 100);
		} catch (Exception e) {

			Snackbar.make(findViewById(R.id.buttonBroadCastIntentButton), getResources().getString(R.string.tap_the_mike), Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled recognition, other request codes and a null result intent all leave the screen
		// unchanged.
		if (requestCode == 100 && resultCode == RESULT_OK && null != data) {

			// get speech text data into array.
			ArrayList<String> results = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			SharedPreferences savePassword = getSharedPreferences("save", Context.MODE_PRIVATE);

			// voice check
			String voicePassword = savePassword.getString("voicepassword", "ok");
			// Only the first, most likely result is compared, ignoring case: a stored "open door"
			// matches a heard "Open Door". With no stored value the default "ok" is used.
			boolean voiceStatus = voicePassword.equalsIgnoreCase(results.get(0));

			if (!voiceStatus) {

				editTextViceReader.setText("" + results.get(0));
				editTextViceReader.setTextColor(Color.RED);
				startVibrate();

			}
			if (voiceStatus) {
				// Restarts the service that onCreate stopped, before this screen closes.
				Intent intentToStartService = new Intent(this, ScreenOffOnService.class);
				startService(intentToStartService);

				// Setting dismissed before finish() keeps onPause from scheduling a relaunch.
				PinLockScreenActivity.dismissed = true;
				finish();
			} else {
				// Left false so that a later pause or stop treats leaving the screen as unexpected
				// and starts the relaunch timer.
				PinLockScreenActivity.dismissed = false;
			}
		}

	}

	private void startVibrate() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		v.vibrate(800);
	}

	/**
	 * Runs on the Timer's background thread. It acts only when the keyguard is not in restricted
	 * input mode, and sends a PendingIntent for this activity with CLEAR_TOP|SINGLE_TOP so an
	 * existing instance at the top is reused rather than stacked.
	 */
	private void bringApplicationToFront() {
		{
			KeyguardManager myKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

			if (!myKeyManager.inKeyguardRestrictedInputMode()) {
				Log.d("TAG", "====Bringging Application to Front====");
				Intent notificationIntent = new Intent(VoiceLockScreenActivity.this, VoiceLockScreenActivity.class);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

				try {
					intent.send();
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
			}
		}

	}

	// this override method is used to disable the back button.
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Once the screen is visible again the pending relaunch is cancelled. The field is nulled
		// because a cancelled Timer cannot be rescheduled, and the null checks in onPause/onStop
		// create a fresh one.
		if (timer != null) {
			timer.cancel();

			timer = null;
		}
		stopActivity++;
	}


	@Override
	protected void onPause() {

		// A relaunch timer starts only when leaving was not caused by the mic button and the lock
		// was not dismissed. The timer == null guard prevents a second Timer thread.
		if (passwordClick) {
			if (PinLockScreenActivity.dismissed) {

			} else {

				if(timer == null){
					myTimerTask = new MyTimerTask();
					timer = new Timer();
					// First run after 1 ms, then every 1 ms until onResume cancels it.
					timer.schedule(myTimerTask, 1, 1);
				}



			}
		}

		super.onPause();
	}

	@Override
	protected void onStop() {
		// After the recognizer has taken over, passwordClick is false. The stop restores it and,
		// unless the lock was dismissed, starts the relaunch timer.
		if (passwordClick) {
		} else {
			passwordClick = true;
			if (PinLockScreenActivity.dismissed) {

			} else {

				if(timer == null){
					myTimerTask = new MyTimerTask();
					timer = new Timer();
					timer.schedule(myTimerTask, 1, 1);
				}
			}
		}
		// Reset on every stop so the next pause counts as unexpected unless something sets the
		// flag again first.
		PinLockScreenActivity.dismissed = false;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Only the instance that got past the nextInstance check holds a wake lock, so only it
		// releases it and frees the counter.
		if (mWakelock != null) {
			mWakelock.release();
			nextInstance = 1;
		}
		super.onDestroy();
	}

	/**
	 * Builds the date as day-MonthName-year with English month names and an unpadded day. The time
	 * is 12-hour with two-digit hour and minute: 14:05 gives "02:05 pm", 12:30 gives "12:30 pm",
	 * 09:07 gives "09:07 am" and 00:15 gives "00:15 am".
	 */
	public static String[] getSystemDateTime() {

		Calendar calendar = Calendar.getInstance();

		String sDate = calendar.get(Calendar.DAY_OF_MONTH)
				+ "-"
				+ calendar.getDisplayName(Calendar.MONTH, Calendar.LONG,
				Locale.ENGLISH) + "-" + calendar.get(Calendar.YEAR);

		String am_pm = "am";

		String sTime;
		// Afternoon hours are reduced by 12 and padded when they have a single digit; 17 becomes
		// "05".
		if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
			am_pm = "pm";
			String x = "" + (calendar.get(Calendar.HOUR_OF_DAY) - 12);
			String y = "" + calendar.get(Calendar.MINUTE);
			int xdigit = x.length();
			int ydigit = y.length();

			Log.d(TAG, "onResume1: " + xdigit);
			Log.d(TAG, "onResume2: " + ydigit);
			Log.d("digits Checking", "" + xdigit);
			String houre, minute;
			if (xdigit == 1) {
				houre = "0" + (calendar.get(Calendar.HOUR_OF_DAY) - 12);
			} else {
				houre = "" + (calendar.get(Calendar.HOUR_OF_DAY) - 12);
			}
			Log.d(TAG, "onResume3: " + houre);
			if (ydigit == 1) {
				minute = "0" + calendar.get(Calendar.MINUTE);
			} else {
				minute = "" + calendar.get(Calendar.MINUTE);
			}
			sTime = houre + ":" + minute + " " + am_pm;
			// noon is shown as 12 instead of 00
			if (calendar.get(Calendar.HOUR_OF_DAY) - 12 == 0) {
				String y2 = "" + calendar.get(Calendar.MINUTE);
				int ydigit2 = y2.length();

				am_pm = "pm";
				if (ydigit2 == 1) {
					minute = "0" + calendar.get(Calendar.MINUTE);
				} else {
					minute = "" + calendar.get(Calendar.MINUTE);
				}

				houre = "12";
				sTime = houre + ":" + minute + " " + am_pm;
			}
		} else {
			am_pm = "am";
			String x2 = "" + calendar.get(Calendar.HOUR_OF_DAY);
			String y2 = "" + calendar.get(Calendar.MINUTE);
			int xdigit2 = x2.length();
			int ydigit2 = y2.length();
			String houre2, minute2;
			if (xdigit2 == 1) {
				houre2 = "0" + calendar.get(Calendar.HOUR_OF_DAY);
			} else {
				houre2 = "" + calendar.get(Calendar.HOUR_OF_DAY);
			}
			if (ydigit2 == 1) {
				minute2 = "0" + calendar.get(Calendar.MINUTE);
			} else {
				minute2 = "" + calendar.get(Calendar.MINUTE);
			}
			sTime = houre2 + ":" + minute2 + " " + am_pm;

		}

		return new String[]{sDate, sTime};

	}


	/**
	 * Each tick only calls bringApplicationToFront, off the main thread.
	 */
	class MyTimerTask extends TimerTask {

		@Override
		public void run() {

			bringApplicationToFront();
		}

	}
}
