/*
 * Drives a two-way translation screen between the sides labelled Chinese and Arabic. The user
 * types or dictates into the source box, a worker thread hands the text to Google.translate, and
 * mHandler receives the outcome as message 100, 101 or 102 and fills the matching box. The static
 * mSwapValue, saved under "swap", sets the direction for the labels, the speech-recognition
 * locale, the code passed to playTTS and the from/to codes saved by addTranslatedData. Successful
 * results are stored through the application's DAO, may be spoken aloud, and advance a saved
 * counter that gates an interstitial ad. A banner appears only when ToolsHelper.canOpenAD allows
 * it.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.http.Google;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;
import com.galrivia.translatecnra.R;

import java.util.ArrayList;

/**
 * Serves as the click listener for all ten buttons wired in setListener and as the text watcher of
 * the source box, so onClick and onTextChanged receive all user input.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, TextWatcher {

    private TextView mSwapLanguage, mSourceLanguage, mTargetLanguage;
    private EditText mSourceText;
    private TextView mTargetText;

    private ImageView mSourceCopy;
    private ImageView mSourceSpeaker;
    private ImageView mSourceVoice;
    private ImageView mDeleteText;
    private FloatingActionButton mTranslateButton;
    private LinearLayout mLinearLayoutBg;

    private ImageView mTargetCopy;
    private ImageView mTargetShare;
    private ImageView mTargetSpeaker;
    private ImageView mTargetVoice;

    /**
     * Direction flag. With 1, Chinese is the source side and Arabic the target side; 0 reverses
     * them. Because it is static, all instances share it and it outlives the fragment. initData
     * reloads it from the "swap" preference, and swapLanguage updates both the field and the
     * preference.
     */
    private static int mSwapValue = 1;
    /**
     * Locale tags passed to the speech recognizer as both EXTRA_LANGUAGE and
     * EXTRA_LANGUAGE_PREFERENCE.
     */
    private static final String mChineseLocale = "zh-CN";
    private static final String mArabicLocale = "ar-SA";

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to decide which box
     * receives the recognised text.
     */
    private static final int RESULT_SPEECH_SOURCE = 1;
    private static final int RESULT_SPEECH_TARGET = 2;

    private TextToSpeech textToSpeech;

    private SharedPreferencesHelper sharedPreferencesHelper;

    private Activity mActivity;
    private KyLoadingBuilder mLoadingView;

    private MyApplication instance;
    private static final String INTERSTITIAL_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd mInterstitialAd;
    private InterstitialAdLoadCallback mInterstitialAdLoadCallback;
    private AdView mAdView;


    public HomeFragment() {


    }

    /**
     * Stores arg in the fragment's arguments bundle under the key "agrs1" and returns the new
     * fragment.
     */
    public static HomeFragment newInstance(String arg) {

        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", arg);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity for toasts, clipboard, preferences, ads and the loading dialog. The
        // fragment lifecycle calls onAttach before onCreateView, so the field is set before any of
        // those uses.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        // Order matters here. findView must fill the view fields before setListener and initView
        // touch them. initData must create sharedPreferencesHelper and load mSwapValue before
        // initView reads them for the labels and background.
        findView(view);
        setListener();
        initData();
        initView();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // One request object serves both the first interstitial load below and the banner load.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded interstitial is kept in mInterstitialAd and stays null until loading succeeds
        // or after it fails. The Handler checks for null before showing it, and loads the next
        // one with the same callback after a show, as an ad shows once.
        InterstitialAd.load(mActivity, INTERSTITIAL_AD_UNIT, adRequest,
                mInterstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        // The banner is loaded only when canOpenAD allows it. Otherwise it is set to GONE, so it
        // takes no space in the layout.
        boolean canOpen = ToolsHelper.canOpenAD(sharedPreferencesHelper);
        if (canOpen) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
            Log.e("gucdxj", "内购成功");
        }


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("gucdxj", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("gucdxj", "onResume");

    }

    private void findView(View view) {
        mSourceLanguage = view.findViewById(R.id.tv_sourcelan);
        mTargetLanguage = view.findViewById(R.id.tv_targetlan);
        mSwapLanguage = view.findViewById(R.id.btn_swap);
        mSourceText = view.findViewById(R.id.txtBox_sentence);
        mTargetText = view.findViewById(R.id.tv_translation);
        mSourceCopy = view.findViewById(R.id.btn_paste);
        mSourceSpeaker = view.findViewById(R.id.btn_mic);
        mSourceVoice = view.findViewById(R.id.btn_speak_word);
        mDeleteText = view.findViewById(R.id.btn_clear);
        mTranslateButton = view.findViewById(R.id.btn_translate);

        mTargetCopy = view.findViewById(R.id.btn_copy);
        mTargetShare = view.findViewById(R.id.btn_share);
        mTargetSpeaker = view.findViewById(R.id.btn_speak_target);
        mTargetVoice = view.findViewById(R.id.btn_speak_translation);

        mLinearLayoutBg = view.findViewById(R.id.line_bg);

        mAdView = view.findViewById(R.id.adView);
    }

    private void setListener() {
        mSwapLanguage.setOnClickListener(this);
        mSourceCopy.setOnClickListener(this);
        mSourceSpeaker.setOnClickListener(this);
        mSourceVoice.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);
        mTranslateButton.setOnClickListener(this);

        mTargetCopy.setOnClickListener(this);
        mTargetShare.setOnClickListener(this);
        mTargetSpeaker.setOnClickListener(this);
        mTargetVoice.setOnClickListener(this);

        mSourceText.addTextChangedListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each case matches one of the ids registered in setListener. Ids with no case fall
        // through with no action.
        switch (v.getId()) {

            case R.id.btn_swap:
                swapLanguage();
                break;

            case R.id.btn_clear:
                ToolsHelper.deleteEditTextStr(mSourceText);
                ToolsHelper.deleteTextViewStr(mTargetText);
                // The text watcher listens only to the source box, so a change to the target view
                // alone never refreshes its buttons. This explicit call hides them once both boxes
                // are cleared.
                updateTargetView();
                break;

            case R.id.btn_translate:
                translateStr(true);
                break;

            // Copies the source box to the clipboard. It skips an empty box, so an existing
            // clipboard entry is not replaced with nothing.
            case R.id.btn_paste:
                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!mSourceText.getText().toString().equals("")) {
                    clipboardManager.setText(mSourceText.getText().toString());
                }
                break;

            case R.id.btn_mic:

               speakSource();
                break;

            // Speaks the source text with code 1 when the source side is Chinese (mSwapValue 1)
            // and with code 2 otherwise. The target-side button below uses the opposite pairing,
            // so each box is spoken with its own side's code.
            case R.id.btn_speak_word:
                if (mSwapValue == 1) {
                    playTTS(mSourceText.getText().toString(), 1);
                } else {
                    playTTS(mSourceText.getText().toString(), 2);
                }
                break;

            case R.id.btn_copy:
                ClipboardManager clipboardManager1 = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!mTargetText.getText().toString().equals("")) {
                    clipboardManager1.setText(mTargetText.getText().toString());
                }
                break;
            case R.id.btn_share:
                // Hands the app name and the current target text to ToolsHelper.shareText.
                ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name), mTargetText.getText().toString());
                break;

            case R.id.btn_speak_target:
                speakTarget();
                break;

            case R.id.btn_speak_translation:
                if (mSwapValue == 1) {
                    playTTS(mTargetText.getText().toString(), 2);
                } else {
                    playTTS(mTargetText.getText().toString(), 1);
                }
                break;
        }
    }


    /**
     * When isSource is true it sends the source box; when false it sends the target box for a
     * reverse translation. mSwapValue goes along so the translator knows the direction. It returns
     * early with a toast when offline or when both boxes are empty. Otherwise it shows the loading
     * dialog and runs the network call on a new thread, and mHandler receives the outcome on its
     * own looper.
     */
    private void translateStr(boolean isSource) {
        if (!checkNetworkConnected(mActivity)) {
            return;
        }
        if (TextUtils.isEmpty(mSourceText.getText()) && TextUtils.isEmpty(mTargetText.getText())) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_str_null), Toast.LENGTH_SHORT).show();
            return;
        } else {
            showLoadingView();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isSource) {
                        Google.translate(mSourceText.getText().toString(), mHandler, mSwapValue, isSource);
                    } else {
                        Google.translate(mTargetText.getText().toString(), mHandler, mSwapValue, isSource);
                    }

                }
            }).start();

        }
    }

    /**
     * Returns false, with a toast, only when the device is offline and activity is non-null. With
     * a null activity it returns true.
     */
    private boolean checkNetworkConnected(Activity activity) {
        if (!ToolsHelper.isNetworkConnected(activity) && activity != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.network_not_connect), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Sets the labels from mSwapValue, so a stored 0 shows Arabic as source and Chinese as target.
     * It then applies the saved background and shows or hides the target buttons to match whatever
     * text the target view already holds.
     */
    private void initView() {

        if (mSwapValue == 1) {
            mSourceLanguage.setText(R.string.chinese);
            mTargetLanguage.setText(R.string.arabic);
        } else {

            mSourceLanguage.setText(R.string.arabic);
            mTargetLanguage.setText(R.string.chinese);
        }

        ToolsHelper.setBackGround(mLinearLayoutBg, sharedPreferencesHelper, mActivity);
        updateTargetView();

    }


    private void initData() {
        instance = MyApplication.getInstances();
        // The "data" preferences file holds "swap", "showcount" and "voicespeed" as read in this
        // class. A missing "swap" defaults to 1, which means Chinese to Arabic.
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");
        mSwapValue = sharedPreferencesHelper.getInt("swap", 1);

    }


    /**
     * Flips the direction, updates both labels and saves the new value. Text already in the boxes
     * is left as it is, so the next translation reads it under the new direction.
     */
    private void swapLanguage() {
        if (mSwapValue == 1) {
            mSwapValue = 0;
            mSourceLanguage.setText(R.string.arabic);
            mTargetLanguage.setText(R.string.chinese);
            sharedPreferencesHelper.put("swap", 0);
        } else {
            mSwapValue = 1;
            mSourceLanguage.setText(R.string.chinese);
            mTargetLanguage.setText(R.string.arabic);
            sharedPreferencesHelper.put("swap", 1);
        }
    }


    /**
     * Speech input for the source box. It uses mChineseLocale when mSwapValue is 1, and speakTarget
     * uses the opposite choice, so the two microphones always ask for different languages.
     */
    private void speakSource() {

        // Aborts with the offline toast before launching the recognizer.
        if (!checkNetworkConnected(mActivity)) {
            return;
        }

        Intent i;
        String speak;
        if (mSwapValue == 1) {
            speak = mChineseLocale;
        } else {
            speak = mArabicLocale;
        }
        i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Only one result is requested, which is why onActivityResult reads index 0 alone.
        i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speak);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speak);
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {

            startActivityForResult(i, RESULT_SPEECH_SOURCE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Mirrors speakSource for the target box. With mSwapValue 0 the target side is Chinese, so
     * zh-CN is requested; with 1 it asks for ar-SA. The result returns under RESULT_SPEECH_TARGET.
     */
    private void speakTarget(){
        if(!checkNetworkConnected(mActivity)){
            return;
        }

        Intent i;
        String speak;
        if (mSwapValue == 0) {
            speak = mChineseLocale;
        } else {
            speak = mArabicLocale;
        }
        i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speak);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speak);
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {

            startActivityForResult(i, RESULT_SPEECH_TARGET);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("gucdxj", "requestCode==" + requestCode);

        switch (requestCode) {


            case RESULT_SPEECH_SOURCE: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.get(0) == null || text.get(0).isEmpty()) {
                    } else {
                        mSourceText.setText(text.get(0));
                        // Moves the cursor to the end of the inserted text.
                        mSourceText.setSelection(text.get(0).length());
                        translateStr(true);
                    }
                }
            }
            break;
            case RESULT_SPEECH_TARGET: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.get(0) == null || text.get(0).isEmpty()) {
                    } else {
                        // Speech in the target language goes into the target view and is
                        // translated back toward the source box, because isSource is false.
                        mTargetText.setText(text.get(0));
                        translateStr(false);
                    }
                }
            }
            break;

            default:
                break;
        }
    }


    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that constructs the fragment. This lets the worker thread in translateStr post results that
     * are then applied to the views here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 100 carries a translation into the target box. With auto voice on, the result is
                // spoken with code 2 when mSwapValue is 1, because the target side is then Arabic.
                case 100:
                    mLoadingView.dismiss();
                    mTargetText.setText(msg.getData().getString("result"));
                    if (ToolsHelper.autoVoiceIsOn(sharedPreferencesHelper)) {
                        if (mSwapValue == 1) {
                            playTTS(msg.getData().getString("result"), 2);
                        } else {
                            playTTS(msg.getData().getString("result"), 1);
                        }
                    }

                    // updateTargetView runs after setText so the share, speak and copy buttons
                    // appear. addTranslatedData then records the pair, now that both boxes are
                    // filled.
                    updateTargetView();
                    addTranslatedData();


                    // Interstitial is shown on every third translation
                    int showCount = sharedPreferencesHelper.getInt("showcount", 1);
                    Log.e("gucdxj", "showcount=" + showCount);
                    if ( showCount % 3 == 0) {
                        boolean canOpen = ToolsHelper.canOpenAD(sharedPreferencesHelper);
                        if (canOpen) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(mActivity);
                                mInterstitialAd = null;
                                InterstitialAd.load(mActivity, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(),
                                        mInterstitialAdLoadCallback);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        } else {
                            Log.e("gucdxj", "paid");
                        }
                    }

                    // The counter advances after every successful result, whether or not an ad was
                    // allowed, ready or shown.
                    sharedPreferencesHelper.putInt("showcount", showCount + 1);
                    break;

                // 101 is the reverse path. The result replaces the source box with the cursor at
                // its end, and auto voice uses the source side's code: 1 when mSwapValue is 1,
                // otherwise 2.
                case 101:
                    mLoadingView.dismiss();
                    mSourceText.setText(msg.getData().getString("result"));
                    mSourceText.setSelection(msg.getData().getString("result").length());
                    updateTargetView();

                    if (ToolsHelper.autoVoiceIsOn(sharedPreferencesHelper)) {
                        if (mSwapValue == 1) {
                            playTTS(msg.getData().getString("result"), 1);

                        } else {
                            playTTS(msg.getData().getString("result"), 2);
                        }
                    }

                    addTranslatedData();

                    int showCount1 = sharedPreferencesHelper.getInt("showcount", 1);
                    Log.e("gucdxj", "showcount=" + showCount1);
                    // Same every-third-result check as in case 100. Both cases read and write the
                    // one shared "showcount" key, so forward and reverse translations count
                    // together.
                    if ( showCount1 % 3 == 0) {
                        boolean canOpen = ToolsHelper.canOpenAD(sharedPreferencesHelper);
                        if (canOpen) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(mActivity);
                                mInterstitialAd = null;
                                InterstitialAd.load(mActivity, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(),
                                        mInterstitialAdLoadCallback);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        } else {
                            Log.e("gucdxj", "不弹插屏");
                        }
                    }
                    sharedPreferencesHelper.putInt("showcount", showCount1 + 1);

                    break;
                // 102 reports failure. It only closes the loading dialog and shows a toast, so
                // both boxes and the ad counter stay as they were.
                case 102:
                    mLoadingView.dismiss();
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_fail), Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };

    /**
     * Saves a history row only when both boxes hold text. The from/to codes follow the same
     * pairing as playTTS, so mSwapValue 1 stores from 1 to 2, and 0 stores from 2 to 1.
     */
    private void addTranslatedData() {
        if (!mSourceText.getText().toString().equals("") && !mTargetText.getText().toString().equals("")) {
            int from, to;
            if (mSwapValue == 1) {
                from = 1;
                to = 2;
            } else {
                from = 2;
                to = 1;
            }
            TranslatedData translatedData = new TranslatedData(null, from, mSourceText.getText().toString(), to, mTargetText.getText().toString());
            instance.getTranslatedDataDao().insert(translatedData);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With an empty source box, the clear and speak buttons become invisible. Any text shows
        // them again. The target buttons are refreshed on every edit as well.
        if (s.length() == 0) {
            mDeleteText.setVisibility(View.INVISIBLE);
            mSourceVoice.setVisibility(View.INVISIBLE);
        } else {
            mDeleteText.setVisibility(View.VISIBLE);
            mSourceVoice.setVisibility(View.VISIBLE);
        }
        updateTargetView();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds a new dialog on each call and keeps only the latest in mLoadingView. The handler
     * cases and playTTS dismiss that one.
     */
    public void showLoadingView() {
        mLoadingView = new KyLoadingBuilder(mActivity);
        mLoadingView.setIcon(R.drawable.pic_loading);
        mLoadingView.setText(mActivity.getResources().getString(R.string.loading));
        mLoadingView.show();

    }


    /**
     * Runs ToolsHelper.play and then ToolsHelper.playAudio on a new thread, off the thread that
     * handles clicks. The speed comes from the "voicespeed" preference, which defaults to 2. val
     * selects the language side, as described at the call sites.
     */
    private void playTTS(final String str, final int val) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ToolsHelper.play(str, val, mActivity);
                if (mLoadingView != null) {
                    mLoadingView.dismiss();
                }
                ToolsHelper.playAudio(mActivity, sharedPreferencesHelper.getInt("voicespeed", 2));


            }
        }).start();

    }

    /**
     * The share, speak and copy buttons are visible only while the target view holds at least one
     * character. INVISIBLE, unlike GONE, keeps their space in the layout, so the row does not
     * shift when they hide.
     */
    private void updateTargetView() {
        if (mTargetText.getText().toString().length() > 0) {
            mTargetShare.setVisibility(View.VISIBLE);
            mTargetVoice.setVisibility(View.VISIBLE);
            mTargetCopy.setVisibility(View.VISIBLE);

        } else {
            mTargetShare.setVisibility(View.INVISIBLE);
            mTargetVoice.setVisibility(View.INVISIBLE);
            mTargetCopy.setVisibility(View.INVISIBLE);
        }

    }
}
