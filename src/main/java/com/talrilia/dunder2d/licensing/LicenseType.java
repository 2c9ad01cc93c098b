/*
 * Each constant names the HTML asset under licenses that LicenseActivity loads and fills with
 * third-party details.
 */
package com.talrilia.dunder2d.licensing;

/**
 * Types of third-party licenses.
 */
public enum LicenseType {

    APACHE_2_0           ("apache_2_0.html"),
    SIL_OPEN_FONT_LICENSE_1_1        ("sil_ofl_1_1.html");

    final String fileName;
    LicenseType(final String fileName) {
        this.fileName = fileName;
    }
}
