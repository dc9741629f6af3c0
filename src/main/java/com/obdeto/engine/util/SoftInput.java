/*
 * Styles an EditText found in the activity's layout by the resource name game_edit, fills it,
 * shows the soft keyboard over it and reports each text change to a listener. The static
 * showSoftInput runs the needed order: construct, then setEditViewStyle, then show. The
 * constructor stores the listener in a static field shared by all instances, so the most recent
 * construction decides who receives changes.
 */
package com.obdeto.engine.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInput {

	private static OnSoftInputListener onSoftInputListener;
	/**
	 * One shared watcher reads the static listener at each change, so it picks up a new listener
	 * without being rebuilt.
	 */
	private static TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (onSoftInputListener != null)
				onSoftInputListener.onTextChanged(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	public interface OnSoftInputListener {
		public void onTextChanged(String str);
	}

	public static void showSoftInput(Activity activity, String hintText, String text, boolean isNumberMode, boolean isPasswordMode, int maxTextLength, OnSoftInputListener onSoftInputListener) {
		SoftInput softInput = new SoftInput(activity, onSoftInputListener);
		softInput.setEditViewStyle(isNumberMode, isPasswordMode, maxTextLength);
		softInput.show(activity.getWindow().getDecorView(), hintText, text);
	}

	private Activity activity;
	private EditText editText;

	public SoftInput(Activity activity, OnSoftInputListener onSoftInputListener) {
		this.activity = activity;
		SoftInput.onSoftInputListener = onSoftInputListener;
		// The id is looked up by name at run time; if the layout has no such view, editText stays
		// null and the other methods do nothing.
		editText = (EditText) activity.findViewById(activity.getResources().getIdentifier("game_edit", "id", activity.getPackageName()));
	}

	public void setEditViewStyle(boolean isNumberMode, boolean isPasswordMode, int maxTextLength) {
		if (editText != null) {
			if (maxTextLength > 0) {
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxTextLength) });
			} else {
				// The EditText is reused between calls, so an empty filter array is needed to
				// clear a length limit set by an earlier call.
				editText.setFilters(new InputFilter[] {});
			}
			if (isNumberMode) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			if (isPasswordMode) {
				editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				editText.setTransformationMethod(null);
			}
		}
	}

	public void show(View view, String hintText, String textStr) {
		if (editText != null) {
			if (hintText != null) {
				editText.setHint(hintText);
			} else {
				editText.setHint("");
			}
			if (textStr != null) {
				editText.setText(textStr);
			} else {
				editText.setText("");
			}
			Editable editable = editText.getText();
			if (editable != null) {
				// Puts the cursor after the last character, for example at index 5 for the text
				// "hello".
				editText.setSelection(editable.toString().length());
			}
		}
		if (editText == null) {
			return;
		}
		// Removing before adding keeps the single watcher from being attached twice when show runs
		// again on the same EditText.
		editText.removeTextChangedListener(mTextWatcher);
		editText.addTextChangedListener(mTextWatcher);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

}
