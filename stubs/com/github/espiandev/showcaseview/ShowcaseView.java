/*
 * Stand-in for ShowcaseView, which no registry serves: an overlay over the activity's window that
 * shows a title and a text by its target, with a button that dismisses it.
 */
package com.github.espiandev.showcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowcaseView extends LinearLayout {
	private OnShowcaseEventListener onShowcaseEventListener;

	private ShowcaseView(Activity activity, View target, int titleRes, int detailRes) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(0xCC000000);
		// Takes the touches so that nothing under the overlay is used while it shows.
		setClickable(true);
		final int padding = (int) (16 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		// Once the target is laid out, the title and the text move down to it.
		getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			if (target != null) {
				int[] location = new int[2];
				target.getLocationInWindow(location);
				setPadding(padding, location[1] + padding, padding, padding);
			}
		});

		TextView title = new TextView(activity);
		title.setText(titleRes);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		TextView detail = new TextView(activity);
		detail.setText(detailRes);
		detail.setTextColor(Color.WHITE);
		Button ok = new Button(activity);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(v -> hide());
		addView(title);
		addView(detail);
		addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public static ShowcaseView insertShowcaseView(int viewId, Activity activity, int titleRes,
			int detailRes, ConfigOptions options) {
		return insertShowcaseView(activity.findViewById(viewId), activity, titleRes, detailRes,
				options);
	}

	public static ShowcaseView insertShowcaseView(View view, Activity activity, int titleRes,
			int detailRes, ConfigOptions options) {
		// The options and the type are ignored, and no highlight is drawn round the target, unlike
		// ShowcaseView, which draws one and applies its ConfigOptions.
		ShowcaseView showcaseView = new ShowcaseView(activity, view, titleRes, detailRes);
		((ViewGroup) activity.getWindow().getDecorView()).addView(showcaseView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		return showcaseView;
	}

	/** Type 6 points at the action item itemId; its view is found by that id once it shows. */
	public static ShowcaseView insertShowcaseViewWithType(int type, int itemId, Activity activity,
			int titleRes, int detailRes, ConfigOptions options) {
		return insertShowcaseView(itemId, activity, titleRes, detailRes, options);
	}

	public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
		// This stub never calls onShowcaseViewShow, unlike ShowcaseView, which calls it when the
		// overlay shows; only onShowcaseViewHide is called, from hide.
		onShowcaseEventListener = listener;
	}

	public void hide() {
		((ViewGroup) getParent()).removeView(this);
		if (onShowcaseEventListener != null) {
			onShowcaseEventListener.onShowcaseViewHide(this);
		}
	}

	public interface OnShowcaseEventListener {
		void onShowcaseViewShow(ShowcaseView showcaseView);

		void onShowcaseViewHide(ShowcaseView showcaseView);
	}

	public static class ConfigOptions {
	}
}
