package com.talrilia.snake.licenses;

import com.talrilia.dunder2d.core.action.ActionKey;
import com.talrilia.dunder2d.licensing.License;

/**
 * Action key that carries one chosen license to LicensesScreen.onAction.
 */
public final class LicenseSelection implements ActionKey {
	public final License license;

	public LicenseSelection (License license) {
		this.license = license;
	}
}
