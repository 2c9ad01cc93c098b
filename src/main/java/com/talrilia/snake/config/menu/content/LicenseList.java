/*
 * Entries appear in array order, and each pairs a library's name, link and notice with its licence
 * type.
 */
package com.talrilia.snake.config.menu.content;

import com.talrilia.dunder2d.licensing.LicenseInfo;
import com.talrilia.dunder2d.licensing.LicenseType;

/**
 * The third-party code the game ships, each shown with its licence.
 */
public final class LicenseList {
	
	public static final LicenseInfo[] licenses = {
			new LicenseInfo("Gson", "https://github.com/google/gson", "Copyright 2008 Google Inc.",
					LicenseType.APACHE_2_0)
	};
	
}
