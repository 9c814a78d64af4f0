package com.dralenix.holoroster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fima.cardsui.objects.Card;
import com.fima.cardsui.views.CardUI;
import com.dralenix.holoroster.cardui.EmploymentTypeCard;
import com.dralenix.holoroster.entity.EmploymentType;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

/**
 * Lists employment types as swipeable cards.
 */
public class ManageEmploymentTypeActivity extends FragmentActivity {
	private CardUI mCardView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_employment_type);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// init CardView
		mCardView = (CardUI) findViewById(R.id.cardsview);
		mCardView.setSwipeable(true);

		refreshCards();
	}

	@Override
	protected void onDestroy() {
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}

	/**
	 * Rebuilds every card from the stored types. clearCards comes first so cards are not
	 * duplicated.
	 */
	public void refreshCards() {
		List<EmploymentType> employmentTypes = EmploymentType.getAll();

		mCardView.clearCards();
		for (final EmploymentType et : employmentTypes) {
			final EmploymentTypeCard ec = new EmploymentTypeCard(this, et);

			ec.setOnCardSwipedListener(new Card.OnCardSwiped() {
				@Override
				public void onCardSwiped(Card card, View layout) {
					// A swipe deletes the type. If delete throws, an alert is shown instead.
					try {
						et.delete();
					} catch (Exception e) {
						Crouton.showText(ManageEmploymentTypeActivity.this,
								getString(R.string.youcantremoveemploymenttype),
								Style.ALERT);

						// the type could not be removed, so put its card back
						mCardView.addCard(ec);
						mCardView.refresh();
					}
				}
			});

			mCardView.addCard(ec);
		}

		// if there is no cards what so ever we need to add a sample card so the
		// user can see what and where to edit.
		if (employmentTypes.size() == 0) {
			// don't save this one to the database
			EmploymentType et = new EmploymentType("S",
					getString(R.string.sampleCard),
					getString(R.string.from), getString(R.string.to));
			et.setLunchBreak(getString(R.string.lunchBreak));
			mCardView.addCard(new EmploymentTypeCard(this, et, true));
		}

		// draw cards
		mCardView.refresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.manage_employment_type, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
		case R.id.action_addemploymenttype:
			// Adds a default type and saves it at once. 07:00 to 19:00 with a 00:00 break gives
			// the 12.0 total hours.
			EmploymentType et = new EmploymentType("T",
					getString(R.string.dayduty), "07:00", "19:00");
			et.setLunchBreak("00:00");
			et.setTotalHours(12.0);
			et.save();
			refreshCards();
			handled = true;
			break;

		case android.R.id.home:
			// This is called when the Home (Up) button is pressed in the action
			// bar.
			handled = false;
			finish();

			break;

		case R.id.action_about:
			Intent intent = new Intent();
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
}
