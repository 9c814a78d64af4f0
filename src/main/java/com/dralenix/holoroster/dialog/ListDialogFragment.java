/*
 * Builds an AlertDialog list from the arguments; show must be the entry point, because
 * onCreateDialog and the click handler read the title, items and reference only from the arguments
 * that show sets.
 */
package com.dralenix.holoroster.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Shows a title and a list. The chosen row goes to the activity's IListDialogListener together
 * with the reference given to show. The values travel as arguments, so the dialog survives
 * rotation.
 */
public class ListDialogFragment extends DialogFragment {

	public static void show(FragmentActivity activity, int reference,
			String title, ArrayList<String> items) {
		Bundle args = new Bundle();
		// Passed back unchanged to the listener, so one activity can tell several lists apart.
		args.putInt("reference", reference);
		args.putString("title", title);
		args.putStringArrayList("items", items);

		ListDialogFragment dialog = new ListDialogFragment();
		dialog.setArguments(args);
		dialog.show(activity.getSupportFragmentManager(), "ListDialogFragment");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// items must not be null, because its size and toArray are used right away.
		final ArrayList<String> items = getArguments().getStringArrayList("items");

		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getString("title"))
				.setItems(items.toArray(new String[items.size()]),
						new DialogInterface.OnClickListener() {
							// which is the tapped row's index into items; the host activity must
							// implement IListDialogListener, or the cast throws
							// ClassCastException.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								((IListDialogListener) getActivity()).onListItemSelected(
										getArguments().getInt("reference"),
										items.get(which), which);
							}
						}).create();
	}

}
