/*
 * Builds and runs the app's settings screen. Every row in the inflated layout is wired to one
 * click handler, which dispatches by view id to sharing, rating, contact, privacy, help,
 * background colour, auto-voice, voice speed or purchase actions. The auto-voice flag, background
 * colour and voice speed are kept in a SharedPreferencesHelper store named "data", which is
 * created in onCreateView. Any method that reads or writes preferences must therefore run after
 * the view exists. The ad banner and the remove-ads row are shown or hidden together, based on
 * ToolsHelper.canOpenAD, and purchases use the static billing client and product details held by
 * MainActivity.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.common.collect.ImmutableList;
import com.galrivia.translatecnen.MainActivity;
import com.galrivia.translatecnen.activity.HelpActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.AnimatedColorPickerDialog;
import com.galrivia.translatecnra.R;

public class SettingsFragment  extends Fragment implements View.OnClickListener {
    private ScrollView mScrollView;
    /**
     * Host activity captured in onAttach, which runs before onCreateView; every handler uses it
     * for resources, dialogs and preferences.
     */
    private Activity mActivity;
    private CheckBox mAutoVoice;
    private AdView mAdView;
    /**
     * Null until onCreateView runs, so getAutoVoice, setAutoVoice, setBackgroundColor and the
     * dialogs depend on the view having been created.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Factory that stores the given string in the fragment's arguments bundle, so it survives the
     * fragment being re-created by the framework.
     */
    public static SettingsFragment newInstance(String arg) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", arg);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for later use, because onCreateView and the click handlers need a Context before
        // they can do anything.
        this.mActivity = activity;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view  = inflater.inflate(R.layout.setting, container, false);
        RelativeLayout shareLayout = view.findViewById(R.id.share_layout);
        RelativeLayout rateLayout = view.findViewById(R.id.rate_layout);
        RelativeLayout contactLayout = view.findViewById(R.id.contact_layout);
        RelativeLayout aboutLayout = view.findViewById(R.id.about_layout);
        RelativeLayout setBgLayout = view.findViewById(R.id.set_bg_layout);
        RelativeLayout autoVoiceLayout = view.findViewById(R.id.unit_layout);
        RelativeLayout helpLayout = view.findViewById(R.id.help_layout);
        RelativeLayout removeAdLayout = view.findViewById(R.id.remove_id_layout);
        RelativeLayout voiceSpeedLayout = view.findViewById(R.id.voice_speed_layout);
        mAdView = view.findViewById(R.id.adView);
        // The checkbox is looked up by the appcompat resource id rather than an app id.
        mAutoVoice = view.findViewById(androidx.appcompat.R.id.checkbox);
        mScrollView = view.findViewById(R.id.scroll_view);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        setBgLayout.setOnClickListener(this);
        autoVoiceLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        removeAdLayout.setOnClickListener(this);
        voiceSpeedLayout.setOnClickListener(this);
        // Must be created before the getAutoVoice call just below, which reads through it.
        sharedPreferencesHelper  = new SharedPreferencesHelper(mActivity, "data");
        // A missing key defaults to "on", so the box starts checked; any stored value other than
        // "on" leaves it unchecked.
        if (getAutoVoice().equals("on")) {
            mAutoVoice.setChecked(true);
        } else {
            mAutoVoice.setChecked(false);
        }

        // The voice speed row appears only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            voiceSpeedLayout.setVisibility(View.VISIBLE);
        } else {
            voiceSpeedLayout.setVisibility(View.GONE);
        }

        // Applies the saved background to the scroll view when the screen opens.
        ToolsHelper.setBackGround(mScrollView, sharedPreferencesHelper, mActivity);


        // The completion callback is empty, so the ad load below does not wait for initialization
        // to finish.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // When ads are allowed, the banner is loaded and shown together with the remove-ads row;
        // otherwise both are hidden.
        if (ToolsHelper.canOpenAD(sharedPreferencesHelper)) {

            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            removeAdLayout.setVisibility(View.VISIBLE);
            Log.e("gucdxj", "no paid");
        } else {
            removeAdLayout.setVisibility(View.GONE);
            mAdView.setVisibility(View.GONE);
            Log.e("gucdxj", "paid");
        }

        return  view;
    }

    @Override
    public void onClick(View v) {
        // Views whose ids are not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.share_layout:
                // The shared text is the app name followed by a Play Store URL built from the
                // package name.
                ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name), mActivity.getResources().getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
                break;
            case R.id.rate_layout:
                ToolsHelper.goToAppStore(mActivity.getApplicationContext(), mActivity.getPackageName());
                break;
            case R.id.contact_layout:
                ToolsHelper.setEmailToUs(mActivity, mActivity.getResources().getString(R.string.app_name));
                break;
            case R.id.about_layout:
                ToolsHelper.goToPrivacyPolicy(mActivity);

                break;
            case R.id.set_bg_layout:
                setBgView();
                break;
            case R.id.unit_layout:
                setAutoVoiceView();
                break;
            case R.id.help_layout:
                Intent intent = new Intent(mActivity, HelpActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.remove_id_layout:

                Log.e("gucdxj", "remove click");
                launchPaid();


                break;
            case R.id.voice_speed_layout:
                showSingleChoiceDialog();
                break;
        }
    }

    /**
     * Starts a purchase flow for the single product that MainActivity has loaded. It returns
     * silently if the product details are not yet available. The BillingResult returned by
     * launchBillingFlow is only logged here, with no further handling.
     */
    public void launchPaid() {

        if (MainActivity.getProductDetailsList() == null) return;
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(MainActivity.getProductDetailsList())
                                .build()


                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = MainActivity.getBillingClient().launchBillingFlow(mActivity, billingFlowParams);
        Log.e("huan", "billingResult=" + billingResult.toString());
    }

    private void setBgView() {
        // Shows a colour picker; choosing a colour saves it and then redraws the background.
        AnimatedColorPickerDialog.Builder builder = new AnimatedColorPickerDialog.Builder(mActivity);
        builder.setTitle(mActivity.getResources().getString(R.string.select_bg));
        // Fixed palette of packed ARGB colour ints that the picker offers.
        builder.setColors(new int[]{-3351753, -12283425, -4311774, -16084159, -16728065, -16084159, -14204789
                , -3316224, -11303285, -6283024});
        builder.setOnColorClickListener(new AnimatedColorPickerDialog.ColorClickListener() {
            @Override
            public void onColorClick(int color) {
                // The colour is saved first because the setBackGround call that follows is given
                // the preferences helper rather than the colour itself.
                setBackgroundColor(color);
                Log.e("gucdxj", "color=" + color);
                ToolsHelper.setBackGround(mScrollView, sharedPreferencesHelper, mActivity);
            }
        });
        builder.create().show();
    }

    /**
     * Flips both the stored flag and the checkbox, so the two stay in step. A stored value other
     * than "on" counts as off and becomes "on".
     */
    public void setAutoVoiceView() {
        if  (getAutoVoice().equals("on")) {
            setAutoVoice("off");
            mAutoVoice.setChecked(false);
        } else {
            setAutoVoice("on");
            mAutoVoice.setChecked(true);
        }
    }

    public String getAutoVoice() {
        return sharedPreferencesHelper.getString("auto", "on");
    }

    public void setAutoVoice(String value) {
         sharedPreferencesHelper.put("auto", value);
    }

    /**
     * Stores the picked colour int itself under the key "index".
     */
    public void setBackgroundColor(int color) {
        sharedPreferencesHelper.put("index", color);
    }

    // Voice speed selection
    int yourChoice;
    /**
     * Offers four speed options. The saved position, 2 by default (the third item), is
     * preselected. Tapping an item stores its position (0 to 3) and closes the dialog at once; the
     * button only dismisses the dialog and leaves the stored value unchanged.
     */
    private void showSingleChoiceDialog() {
        final String[] items = {
                mActivity.getResources().getString(R.string.voice_speed1),
                mActivity.getResources().getString(R.string.voice_speed2),
                mActivity.getResources().getString(R.string.voice_speed3),
                mActivity.getResources().getString(R.string.voice_speed4)
        };
        // Reset on each showing, before the user picks an item.
        yourChoice = -1;
        int voiceSpeedIndex = sharedPreferencesHelper.getInt("voicespeed", 2);
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(mActivity);
        singleChoiceDialog.setTitle(mActivity.getResources().getString(R.string.voice_speed_title));
        singleChoiceDialog.setSingleChoiceItems(items, voiceSpeedIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;
                        sharedPreferencesHelper.put("voicespeed", which);
                        dialog.dismiss();
                    }

                });
        singleChoiceDialog.setPositiveButton(mActivity.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.show();
    }
}
