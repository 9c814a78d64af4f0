/*
 * Stand-in for CardsUI's CardUI, which no registry serves: a scrolling list of framed card stacks
 * built in code. Where it is swipeable, a horizontal swipe on a card removes it and tells its
 * OnCardSwiped listener; the list is then drawn again.
 */
package com.fima.cardsui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fima.cardsui.objects.Card;

import java.util.ArrayList;
import java.util.List;

public class CardUI extends ScrollView {
	private final List<List<Card>> stacks = new ArrayList<List<Card>>();
	private final LinearLayout list;
	private boolean swipeable = false;
	private float swipeStartX;

	public CardUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		addView(list);
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	public void clearCards() {
		stacks.clear();
	}

	public void addCard(Card card) {
		List<Card> stack = new ArrayList<Card>();
		stack.add(card);
		stacks.add(stack);
	}

	/** The card joins the stack of the card added last. */
	public void addCardToLastStack(Card card) {
		if (stacks.isEmpty()) {
			addCard(card);
		} else {
			stacks.get(stacks.size() - 1).add(card);
		}
	}

	public void refresh() {
		list.removeAllViews();
		int margin = (int) (8 * getResources().getDisplayMetrics().density);
		for (List<Card> stack : stacks) {
			LinearLayout frame = new LinearLayout(getContext());
			frame.setOrientation(LinearLayout.VERTICAL);
			frame.setPadding(margin, margin, margin, margin);
			GradientDrawable background = new GradientDrawable();
			background.setColor(Color.WHITE);
			background.setStroke(2, Color.LTGRAY);
			frame.setBackground(background);
			for (final Card card : stack) {
				final View content = card.getCardContent(getContext());
				content.setOnTouchListener((v, event) -> onCardTouch(card, v, event));
				frame.addView(content);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, margin, margin, 0);
			list.addView(frame, params);
		}
	}

	private boolean onCardTouch(Card card, View content, MotionEvent event) {
		if (!swipeable) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			swipeStartX = event.getRawX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				&& Math.abs(event.getRawX() - swipeStartX) > 100 * getResources().getDisplayMetrics().density) {
			for (List<Card> stack : stacks) {
				stack.remove(card);
			}
			if (card.getOnCardSwipedListener() != null) {
				card.getOnCardSwipedListener().onCardSwiped(card, content);
			}
			refresh();
		}
		return true;
	}
}
