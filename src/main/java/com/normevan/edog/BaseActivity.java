/*
 * Gives every screen a fixed setup sequence of empty hooks that subclasses override as needed,
 * plus one managed dialog, title setting and toasts. The stateSaved and destroyed flags, kept by
 * onStart, onSaveInstanceState and onDestroy, decide whether a dialog call commits normally,
 * commits allowing state loss, or does nothing. The many title, dialog, progress and toast methods
 * are aliases that all end in setTitleText, showDialogFragment, dismissDialog or showToast.
 */
package com.normevan.edog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.normevan.edog.ui.dialog.ProgressDialogFragment;

/**
 * Base of every screen. onCreate runs the hooks in this order: the pre-init hooks, readIntent,
 * the layout hooks, findViews, initViews, initData, loadData, the listener hooks, onInit.
 * One dialog fragment shows at a time: showing another replaces it.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * The dialog last shown through showDialogFragment; dismissDialog clears it, so it never holds
	 * a dialog that was replaced.
	 */
	private DialogFragment currentDialog;
	/**
	 * True between onSaveInstanceState and the next onStart; while true, fragment transactions are
	 * committed allowing state loss.
	 */
	private boolean stateSaved;
	/**
	 * Set at the start of onDestroy, before super runs; from then on the dialog methods leave the
	 * fragment manager alone.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preInit(savedInstanceState);
		prepareState(savedInstanceState);
		onPreInit(savedInstanceState);
		readIntent();
		initLayout();
		initContentView();
		setLayout();
		setContentLayout();
		findViews();
		initViews();
		initData();
		loadData();
		bindListeners();
		initListeners();
		setListeners();
		// Looked up after all layout hooks, so it is found only if one of them set a content view
		// holding header_right; otherwise no click handler is set.
		View rightView = findViewById(R.id.header_right);
		if (rightView != null) {
			rightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightAction();
				}
			});
		}
		onInit(savedInstanceState);
	}

	protected void preInit(Bundle savedInstanceState) {
	}

	protected void prepareState(Bundle savedState) {
	}

	protected void onPreInit(Bundle savedInstanceState) {
	}

	protected void readIntent() {
	}

	protected void initLayout() {
	}

	protected void initContentView() {
	}

	protected void setLayout() {
	}

	protected void setContentLayout() {
	}

	protected void findViews() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	protected void loadData() {
	}

	protected void bindListeners() {
	}

	protected void initListeners() {
	}

	protected void setListeners() {
	}

	protected void onInit(Bundle savedInstanceState) {
	}

	/** The header's right button. */
	protected void onRightAction() {
	}

	/**
	 * Does nothing when the current layout has no txt_title view, so screens without a header may
	 * call it.
	 */
	public void setTitleText(String title) {
		TextView titleView = (TextView) findViewById(R.id.txt_title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * setTitleRes and setHeaderTitle both land here; resId must name a string resource.
	 */
	public void setTitleText(int resId) {
		setTitleText(getString(resId));
	}

	public void setTitleRes(int resId) {
		setTitleText(resId);
	}

	public void setHeaderTitle(int resId) {
		setTitleText(resId);
	}

	/**
	 * Shows the dialog in place of the one showing. After the state is saved it is added allowing
	 * state loss (show commits without), so it shows on return; a destroyed screen shows nothing.
	 */
	public void showDialogFragment(DialogFragment dialog, boolean cancelable) {
		// The previous dialog is dismissed before the destroyed check, so even on a destroyed
		// screen currentDialog ends up null.
		dismissDialog();
		if (destroyed) {
			return;
		}
		dialog.setCancelable(cancelable);
		if (stateSaved) {
			getSupportFragmentManager().beginTransaction().add(dialog, "base_dialog").commitAllowingStateLoss();
		} else {
			dialog.show(getSupportFragmentManager(), "base_dialog");
		}
		// Kept even when added with state loss, so the next dismissDialog can remove it.
		currentDialog = dialog;
	}

	public void showDialogFragment(DialogFragment dialog) {
		showDialogFragment(dialog, true);
	}

	public void showDialog(DialogFragment dialog, boolean cancelable) {
		showDialogFragment(dialog, cancelable);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A restart after a save makes normal commits possible again.
		stateSaved = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stateSaved = true;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Dismisses the dialog showing, if any; one still being added is added first, then dismissed.
	 * After the state is saved it is removed allowing state loss (support-v4 r7 has no public
	 * dismissAllowingStateLoss; the removal dismisses it); a destroyed screen leaves it alone.
	 */
	public void dismissDialog() {
		if (currentDialog != null && !destroyed) {
			getSupportFragmentManager().executePendingTransactions();
			if (currentDialog.isAdded() && stateSaved) {
				getSupportFragmentManager().beginTransaction().remove(currentDialog).commitAllowingStateLoss();
			} else if (currentDialog.isAdded()) {
				currentDialog.dismiss();
			}
		}
		// Cleared in every branch, including when the screen is destroyed or the dialog was never
		// added.
		currentDialog = null;
	}

	public void closeDialog() {
		dismissDialog();
	}

	public void dismissCurrentDialog() {
		dismissDialog();
	}

	public void dismissLoading() {
		dismissDialog();
	}

	public void hideLoading() {
		dismissDialog();
	}

	/**
	 * The same cancelable flag goes both to newInstance and to showDialogFragment.
	 */
	public void showProgress(boolean cancelable, String title, String message) {
		showDialogFragment(ProgressDialogFragment.newInstance(0, 0, title, message, cancelable), cancelable);
	}

	public void showProgress() {
		// Always cancelable; showLoading and showProgressDialog both call this.
		showDialogFragment(ProgressDialogFragment.newInstanceDefault(0, 0, true));
	}

	public void showLoading() {
		showProgress();
	}

	public void showProgressDialog() {
		showProgress();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showToastText(String text) {
		showToast(text);
	}

	public void showMessage(String text) {
		showToast(text);
	}

	public void showMessageText(String text) {
		showToast(text);
	}

	public void showMessageRes(int resId) {
		showToast(resId);
	}
}
