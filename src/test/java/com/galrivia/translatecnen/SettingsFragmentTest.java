/*
 * Tests the settings screen, which is opened through its tab before each test. Row clicks start
 * intents that are read back in click order from Robolectric's record. The colour picker must
 * paint both screens. The auto-voice row and the voice-speed dialog write shared preferences, help
 * starts HelpActivity, and the billing stub drives a cancelled remove-ads flow and a purchase that
 * only the test reports.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrivia.translatecnen.activity.HelpActivity;
import com.galrivia.translatecnen.view.AnimatedColorPickerDialog;
import com.galrivia.translatecnra.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class SettingsFragmentTest extends AppHarness {

    @Before
    public void openSettings() {
        click(R.id.tab_settings);
    }

    /**
     * getNextStartedActivity removes and returns the oldest intent not yet read, so each call
     * pairs with the click before it. It gives null when nothing was started, which turns into a
     * NullPointerException at the caller.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private int colorOf(int id) {
        // This only works while the background is a plain ColorDrawable; any other drawable makes
        // the cast throw ClassCastException.
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }

    @Test
    public void sharesRatesContactsAndShowsPolicy() {
        click(R.id.share_layout);
        // The started intent is a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galrivia.translatecnra"));
        click(R.id.rate_layout);
        assertEquals("market://details?id=com.galrivia.translatecnra", started().getDataString());
        click(R.id.contact_layout);
        Intent mail = started();
        assertEquals("mailto:" + activity.getString(R.string.email), mail.getDataString());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(R.id.about_layout);
        assertEquals(activity.getString(R.string.privacy_policy_url), started().getDataString());
    }

    @Test
    public void pickedBackgroundPaintsBothScreens() {
        // Before any pick, the settings background equals the default_bg colour resource.
        assertEquals(activity.getColor(R.color.default_bg), colorOf(R.id.scroll_view));
        click(R.id.set_bg_layout);
        AnimatedColorPickerDialog dialog = (AnimatedColorPickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup swatches = dialog.findViewById(android.R.id.content);
        // The first child of the dialog's content frame is the row that holds the ten swatches.
        swatches = (ViewGroup) swatches.getChildAt(0);
        assertEquals(10, swatches.getChildCount());
        // Clicking swatch index 1 must both close the dialog and apply its colour.
        swatches.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-12283425, colorOf(R.id.scroll_view));
        click(R.id.tab_translate);
        // The same int is expected on the translate screen's line_bg, so the pick must outlive the
        // tab switch.
        assertEquals(-12283425, colorOf(R.id.line_bg));
    }

    @Test
    public void autoVoiceRowTogglesAndStores() {
        CheckBox checkBox = view(androidx.appcompat.R.id.checkbox);
        // The box starts checked when nothing is stored yet.
        assertTrue(checkBox.isChecked());
        click(R.id.unit_layout);
        assertFalse(checkBox.isChecked());
        // The setting is stored as the strings "off" and "on" under "auto". getString throws
        // ClassCastException if a boolean were stored under that key.
        assertEquals("off", prefs().getString("auto", null));
        click(R.id.unit_layout);
        assertTrue(checkBox.isChecked());
        assertEquals("on", prefs().getString("auto", null));
    }

    @Test
    public void voiceSpeedPickIsStoredAndCheckedNextTime() {
        click(R.id.voice_speed_layout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, dialog.getListView().getCount());
        // With no stored speed, the third of the four choices (index 2) is checked.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        // The pick is stored as its list index under "voicespeed"; the default of -1 would reveal
        // a missing write.
        assertEquals(0, prefs().getInt("voicespeed", -1));
        click(R.id.voice_speed_layout);
        // Reopening builds a new dialog, whose checked item must come from the stored index.
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void helpOpensHelpText() {
        click(R.id.help_layout);
        // Here the intent is read from the activity's shadow rather than the application's, as
        // started() does.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ViewGroup content = help.findViewById(android.R.id.content);
        // This assumes that the help text is the first child of the layout's root view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
    }

    @Test
    public void removeAdsFlowLeavesTheAppUnpaid() {
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
        click(R.id.remove_id_layout);
        // The billing stub returns OK with the message "billing flow for remove_ads", and the app
        // must log it under the tag "huan". The stub then reports USER_CANCELED with no purchase,
        // so nothing may be hidden.
        assertTrue(ShadowLog.getLogsForTag("huan").get(0).msg.contains("billing flow for remove_ads"));
        assertEquals(View.VISIBLE, view(R.id.remove_id_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
    }

    @Test
    public void purchaseHidesAdsOnBothScreens() {
        // Delivers OK together with one purchase whose state is PURCHASED to the listener that
        // MainActivity registered.
        MainActivity.getBillingClient().reportPurchaseForTest();
        idle();
        assertEquals(View.GONE, view(R.id.remove_id_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
        click(R.id.tab_translate);
        // The translate screen's banner must also be gone, so the paid state outlives the tab
        // switch.
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
    }
}
