package com.dralenix.holoroster.dialog;

public interface IListDialogListener {

	/**
	 * Called with the chosen list row and its text.
	 */
	public void onListItemSelected(int position, String item, int index);

}
