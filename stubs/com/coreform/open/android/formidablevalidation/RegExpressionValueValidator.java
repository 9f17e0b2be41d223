package com.coreform.open.android.formidablevalidation;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Replacement for Formidable Validation's RegExpressionValueValidator: the field passes when its
 * pattern is found in the field's text, and on failure the field's error shows the message.
 */
public class RegExpressionValueValidator {

	private final EditText field;
	private final Pattern pattern;
	private final String message;

	public RegExpressionValueValidator(EditText field, String regex, String message) {
		this.field = field;
		this.pattern = Pattern.compile(regex);
		this.message = message;
	}

	boolean validateAndSetError() {
		boolean valid = pattern.matcher(field.getText().toString()).find();
		field.setError(valid ? null : message);
		return valid;
	}
}
