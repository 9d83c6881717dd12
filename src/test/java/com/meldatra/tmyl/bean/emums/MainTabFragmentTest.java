/*
 * Walks every MainTabFragment tab, checking that its id is in range and unique and that its class
 * can be created through a FragmentFactory.
 */
package com.meldatra.tmyl.bean.emums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    /** Ids run from 12 to 42 without gaps or repeats; each class is a fragment a host can create. */
    @Test
    public void idsAreUniqueAndEveryTabIsAFragment() {
        Set<Long> ids = new HashSet<>();
        for (MainTabFragment tab : MainTabFragment.values()) {
            assertTrue(tab.getId() >= 12 && tab.getId() <= 42);
            assertTrue(ids.add(tab.getId()));
            // FragmentFactory instantiates by class name, which needs a public no-argument
            // constructor.
            Fragment page = new FragmentFactory().instantiate(getClass().getClassLoader(), tab.getCls().getName());
            assertEquals(tab.getCls(), page.getClass());
        }
        // 31 distinct ids inside 12..42, a range that holds exactly 31 values, leave no room for a
        // gap.
        assertEquals(31, ids.size());
    }
}
