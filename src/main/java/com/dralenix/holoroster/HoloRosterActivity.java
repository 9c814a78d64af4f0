/*
 * Main screen: a calendar fragment above a list of cards that shows monthly statistics or an
 * employment edit card. Taps and long presses on dates set clickedDate and longClickedDate.
 * Tapping an empty date, or the other end of a span, opens a list dialog of employment types, and
 * onListItemSelected saves employments for that one day or for each day of the span. currentMonth
 * and currentYear follow the calendar's month changes and choose which statistics refreshCards
 * loads.
 */
package com.dralenix.holoroster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.caldroid.CaldroidListener;
import com.crashlytics.android.Crashlytics;
import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.doomonafireball.betterpickers.datepicker.DatePickerDialogFragment;
import com.fima.cardsui.views.CardUI;
import com.github.espiandev.showcaseview.ShowcaseView;
import com.dralenix.holoroster.caldroid.CaldroidSampleCustomFragment;
import com.dralenix.holoroster.cardui.EmploymentCard;
import com.dralenix.holoroster.cardui.MonthlyChartsCard;
import com.dralenix.holoroster.cardui.MonthlyStatisticCard;
import com.dralenix.holoroster.cfg.Cfg;
import com.dralenix.holoroster.dialog.IListDialogListener;
import com.dralenix.holoroster.dialog.ListDialogFragment;
import com.dralenix.holoroster.entity.Employment;
import com.dralenix.holoroster.entity.EmploymentType;
import com.dralenix.holoroster.entity.MonthlyStatistic;
import com.dralenix.holoroster.util.ShowEach;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

public class HoloRosterActivity extends FragmentActivity implements
		IListDialogListener {
	/**
	 * Reference codes passed to the list dialog and handed back to onListItemSelected to tell a
	 * single day from a span.
	 */
	private static int LISTDIALOG_SINGLE = 1;
	private static int LISTDIALOG_MULTI = 2;

	/**
	 * Key under which the span start is handed to the calendar fragment as extra data.
	 */
	public static String EXTRA_SELECTION_START = "EXTRA_SELECTION_START";

	private CaldroidSampleCustomFragment caldroidFragment;
	private CardUI mCardView;

	/**
	 * clickedDate is the last tapped day; longClickedDate is the span start set by a long press on
	 * an empty day. onListItemSelected clears both.
	 */
	private DateTime clickedDate = null;
	private DateTime longClickedDate = null;

	private final Calendar cal = Calendar.getInstance();
	private int currentYear = cal.get(Calendar.YEAR);
	/**
	 * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
	 */
	private int currentMonth = cal.get(Calendar.MONTH) + 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);

		setContentView(R.layout.activity_holo_roster);

		caldroidFragment = new CaldroidSampleCustomFragment();

		// Uses the same key as onSaveInstanceState; otherwise opens on the current month with
		// swiping enabled.
		if (savedInstanceState != null) {
			caldroidFragment.restoreStatesFromKey(savedInstanceState,
					"HOLOROSTER_SAVED_STATE");
		} else {
			Bundle args = new Bundle();
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("fitAllMonths", false);
			args.putInt("startDayOfWeek", 1);

			caldroidFragment.setArguments(args);
		}

		// Tapping the month title opens a date picker whose handler dpdh moves the calendar to the
		// chosen date.
		caldroidFragment
				.setMonthTitleTextViewOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DatePickerBuilder dpb = new DatePickerBuilder()
								.setFragmentManager(
										getSupportFragmentManager())
								.setStyleResId(
										R.style.BetterPickersDialogFragment_Light);
						dpb.addDatePickerDialogHandler(dpdh);
						dpb.show();
					}
				});

		FragmentTransaction t = getSupportFragmentManager()
				.beginTransaction();
		t.replace(R.id.calendar, caldroidFragment);
		t.commit();

		final CaldroidListener listener = new CaldroidListener() {
			@Override
			public void onSelectDate(Date date, View view) {
				clickedDate = new DateTime(date);
				// While a span is active, tapping its start day again cancels it and clears the
				// highlight, while any other day opens the multi dialog; the range itself is built
				// in onListItemSelected.
				if (longClickedDate != null) {
					if (clickedDate.equals(longClickedDate)) {
						// should reset
						Crouton.cancelAllCroutons();
						Crouton.showText(HoloRosterActivity.this,
								getString(R.string.spanselectioncanceled),
								Style.INFO);
						caldroidFragment.setExtraData(new HashMap<String, Object>());
						longClickedDate = null;
						caldroidFragment.refreshView();
					} else {
						showEmploymentTypeDialog(LISTDIALOG_MULTI);
					}
				} else {
					// Without a span, a day that already has an employment gets an edit card in
					// place of the statistics cards.
					final Employment e = Employment.getByDate(date.getTime());
					if (e != null) {
						refreshCards();
						final EmploymentCard ec = new EmploymentCard(
								HoloRosterActivity.this, e);
						ec.setCancel(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								refreshCards();
							}
						});

						ec.setSave(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Persists the card's edited employment, then redraws the
								// statistics and the calendar marks.
								ec.getEmployment().save();
								refreshCards();
								caldroidFragment.refreshView();
							}
						});

						mCardView.clearCards();
						mCardView.addCard(ec);
						mCardView.refresh();
					} else {
						// clickedDate is already set, so the single dialog's choice applies to
						// this day.
						showEmploymentTypeDialog(LISTDIALOG_SINGLE);
					}
				}
			}

			@Override
			public void onLongClickDate(Date date, View view) {
				final Employment e = Employment.getByDate(date.getTime());

				// A long press deletes an existing employment at once; on an empty day it starts a
				// span instead.
				if (e != null) {
					e.delete();
					refreshCards();
				} else {
					longClickedDate = new DateTime(date);
					HashMap<String, Object> hm = new HashMap<String, Object>();
					hm.put(EXTRA_SELECTION_START, longClickedDate);
					caldroidFragment.setExtraData(hm);
					Crouton.showText(HoloRosterActivity.this,
							getString(R.string.spanselectionactive), Style.INFO);
				}
				// Runs in both branches so the removed entry or the span highlight shows.
				caldroidFragment.refreshView();
			}

			@Override
			public void onChangeMonth(int month, int year) {
				// Stored for refreshCards, which loads statistics for this month.
				currentYear = year;
				currentMonth = month;
				refreshCards();
			}
		};

		caldroidFragment.setCaldroidListener(listener);

		mCardView = (CardUI) findViewById(R.id.cardsview);
		mCardView.setSwipeable(false);

		showInstructions();
	}

	@Override
	protected void onDestroy() {
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Redraws on every return to this screen, so changes to employment types made in the
		// management screen appear here too.
		caldroidFragment.refreshView();
		refreshCards();
		super.onResume();
	}

	/**
	 * Keeps at most one employment per date: any existing one is deleted before the new one is
	 * saved. A null date is logged instead of saved.
	 */
	private void createEmployment(EmploymentType et, DateTime dt) {
		if (dt != null) {
			Employment e = Employment.getByDate(dt.getMillis());
			if (e != null) {
				e.delete();
			}
			e = new Employment(dt.getMillis(), et);
			e.save();
		} else {
			Crashlytics.log(Log.ERROR, "com.dralenix.holoroster",
					"DateTime dt was null!");
		}
	}

	/**
	 * Shows the single-click showcase on the calendar, chains the long-click showcase once the
	 * first is hidden, then calls disableShowEach under the same key.
	 */
	private void showInstructions() {
		if (ShowEach.showEach(HoloRosterActivity.this, 1, 0,
				Cfg.PREFS_NAME, "instruction_holorosteractivity")) {
			final ShowcaseView sv = ShowcaseView.insertShowcaseView(
					R.id.calendar, HoloRosterActivity.this,
					R.string.instruction_singleclick_titel,
					R.string.instruction_singleclick,
					new ShowcaseView.ConfigOptions());
			sv.setOnShowcaseEventListener(new ShowcaseView.OnShowcaseEventListener() {
				@Override
				public void onShowcaseViewShow(ShowcaseView showcaseView) {
					// nothing
				}

				@Override
				public void onShowcaseViewHide(ShowcaseView showcaseView) {
					ShowcaseView.insertShowcaseView(
							R.id.calendar, HoloRosterActivity.this,
							R.string.instruction_longclick_titel,
							R.string.instruction_longclick,
							new ShowcaseView.ConfigOptions());
				}
			});

			ShowEach.disableShowEach(HoloRosterActivity.this, Cfg.PREFS_NAME,
					"instruction_holorosteractivity");
		}
	}

	/**
	 * Entries are "label - description"; onListItemSelected takes the text before the first " - "
	 * to find the type again.
	 */
	public void showEmploymentTypeDialog(int reference) {
		ArrayList<String> employmentTypes = new ArrayList<String>();
		for (EmploymentType et : EmploymentType.getAll()) {
			employmentTypes.add(et.getLabel() + " - " + et.getDescription());
		}

		ListDialogFragment.show(HoloRosterActivity.this, reference,
				getString(R.string.employmenttypes), employmentTypes);
	}

	/**
	 * The chart card comes first and the statistic card is stacked onto it, both for currentMonth
	 * and currentYear.
	 */
	public void refreshCards() {
		MonthlyStatistic ms = Employment.getMonthlyStatisticByMonth(
				currentMonth, currentYear);
		mCardView.clearCards();
		mCardView.addCard(new MonthlyChartsCard(ms.getMonth(), ms.getTotal(), ms
				.getMinusHours(), ms.getPlusHours()));
		mCardView.addCardToLastStack(new MonthlyStatisticCard(ms.getMonth(), ms
				.getTotal(), ms.getMinusHours(), ms.getPlusHours()));
		mCardView.refresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.holo_roster, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		Intent intent = new Intent();

		switch (item.getItemId()) {
		case R.id.action_manageemploymenttype:
			intent.setClass(this, ManageEmploymentTypeActivity.class);
			startActivity(intent);
			handled = true;
			break;
		case R.id.action_about:
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			handled = true;
			break;
		default:
			handled = false;
			break;
		}

		return handled;
	}

	@Override
	public void onListItemSelected(int reference, String value, int number) {
		// Example: value "T - Day duty" splits to label "T".
		EmploymentType et = EmploymentType.getByLabel(value.split(" - ")[0]);
		if (et != null) {

			if (reference == LISTDIALOG_SINGLE) {
				createEmployment(et, clickedDate);
			} else if (reference == LISTDIALOG_MULTI) {
				// The span is inclusive from either end. A long press on the 3rd and a tap on the
				// 5th save the 3rd, 4th and 5th, advancing longClickedDate; a tap before the start
				// loops from clickedDate instead. Equal dates run neither loop.
				if (longClickedDate != null && clickedDate != null) {
					if (longClickedDate.isBefore(clickedDate)) {
						while (longClickedDate.isBefore(clickedDate)
								|| longClickedDate.equals(clickedDate)) {
							createEmployment(et, longClickedDate);
							longClickedDate = longClickedDate.plusDays(1);
						}
					} else if (clickedDate.isBefore(longClickedDate)) {
						while (clickedDate.isBefore(longClickedDate)
								|| clickedDate.equals(longClickedDate)) {
							createEmployment(et, clickedDate);
							clickedDate = clickedDate.plusDays(1);
						}
					}
				}
			}
		} else {
			Crashlytics.log(Log.ERROR, "com.dralenix.holoroster",
					"EmploymentType was null: " + reference + " -- " + value
							+ " -- " + number);
		}
		// Runs even when the type was not found, so every choice ends the selection and removes
		// the span highlight.
		clickedDate = null;
		longClickedDate = null;
		caldroidFragment.setExtraData(new HashMap<String, Object>());
		caldroidFragment.refreshView();
		refreshCards();
	}

	/**
	 * The picker's month counts from 0, while Joda's counts from 1, hence the plus one; the
	 * calendar moves to midnight of that day.
	 */
	DatePickerDialogFragment.DatePickerDialogHandler dpdh = new DatePickerDialogFragment.DatePickerDialogHandler() {
		@Override
		public void onDialogDateSet(int reference, int year, int monthOfYear,
				int dayOfMonth) {
			caldroidFragment.moveToDateTime(new DateTime(year, monthOfYear + 1,
					dayOfMonth, 0, 0));
		}
	};

	/**
	 * Stores the calendar state under the key that onCreate restores from.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (caldroidFragment != null) {
			caldroidFragment.saveStatesToKey(outState, "HOLOROSTER_SAVED_STATE");
		}
	}
}
