/*
 * Drives the main roster screen under Robolectric as a user would: cell clicks and long clicks,
 * the type dialog, the pickers, the month arrow and the menu. Each test checks both the stored
 * Employment rows and what the cells and cards show. The tests depend on today's date, since the
 * cells and day(...) refer to the month shown at start.
 */
package com.dralenix.holoroster;

import static com.dralenix.holoroster.TestViews.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralenix.holoroster.entity.Employment;
import com.github.espiandev.showcaseview.ShowcaseView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HoloRosterActivityTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh activity that setup has
	 * taken to the resumed state.
	 */
	private final ActivityController<HoloRosterActivity> controller = Robolectric
			.buildActivity(HoloRosterActivity.class).setup();
	private final HoloRosterActivity activity = controller.get();

	@Before
	public void clearMessagesOfEarlierTests() {
		// Crouton keeps its messages in static state; without this, a message left by an earlier
		// test could satisfy a withText check.
		Crouton.cancelAllCroutons();
	}

	private static String month(DateTime date) {
		return date.toString("MMMM yyyy");
	}

	/**
	 * The first idle lets the type dialog appear, clickOnItem(0) picks its top row (dayDuty's type
	 * when that is the only one stored), and the last idle runs what the choice posts.
	 */
	private void chooseFirstType() {
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
	}

	@Test
	public void startShowsCurrentMonthWithChartAndStatisticCards() {
		assertNotNull(cell(activity, new DateTime().getDayOfMonth()));
		// The calendar title and the statistic card both name the month.
		assertEquals(2, find(activity.getWindow().getDecorView(), v -> v instanceof TextView
				&& month(new DateTime()).equals(((TextView) v).getText().toString())).size());
		assertNotNull(activity.findViewById(R.id.graph));
		assertEquals("0.0", ((TextView) activity.findViewById(R.id.total)).getText().toString());
	}

	@Test
	public void clickOnEmptyDayGivesItTheChosenType() {
		dayDuty();
		cell(activity, 3).performClick();
		chooseFirstType();

		Employment e = Employment.getByDate(day(3));
		assertEquals("T", e.getEmploymentType().getLabel());
		assertEquals("07:00", e.getFrom());
		// 12.0 comes from the type's totalHours (07:00 to 19:00, no break).
		assertEquals(12.0, e.getTotalHours(), 0);
		assertEquals("T", ((TextView) cell(activity, 3).findViewById(R.id.tv_employmenttype)).getText().toString());
		assertEquals("12.0", ((TextView) activity.findViewById(R.id.total)).getText().toString());
	}

	@Test
	public void unknownTypeStoresNothing() {
		dayDuty();
		cell(activity, 3).performClick();
		activity.onListItemSelected(1, "X - none", 0);
		assertNull(Employment.getByDate(day(3)));
	}

	@Test
	public void spanFillsEveryDayBetweenAndClickOnItsStartCancels() {
		dayDuty();
		// A long click on an empty day starts a span and shows its hint.
		cell(activity, 3).performLongClick();
		assertNotNull(withText(activity, activity.getString(R.string.spanselectionactive)));
		// A click on another day ends the span; once the type is chosen, days 3 to 5 are filled
		// inclusively and day 6 is not.
		cell(activity, 5).performClick();
		chooseFirstType();
		for (int day = 3; day <= 5; day++) {
			assertNotNull(Employment.getByDate(day(day)));
		}
		assertNull(Employment.getByDate(day(6)));

		// A pending span colours its start cell; clicking that same cell cancels the span and
		// clears the colour.
		cell(activity, 10).performLongClick();
		assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) cell(activity, 10)
				.findViewById(R.id.custom_cell_color).getBackground()).getColor());
		cell(activity, 10).performClick();
		assertNotNull(withText(activity, activity.getString(R.string.spanselectioncanceled)));
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) cell(activity, 10)
				.findViewById(R.id.custom_cell_color).getBackground()).getColor());
	}

	@Test
	public void spanEndingBeforeItsStartIsFilledToo() {
		dayDuty();
		// Start after end: 5 to 3 still fills 3, 4 and 5.
		cell(activity, 5).performLongClick();
		cell(activity, 3).performClick();
		chooseFirstType();
		for (int day = 3; day <= 5; day++) {
			assertNotNull(Employment.getByDate(day(day)));
		}
	}

	@Test
	public void employmentCardEditsTimesAndNoteAndSavesOnlyOnSave() {
		new Employment(day(4), dayDuty()).save();
		cell(activity, 4).performClick();
		tap(activity.findViewById(R.id.time_to));
		pickTime(activity, 17, 30);
		assertEquals("17:30", ((Spinner) activity.findViewById(R.id.time_to)).getSelectedItem());
		((EditText) activity.findViewById(R.id.note)).setText("late");
		activity.findViewById(R.id.save).performClick();

		Employment e = Employment.getByDate(day(4));
		assertEquals("late", e.getNote());
		// 07:00 to 17:30 with no break is 10.5 hours, 1.5 under the type's 12.0, hence "-1.5" on
		// the cell and 10.5 as the month total.
		assertEquals(10.5, e.getTotalHours(), 0.001);
		assertEquals("-1.5", ((TextView) cell(activity, 4).findViewById(R.id.tv_employmentdiff)).getText().toString());
		assertEquals("10.5", ((TextView) activity.findViewById(R.id.total)).getText().toString());
		assertTrue(cell(activity, 4).findViewById(R.id.iv_employmentinfo).isShown());

		cell(activity, 4).performClick();
		((EditText) activity.findViewById(R.id.note)).setText("changed");
		activity.findViewById(R.id.cancel).performClick();
		// The cancelled note is not stored and the card is removed, so no note field remains.
		assertEquals("late", Employment.getByDate(day(4)).getNote());
		assertNull(activity.findViewById(R.id.note));
	}

	@Test
	public void longClickOnDayWithEmploymentDeletesIt() {
		new Employment(day(4), dayDuty()).save();
		// On a day with an employment, the long click deletes it and clears the cell instead of
		// starting a span.
		cell(activity, 4).performLongClick();
		assertNull(Employment.getByDate(day(4)));
		assertEquals("", ((TextView) cell(activity, 4).findViewById(R.id.tv_employmenttype)).getText().toString());
	}

	@Test
	public void nextMonthMovesCalendarAndCards() {
		String next = month(new DateTime().plusMonths(1));
		withText(activity, ">").performClick();
		assertEquals(2, find(activity.getWindow().getDecorView(), v -> v instanceof TextView
				&& next.equals(((TextView) v).getText().toString())).size());
	}

	@Test
	public void monthTitleOpensDatePickerThatJumps() {
		withText(activity, month(new DateTime())).performClick();
		idle();
		DatePicker picker = (DatePicker) picker(activity, "date_dialog");
		// DatePicker months count from 0, so 4 is May, which matches "May 2030"; the view after
		// the picker in its parent is clicked to confirm.
		picker.updateDate(2030, 4, 10);
		((ViewGroup) picker.getParent()).getChildAt(1).performClick();
		assertNotNull(withText(activity, "May 2030"));
	}

	@Test
	public void rotationKeepsShownMonth() {
		withText(activity, ">").performClick();
		// recreate destroys the activity and builds a new one from saved state, and the shown
		// month must survive that.
		controller.recreate();
		assertNotNull(withText(controller.get(), month(new DateTime().plusMonths(1))));
	}

	@Test
	public void firstStartShowsSingleThenLongClickHelpOnlyOnce() {
		assertNotNull(withText(activity, activity.getString(R.string.instruction_singleclick_titel)));
		withText(activity, activity.getString(android.R.string.ok)).performClick();
		assertNotNull(withText(activity, activity.getString(R.string.instruction_longclick_titel)));

		// A second activity in the same test shows no ShowcaseView, so the help appears only the
		// first time.
		HoloRosterActivity second = Robolectric.buildActivity(HoloRosterActivity.class).setup().get();
		assertTrue(find(second.getWindow().getDecorView(), v -> v instanceof ShowcaseView).isEmpty());
	}

	@Test
	public void menuOpensTypesAndAbout() {
		shadowOf(activity).clickMenuItem(R.id.action_manageemploymenttype);
		assertEquals(ManageEmploymentTypeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity removes the intent it returns, so this check sees the About
		// intent and not the earlier one.
		shadowOf(activity).clickMenuItem(R.id.action_about);
		assertEquals(AboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
