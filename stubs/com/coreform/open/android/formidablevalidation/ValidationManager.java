package com.coreform.open.android.formidablevalidation;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for Formidable Validation's ValidationManager: runs every validator added under a
 * name and sets the error of each field that fails.
 */
public class ValidationManager {

	private final Map<String, RegExpressionValueValidator> validators = new LinkedHashMap<String, RegExpressionValueValidator>();

	public ValidationManager(Context context) {
	}

	public void add(String name, RegExpressionValueValidator validator) {
		validators.put(name, validator);
	}

	/** True when all validators pass; every one runs, so each failing field shows its error. */
	public boolean validateAllAndSetError() {
		boolean valid = true;
		for (RegExpressionValueValidator validator : validators.values()) {
			valid &= validator.validateAndSetError();
		}
		return valid;
	}
}
