/*
 * One lazily created manager holds at most one progress, advert and sign-in dialog. Each show
 * method first closes the dialog of its kind, then creates, shows and keeps a new one, so the
 * matching close method can dismiss it from anywhere. Close methods do nothing when their dialog
 * is missing or already hidden, and each clears its field.
 */
package com.zalrezo.pay.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.zalrezo.pay.dialog.AdvertWebDialog;
import com.zalrezo.pay.dialog.SignInListDialog;

/**
 * Opens the pay library's dialogs and keeps them, so that they can be closed from anywhere.
 */
public class DialogManager {
	private static DialogManager instance = null;

	private AlertDialog progressDialog;
	private AdvertWebDialog advertWebDialog;
	private SignInListDialog signInListDialog;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public AlertDialog showProgressDialog(String msg, Context context) {
		closeProgressDialog();
		// ProgressDialog.show creates and shows the dialog in one call.
		progressDialog = ProgressDialog.show(context, "", msg);
		return progressDialog;
	}

	public void closeProgressDialog() {
		dismiss(progressDialog);
		// Clearing the field makes a repeated close a no-op and releases the dialog.
		progressDialog = null;
	}

	public void showAdvertWebDialog(Context context, String title, String url) {
		closeAdvertWebDialog();
		advertWebDialog = new AdvertWebDialog(context, title);
		advertWebDialog.show();
		// The URL is loaded only after show, once the dialog exists on screen.
		advertWebDialog.loadAdvertUrl(url);
	}

	public void closeAdvertWebDialog() {
		dismiss(advertWebDialog);
		advertWebDialog = null;
	}

	public void showAccountSignInDialog(Context context) {
		closeAccountSignInDialog();
		signInListDialog = new SignInListDialog(context);
		signInListDialog.show();
	}

	public void closeAccountSignInDialog() {
		dismiss(signInListDialog);
		signInListDialog = null;
	}

	public void refreshAccountCenterDialog(boolean refresh) {
		// This library has no account centre, so there is nothing to refresh.
	}

	private static void dismiss(Dialog dialog) {
		// The null check lets close methods run before any dialog was ever shown.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
