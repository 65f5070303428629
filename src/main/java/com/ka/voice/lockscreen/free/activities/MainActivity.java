/*
 * Home screen of the app. It shows either a set-password button or the change-PIN,
 * change-voice-password and power-toggle controls, depending on whether "voicepassword" holds its
 * "1" default in the "save" preferences. The toggle turns the lock on or off by starting or
 * stopping ScreenOffOnService and saving "enableordisable". It also loads a Facebook banner, whose
 * container stays at zero height until an ad arrives, and a Facebook interstitial that is shown as
 * soon as it loads. One second after an interstitial error, a StartApp ad is shown instead. Drawer
 * setup comes from the parent NavDrawerMainActivity.
 */
package com.ka.voice.lockscreen.free.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ka.voice.lockscreen.free.R;
import com.ka.voice.lockscreen.free.activities.PinOrPasswordActivities.PinActivity;
import com.ka.voice.lockscreen.free.activities.PinOrPasswordActivities.VoiceLockPasswordActivity;
import com.ka.voice.lockscreen.free.navigationdrawer.NavDrawerMainActivity;
import com.ka.voice.lockscreen.free.servicess.ScreenOffOnService;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends NavDrawerMainActivity implements InterstitialAdListener {

    /**
     * Static toggle state. onCreate only ever sets it to true, from the saved "enable" value, so
     * otherwise it keeps whatever value it held earlier in the process.
     */
    public static boolean isChecked = false;
    /**
     * Placement IDs passed to the banner AdView and the InterstitialAd.
     */
    public static final String bannerIDFB="YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String innerstialIDFB="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    ImageView imageView;
    Button toConfigurePassword;
    Button toConfigureVoicePassword;
    Button setPassword;

    private InterstitialAd interstitialAd_fb;
    StartAppAd startAppAd;

    /**
     * Both ad objects are destroyed before the activity is torn down; either may be null if
     * onCreate did not reach it.
     */
    @Override
    public void onDestroy() {
        if (adViewFB != null) {
            adViewFB.destroy();
        }
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        super.onDestroy();
    }

    /**
     * This activity is the listener: onAdLoaded shows the ad at once, and onError triggers the
     * StartApp fallback.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new InterstitialAd(this, innerstialIDFB);
        // Set listeners for the Interstitial Ad
        interstitialAd_fb.setAdListener(this);
        // Load the ad

        interstitialAd_fb.loadAd();


    }

    AdView adViewFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialised before startAppAd is created below.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        setContentView(R.layout.main_activity);

        startAppAd = new StartAppAd(this);
        loadInterstitialAdFB();


        navDrawerOnCreate();//navigation drawer
        adViewFB = new AdView(this,bannerIDFB, AdSize.BANNER_HEIGHT_50);
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.fbadd_1);
        ll.addView(adViewFB);
        adViewFB.loadAd();
        // The banner container starts at zero height. The listener below changes the same params
        // object: it stays 0 on error and becomes fb_ad_height_50 once an ad loads.
        final RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        params1.height = 0;
        adViewFB.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("tag", adError.getErrorCode() + " ad onError: adError " + adError.getErrorMessage());
                params1.height = 0;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("tag", "onAdLoaded: " + ad);
                params1.height = (int) getResources().getDimension(R.dimen.fb_ad_height_50);
            }


            @Override
            public void onAdClicked(Ad ad) {
                Log.d("tag", "onAdClicked: " + ad);


            }
        });

        // here ids are intialized
        toConfigurePassword = (Button) findViewById(R.id.buttonChangePassword);
        toConfigureVoicePassword = (Button) findViewById(R.id.buttonChangeVoicePassword);
        imageView = (ImageView) findViewById(R.id.onoffImageView);
        setPassword = (Button) findViewById(R.id.buttonSetPassword);
        // "1" is the default meaning no voice password has been saved. In that case only the
        // toggle is hidden and the other buttons keep their layout visibility; otherwise the
        // configuration buttons and toggle show and the set-password button hides.
        final SharedPreferences savePassword = getSharedPreferences("save", Context.MODE_PRIVATE);
        String passwordStatus = savePassword.getString("voicepassword", "1");
        if (passwordStatus.equals("1")) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            toConfigurePassword.setVisibility(View.VISIBLE);
            toConfigureVoicePassword.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            setPassword.setVisibility(View.INVISIBLE);

        }

        toConfigurePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences savePassword = getSharedPreferences("save", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = savePassword.edit();
                // commit() writes synchronously, so the "changepasswordActivity" = "yes" flag is
                // already stored when PinActivity starts.
                editor.putString("changepasswordActivity", "yes");
                editor.commit();
                Intent intent = new Intent(MainActivity.this, PinActivity.class);
                startActivity(intent);

            }
        });
        toConfigureVoicePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice password setup is opened only when isOnline() reports a connected network;
                // otherwise a snackbar explains why.
                if (isOnline()) {
                    Intent intent = new Intent(MainActivity.this, VoiceLockPasswordActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar.make(v, MainActivity.this.getResources().getString(R.string.Network_is_not_available_you_cant_configure__Voice_Password), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        setPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read at click time because a password may have been saved since onCreate.
                // PinActivity opens only while none is set.
                String passwordStatus = savePassword.getString("voicepassword", "1");
                if (passwordStatus.equals("1")) {
                    savePassword.edit();

                    Intent intent = new Intent(MainActivity.this, PinActivity.class);
                    startActivity(intent);
                }


            }
        });


        imageView = (ImageView) findViewById(R.id.onoffImageView);
        // Each tap flips the icon and isChecked, then onOffService saves and applies the new
        // state.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isChecked) {
                    imageView.setImageResource(R.drawable.powerbutton_red);
                    isChecked = false;

                } else {
                    imageView.setImageResource(R.drawable.powerbutton_green);
                    isChecked = true;

                }
                onOffService(imageView, isChecked);
            }
        });
        // Restores the green icon and isChecked = true when the lock was left enabled.
        SharedPreferences getEnableordiable = getSharedPreferences("save", Context.MODE_PRIVATE);
        String enableordisable = getEnableordiable.getString("enableordisable", "no");
        if (enableordisable.equals("enable")) {
            imageView.setImageResource(R.drawable.powerbutton_green);
            isChecked = true;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate visibility check because returning from PinActivity may have just
        // saved a password, which should reveal the configuration controls.
        SharedPreferences getEnableordiable = getSharedPreferences("save", Context.MODE_PRIVATE);
        String passwordStatus = getEnableordiable.getString("voicepassword", "1");
        if (passwordStatus.equals("1")) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            toConfigurePassword.setVisibility(View.VISIBLE);
            toConfigureVoicePassword.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            setPassword.setVisibility(View.INVISIBLE);
        }

    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // False when there is no active network at all, as well as when one exists but is not
        // connected.
        return (networkInfo != null && networkInfo.isConnected());
    }

    public void onOffService(View view, boolean isChecked) {
        SharedPreferences getEnableordiable = getSharedPreferences("save", Context.MODE_PRIVATE);
        SharedPreferences.Editor enableOrDisable = getEnableordiable.edit();

        // Enabling needs a saved password. Without one the icon goes back to red, the phone
        // vibrates for 500 ms and nothing is saved or started.
        if (isChecked) {
            String passwordStatus = getEnableordiable.getString("voicepassword", "1");
            if (!passwordStatus.equals("1")) {
                enableOrDisable.putString("enableordisable", "enable");
                enableOrDisable.commit();

                Intent intent = new Intent(this, ScreenOffOnService.class);
                startService(intent);
            } else {
                imageView.setImageResource(R.drawable.powerbutton_red);
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                Snackbar.make(view, getResources().getString(R.string.Configure_Password), Snackbar.LENGTH_SHORT).show();
            }
        } else {

            // Disabling needs no check: it saves "disable" and stops the service.
            enableOrDisable.putString("enableordisable", "disable");
            enableOrDisable.commit();

            Intent intentToStopService = new Intent(this, ScreenOffOnService.class);
            stopService(intentToStopService);

        }

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(TAG, "onError: "+adError);
        Log.d(TAG, "onError: adError.getErrorCode() "+adError.getErrorCode());
        Log.d(TAG, "onError: adError.getErrorMessage() "+ adError.getErrorMessage());
        // The Handler is created on the main thread here, so after 1000 ms the StartApp ad is
        // shown and the next one requested on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        }, 1000);



    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown immediately on load, so the interstitial appears shortly after the screen opens.
        interstitialAd_fb.show();

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
