/*
 * Checks tab navigation. The fragment in fragment_container starts as HomeFragment, tab_settings
 * swaps in SettingsFragment and tab_translate brings HomeFragment back.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertTrue;

import com.galrivia.translatecnen.fragment.HomeFragment;
import com.galrivia.translatecnen.fragment.SettingsFragment;
import com.galrivia.translatecnra.R;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

    /**
     * isInstance also accepts subclasses, and an empty container gives null and so false.
     */
    private boolean shows(Class<?> screen) {
        return screen.isInstance(activity.getFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void startsOnTranslateAndSwitchesToSettingsAndBack() {
        assertTrue(shows(HomeFragment.class));
        assertTrue(view(R.id.txtBox_sentence).isShown());
        click(R.id.tab_settings);
        assertTrue(shows(SettingsFragment.class));
        assertTrue(view(R.id.scroll_view).isShown());
        click(R.id.tab_translate);
        assertTrue(shows(HomeFragment.class));
    }
}
