/*
 * Shared part of the BetterPickers stand-in dialogs: the style and reference that a builder hands
 * in, and a picker above a button that hands its value on and closes the dialog.
 */
package com.doomonafireball.betterpickers;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class PickerDialogFragment<P extends View> extends DialogFragment {

	protected static <F extends PickerDialogFragment<?>> F withArguments(F fragment,
			int reference, int themeResId) {
		Bundle args = new Bundle();
		args.putInt("reference", reference);
		args.putInt("themeResId", themeResId);
		fragment.setArguments(args);
		return fragment;
	}

	protected abstract P createPicker();

	protected abstract void onSet(int reference, P picker);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, getArguments().getInt("themeResId"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		final P picker = createPicker();
		Button set = new Button(getActivity());
		set.setText(android.R.string.ok);
		set.setOnClickListener(v -> {
			onSet(getArguments().getInt("reference"), picker);
			dismiss();
		});
		layout.addView(picker);
		layout.addView(set);
		return layout;
	}
}
