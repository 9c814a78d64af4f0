/*
 * Drives the shift-type screen under Robolectric: the unsaved sample card shown when no type
 * exists, the add action, edits on a stored card, colour toggling, swipe deletion and the up
 * button. Each start() builds a new activity over the rows the test has saved so far, so a test
 * can store types first and then find them as cards.
 */
package com.dralenix.holoroster;

import static com.dralenix.holoroster.TestViews.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralenix.holoroster.entity.Employment;
import com.dralenix.holoroster.entity.EmploymentType;
import com.github.espiandev.showcaseview.ShowcaseView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageEmploymentTypeActivityTest {

	@Before
	public void clearMessagesOfEarlierTests() {
		// Clears croutons left by earlier tests, so withText finds only this test's messages.
		Crouton.cancelAllCroutons();
	}

	private static ManageEmploymentTypeActivity start() {
		return Robolectric.buildActivity(ManageEmploymentTypeActivity.class).setup().get();
	}

	@Test
	public void withoutTypesOnlyAnUnstoredSampleCardShowsWithItsHelpOnce() {
		ManageEmploymentTypeActivity activity = start();
		// One label field means exactly one card, the sample.
		assertEquals(1, find(activity.findViewById(R.id.cardsview), v -> v.getId() == R.id.label).size());
		((EditText) activity.findViewById(R.id.label)).setText("X");
		// Editing the sample's label saves nothing; only stored types are saved on change.
		assertTrue(EmploymentType.getAll().isEmpty());
		assertNotNull(withText(activity, activity.getString(R.string.instruction_addemploymenttype_title)));

		ManageEmploymentTypeActivity second = start();
		assertTrue(find(second.getWindow().getDecorView(), v -> v instanceof ShowcaseView).isEmpty());
	}

	@Test
	public void addActionStoresDayDutyAndShowsItsCard() {
		ManageEmploymentTypeActivity activity = start();
		// The add action stores a type labelled T, 07:00 to 19:00 with break 00:00, which is 12.0
		// hours.
		shadowOf(activity).clickMenuItem(R.id.action_addemploymenttype);
		EmploymentType et = EmploymentType.getByLabel("T");
		assertEquals("07:00", et.getFrom());
		assertEquals("19:00", et.getTo());
		assertEquals("00:00", et.getLunchBreak());
		assertEquals(12.0, et.getTotalHours(), 0);
		assertEquals("T", ((EditText) activity.findViewById(R.id.label)).getText().toString());
	}

	@Test
	public void cardStoresEachChangeAtOnce() {
		// A stored type is needed first, so that the card shown writes each change at once, with
		// no save step.
		dayDuty();
		ManageEmploymentTypeActivity activity = start();
		((EditText) activity.findViewById(R.id.label)).setText("N");
		tap(activity.findViewById(R.id.time_from));
		pickTime(activity, 8, 0);
		tap(activity.findViewById(R.id.time_break));
		pickTime(activity, 0, 30);
		EmploymentType et = EmploymentType.getAll().get(0);
		assertEquals("N", et.getLabel());
		assertEquals("08:00", et.getFrom());
		assertEquals("00:30", et.getLunchBreak());
		// 08:00 to 19:00 is 11 hours; less the 0:30 break, that gives 10.5.
		assertEquals(10.5, et.getTotalHours(), 0.001);

		ImageView blue = (ImageView) ((LinearLayout) activity.findViewById(R.id.colors)).getChildAt(0);
		// The first swatch toggles: one click stores its colour and sets a drawable on it, and a
		// second click stores "" and removes the drawable.
		blue.performClick();
		assertEquals("#FF33B5E5", EmploymentType.getAll().get(0).getColor());
		assertNotNull(blue.getDrawable());
		blue.performClick();
		assertEquals("", EmploymentType.getAll().get(0).getColor());
		assertNull(blue.getDrawable());
	}

	@Test
	public void swipeDeletesAnUnusedTypeButNotAUsedOne() {
		dayDuty();
		ManageEmploymentTypeActivity activity = start();
		// The card is the parent of its header; a 590 px drag to the right dismisses it.
		swipe((android.view.View) activity.findViewById(R.id.cardHeader).getParent());
		assertTrue(EmploymentType.getAll().isEmpty());

		new Employment(day(1), dayDuty()).save();
		activity = start();
		// Now an Employment references the type, so the swipe is refused with a message and the
		// card stays.
		swipe((android.view.View) activity.findViewById(R.id.cardHeader).getParent());
		assertEquals(1, EmploymentType.getAll().size());
		assertNotNull(withText(activity, activity.getString(R.string.youcantremoveemploymenttype)));
		assertNotNull(activity.findViewById(R.id.cardHeader));
	}

	@Test
	public void upFinishesTheScreen() {
		ManageEmploymentTypeActivity activity = start();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
