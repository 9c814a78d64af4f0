/*
 * Checks under Robolectric that the about screen shows version 1.0 with its date and change text,
 * and that Changelogs finds an entry by version name and gives null for an unknown one.
 */
package com.dralenix.holoroster;

import static com.dralenix.holoroster.TestViews.withText;
import static org.junit.Assert.*;

import com.dralenix.appschangelog.Changelogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsCardOfVersionOneWithDateAndChanges() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertNotNull(withText(activity, "1.0"));
		assertNotNull(withText(activity, "2014.03.01"));
		// The expected change text is read from the same string resource the entry comes from.
		assertNotNull(withText(activity, activity.getString(R.string.changelog__1__1_0__2014_03_01)));
	}

	@Test
	public void lookupByVersionNameFindsKnownOnly() {
		Changelogs changelogs = Changelogs.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("1", changelogs.getChangelogByVersionName("1.0").getVersionCode());
		assertNull(changelogs.getChangelogByVersionName("9.9"));
	}
}
