/*
 * Result value for a license button that carries the chosen LicenseInfo, so the screen can show
 * the license and log its name.
 */
package com.talrilia.snake.licenses;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.licensing.LicenseInfo;

public final class LicenseSelection implements Easing {
	public final LicenseInfo license;

	public LicenseSelection (LicenseInfo license) {
		this.license = license;
	}
}
