/*
 * Builds the about screen by taking every entry from the Changelogs singleton and adding one
 * ChangelogCard per entry, in the order the list returns them.
 */
package com.dralenix.holoroster;

import android.app.Activity;
import android.os.Bundle;

import com.dralenix.appschangelog.Changelogs;
import com.dralenix.appschangelog.entity.Changelog;
import com.dralenix.holoroster.cardui.ChangelogCard;
import com.fima.cardsui.views.CardUI;

/**
 * Shows a card for each changelog entry.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		CardUI cardView = (CardUI) findViewById(R.id.cardsview);
		for (Changelog changelog : Changelogs.getInstance(this).getChangelogs()) {
			// The card takes name, code, date and changes in that order, which differs from the
			// entity's field order.
			cardView.addCard(new ChangelogCard(changelog.getVersionName(),
					changelog.getVersionCode(), changelog.getDate(),
					changelog.getChanges()));
		}
		cardView.refresh();
	}
}
