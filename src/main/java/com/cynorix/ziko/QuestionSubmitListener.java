/*
 * Submit-button handler: captures the three form fields into the activity, opens a fresh progress
 * dialog, then calls submitQuestion.
 */
package com.cynorix.ziko;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Reads the form, shows the progress dialog and submits the question.
 */
final class QuestionSubmitListener implements View.OnClickListener {

	final QuestionActivity activity;

	QuestionSubmitListener(final QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.title = activity.titleEdit.getText().toString();
		activity.content = activity.contentEdit.getText().toString();
		activity.postName = activity.nameEdit.getText().toString();

		// The dialog goes in the static field, where QuestionResultHandler later dismisses it;
		// each tap makes a new one.
		QuestionActivity.progressDialog = new ProgressDialog(activity.context);
		QuestionActivity.progressDialog.setMessage("正在提交...");
		QuestionActivity.progressDialog.show();

		activity.submitQuestion();
	}

}
