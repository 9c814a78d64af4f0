package com.dralenix.holoroster.dialog;

public interface IListDialogListener {

	/**
	 * Called with the reference the dialog was shown with, the chosen row's text and its index.
	 */
	public void onListItemSelected(int reference, String item, int index);

}
