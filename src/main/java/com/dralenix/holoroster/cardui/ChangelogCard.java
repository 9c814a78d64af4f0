/*
 * Shows one changelog entry as a card by reusing the library-card layout: the version name goes in
 * the name field, the date in the creator field, the version code in the version field and the
 * changes in the description.
 */
package com.dralenix.holoroster.cardui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fima.cardsui.objects.Card;
import com.dralenix.holoroster.R;

public class ChangelogCard extends Card {

    private String versionName = "";
    private String versionCode = "";
    private String date = "";
    private String changes = "";

    public ChangelogCard(String versionName, String versionCode, String date, String changes) {
        // The version code is also the card title handed to the Card superclass.
        super(versionCode);
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.date = date;
        this.changes = changes;
    }

    @Override
    public View getCardContent(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_library, null);

        ((TextView) view.findViewById(R.id.libraryname)).setText(versionName);
        ((TextView) view.findViewById(R.id.librarycreator)).setText(date);
        ((TextView) view.findViewById(R.id.libraryversion)).setText(versionCode);
        ((TextView) view.findViewById(R.id.description)).setText(changes);

        return view;
    }

}
