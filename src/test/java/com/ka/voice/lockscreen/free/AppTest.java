/*
 * Robolectric tests that drive the app's screens as a user would. They click views, type into
 * fields and feed speech-recogniser results, then check the "save" preferences, toasts, vibration
 * and the activities and services that were started or stopped. The fields share one Application
 * and its preferences. setUp resets static state that outlives an activity, and configure() stores
 * a complete set-up for tests that begin after it. Tests fall into main-screen and lock-screen
 * groups, and each builds its activities fresh.
 */
package com.ka.voice.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ka.voice.lockscreen.free.activities.ForgotPasswordActivity;
import com.ka.voice.lockscreen.free.activities.LockScreenActivities.PinLockScreenActivity;
import com.ka.voice.lockscreen.free.activities.LockScreenActivities.VoiceLockScreenActivity;
import com.ka.voice.lockscreen.free.activities.MainActivity;
import com.ka.voice.lockscreen.free.activities.PinOrPasswordActivities.PinActivity;
import com.ka.voice.lockscreen.free.activities.PinOrPasswordActivities.VoiceLockPasswordActivity;
import com.ka.voice.lockscreen.free.servicess.ScreenOffOnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences save = app.getSharedPreferences("save", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        MainActivity.isChecked = false;
        PinLockScreenActivity.dismissed = false;
        // Static fields survive from one test to the next in the same JVM, so these are put back
        // to fixed starting values before each test; nextInstance is private, hence the
        // reflection.
        ReflectionHelpers.setStaticField(VoiceLockScreenActivity.class, "nextInstance", 1);
    }

    private void configure() {
        // The voice phrase is stored as "Open Sesame" while voiceUnlock speaks "open sesame", so
        // that test requires the match to ignore case.
        save.edit().putString("voicepassword", "Open Sesame").putString("enterpassword", "1234").putString("mailid", "me@example.com").commit();
    }

    private String saved(String key) {
        // The null default lets a test assert that a key was never written.
        return save.getString(key, null);
    }

    private static void assertOpens(Class<?> component, Intent intent) {
        // Only the class names are compared, so extras and flags on the intent go unchecked.
        assertEquals(component.getName(), intent.getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        assertOpens(activityClass, intent);
        // The target is checked before building, so a test fails at the handoff if a click opened
        // the wrong screen. setup() takes the activity through create, start, postCreate, resume
        // and visible.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void speak(Activity activity, int mike, String phrase) {
        click(activity, mike);
        // This takes the recogniser intent that the mike click started, and receiveResult answers
        // it with its own request code, RESULT_OK and a one-element list, which the activities
        // read with get(0).
        Intent recogniser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(recogniser, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(phrase))));
    }

    // Set Password, Change Password, Change Voice Password and the on/off image, in that order
    private static void assertShown(Activity main, boolean... shown) {
        int[] ids = {R.id.buttonSetPassword, R.id.buttonChangePassword, R.id.buttonChangeVoicePassword, R.id.onoffImageView};
        for (int i = 0; i < ids.length; i++) {
            // shown needs one value per id, and fewer values throw ArrayIndexOutOfBoundsException.
            assertEquals(shown[i], main.findViewById(ids[i]).getVisibility() == View.VISIBLE);
        }
    }

    private static void assertImage(Activity main, int drawable) {
        // Drawables can't be compared directly, so the resource each one was created from is
        // compared instead.
        assertEquals(drawable, shadowOf(((ImageView) main.findViewById(R.id.onoffImageView)).getDrawable()).getCreatedFromResId());
    }

    private void assertToast(int string, String... more) {
        // more is appended with no separator: u_r_password_is followed by "1234" gives the
        // forgotten-password toast.
        assertEquals(app.getString(string) + String.join("", more), ShadowToast.getTextOfLatestToast());
    }

    private boolean vibrated() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    // the main screen

    @Test
    public void firstOpenShowsOnlySetPassword() {
        MainActivity main = open(MainActivity.class);
        // Idling for a second lets posts due within that time run before the StartApp log is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing is stored yet, so only Set Password is visible and the on/off image is hidden.
        assertShown(main, true, false, false, false);
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(log -> log.msg.equals("showAd")));
    }

    @Test
    public void firstSetUp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.buttonSetPassword);
        PinActivity pin = open(PinActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        // Both fields are empty here, so a toast appears and nothing is stored.
        click(pin, R.id.buttonOkInPinActivity);
        assertToast(R.string.fill_all_fields);
        assertNull(saved("enterpassword"));
        type(pin, R.id.editTextPinInPinActivity, "1234");
        type(pin, R.id.editTextMailInPinActivity, "me@example.com");
        click(pin, R.id.buttonOkInPinActivity);
        assertEquals("1234", saved("enterpassword"));

        // No changepasswordActivity flag was set, so PinActivity took the first-set-up path and
        // started the voice step.
        VoiceLockPasswordActivity voice = open(VoiceLockPasswordActivity.class, shadowOf(pin).getNextStartedActivity());
        speak(voice, R.id.buttonVoicePassword, "open sesame");
        assertEquals("open sesame", saved("voicepassword"));
        assertTrue(voice.isFinishing());

        // Passing back through pause and resume is where the test expects the main screen to catch
        // up with the set-up: the change buttons appear and the power image is red.
        assertShown(controller.pause().resume().get(), false, true, true, true);
        assertImage(controller.get(), R.drawable.powerbutton_red);
    }

    @Test
    public void changePassword() {
        configure();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.buttonChangePassword);
        // The main screen marks the flag before it opens PinActivity, which then takes the change
        // path.
        assertEquals("yes", saved("changepasswordActivity"));
        PinActivity pin = open(PinActivity.class, shadowOf(main).getNextStartedActivity());
        type(pin, R.id.editTextPinInPinActivity, "5678");
        type(pin, R.id.editTextMailInPinActivity, "new@example.com");
        click(pin, R.id.buttonOkInPinActivity);
        assertEquals("5678", saved("enterpassword"));
        assertEquals("new@example.com", saved("mailid"));
        assertEquals("no", saved("changepasswordActivity"));
        assertToast(R.string.password_saved);
    }

    @Test
    public void changeVoicePasswordNeedsNetwork() {
        configure();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.buttonChangeVoicePassword);
        open(VoiceLockPasswordActivity.class, shadowOf(main).getNextStartedActivity());
        // With the active network removed after one successful open, the second click must start
        // nothing and show the network toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.buttonChangeVoicePassword);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertToast(R.string.Network_is_not_available_you_cant_configure__Voice_Password);
    }

    @Test
    public void onOffImageSwitchesService() {
        configure();
        MainActivity main = open(MainActivity.class);
        // Each tap flips the stored state: "enable" starts the service and shows green, "disable"
        // stops it and shows red.
        click(main, R.id.onoffImageView);
        assertImage(main, R.drawable.powerbutton_green);
        assertEquals("enable", saved("enableordisable"));
        assertOpens(ScreenOffOnService.class, shadowOf(main).getNextStartedService());
        click(main, R.id.onoffImageView);
        assertImage(main, R.drawable.powerbutton_red);
        assertEquals("disable", saved("enableordisable"));
        assertOpens(ScreenOffOnService.class, shadowOf(main).getNextStoppedService());

        // Writing the preference directly shows that a freshly opened main screen picks its image
        // from "enableordisable".
        save.edit().putString("enableordisable", "enable").commit();
        assertImage(open(MainActivity.class), R.drawable.powerbutton_green);
    }

    @Test
    public void drawerEntryClicksItsButton() {
        MainActivity main = open(MainActivity.class);
        ViewGroup drawer = main.findViewById(R.id.drawerPanel);
        // Before set-up, entry 1 (Change Password) stays hidden because its button is hidden, and
        // entry 0 clicks Set Password, which closes the panel and opens PinActivity.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.GONE, drawer.getChildAt(1).getVisibility());
        drawer.getChildAt(0).performClick();
        assertEquals(View.GONE, drawer.getVisibility());
        open(PinActivity.class, shadowOf(main).getNextStartedActivity());
    }

    // the lock screens

    @Test
    public void screenOffLocks() {
        // create() is what registers the screen-off receiver that the broadcast needs.
        ServiceController<ScreenOffOnService> service = Robolectric.buildService(ScreenOffOnService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered through the main looper, so it has to be idled before the
        // started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        VoiceLockScreenActivity lock = open(VoiceLockScreenActivity.class, shadowOf(app).getNextStartedActivity());
        // Opening the lock screen stops the service, which an unlock later starts again.
        assertOpens(ScreenOffOnService.class, shadowOf(app).getNextStoppedService());
        // The expected format is a day, a capitalised month name and a four-digit year joined by
        // hyphens, then a 12-hour time with a lowercase am or pm.
        assertTrue((text(lock, R.id.datetodisplay) + " " + text(lock, R.id.timetodisplay)).matches("\\d+-[A-Z][a-z]+-\\d{4} (0\\d|1[0-2]):[0-5]\\d [ap]m"));

        // Once the service is destroyed its receiver is gone, so a second screen-off starts
        // nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void voiceUnlock() {
        configure();
        VoiceLockScreenActivity lock = open(VoiceLockScreenActivity.class);
        // checkActivities(true) makes a start fail when nothing resolves the intent, so the
        // recogniser launch throws and the tap-the-mike message appears.
        shadowOf(app).checkActivities(true);
        click(lock, R.id.buttonBroadCastIntentButton);
        assertToast(R.string.tap_the_mike);
        shadowOf(app).checkActivities(false);

        speak(lock, R.id.buttonBroadCastIntentButton, "open barley");
        assertEquals("open barley", text(lock, R.id.editTextVoice));
        // A wrong phrase is echoed in red and makes the device vibrate, and the back key still
        // can't close the screen.
        assertEquals(Color.RED, ((TextView) lock.findViewById(R.id.editTextVoice)).getCurrentTextColor());
        assertTrue(vibrated());
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        speak(lock, R.id.buttonBroadCastIntentButton, "open sesame");
        // The matching phrase finishes the lock screen and starts the service again.
        assertTrue(lock.isFinishing());
        assertOpens(ScreenOffOnService.class, shadowOf(app).getNextStartedService());
    }

    @Test
    public void pinUnlock() {
        configure();
        VoiceLockScreenActivity lock = open(VoiceLockScreenActivity.class);
        click(lock, R.id.textViewEnterpin);
        PinLockScreenActivity pin = open(PinLockScreenActivity.class, shadowOf(lock).getNextStartedActivity());
        type(pin, R.id.editTextPinInPinLockScreen, "0000");
        // A wrong PIN gives a toast and a vibration and leaves the prompt open.
        click(pin, R.id.buttonUnlockInPinLockScreen);
        assertToast(R.string.wrong_pin);
        assertTrue(vibrated());
        assertFalse(pin.isFinishing());
        type(pin, R.id.editTextPinInPinLockScreen, "1234");
        click(pin, R.id.buttonUnlockInPinLockScreen);
        assertTrue(pin.isFinishing());
        assertOpens(ScreenOffOnService.class, shadowOf(app).getNextStartedService());
    }

    @Test
    public void forgottenPassword() {
        configure();
        PinLockScreenActivity pin = open(PinLockScreenActivity.class);
        click(pin, R.id.textViewForgotPassword);
        // The PIN screen opens ForgotPasswordActivity for a result, so its intent comes from the
        // for-result queue.
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, shadowOf(pin).getNextStartedActivityForResult().intent);
        type(forgot, R.id.editTextEntermailInForgotPAssword, "other@example.com");
        click(forgot, R.id.buttonokinbroadcastrecivers);
        assertToast(R.string.Wrong_mail_enter_corect_one);
        assertFalse(forgot.isFinishing());
        type(forgot, R.id.editTextEntermailInForgotPAssword, "me@example.com");
        click(forgot, R.id.buttonokinbroadcastrecivers);
        assertToast(R.string.u_r_password_is, "1234");
        // The right mail shows the PIN and sets RESULT_OK for the PIN screen.
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
    }

    @Test
    public void pausedLockScreenComesBack() throws InterruptedException {
        // A paused lock screen should bring itself back from outside the main looper, so the test
        // polls with real sleeps: up to 200 tries of 10 ms, about two seconds.
        ActivityController<VoiceLockScreenActivity> lock = Robolectric.buildActivity(VoiceLockScreenActivity.class).setup().pause();
        Intent front = null;
        for (int i = 0; i < 200 && front == null; i++) {
            Thread.sleep(10);
            front = shadowOf(app).getNextStartedActivity();
        }
        assertOpens(VoiceLockScreenActivity.class, front);
        lock.resume();
        Thread.sleep(50);
        // The first 50 ms let a start already in flight land so it can be cleared. The next 50 ms
        // must then pass with no new start, which shows that resuming stops the relaunch.
        shadowOf(app).clearNextStartedActivities();
        Thread.sleep(50);
        assertNull(shadowOf(app).getNextStartedActivity());
        lock.destroy();
        // Destroying the lock screen has to leave its wake lock released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
