/*
 * Stand-in for CardsUI's Card, which no registry serves: a card whose content a subclass builds.
 */
package com.fima.cardsui.objects;

import android.content.Context;
import android.view.View;

public abstract class Card {
	protected String title;
	private OnCardSwiped onCardSwipedListener;

	public Card() {
	}

	public Card(String title) {
		this.title = title;
	}

	public abstract View getCardContent(Context context);

	public void setOnCardSwipedListener(OnCardSwiped onCardSwipedListener) {
		this.onCardSwipedListener = onCardSwipedListener;
	}

	public OnCardSwiped getOnCardSwipedListener() {
		return onCardSwipedListener;
	}

	public interface OnCardSwiped {
		void onCardSwiped(Card card, View layout);
	}
}
