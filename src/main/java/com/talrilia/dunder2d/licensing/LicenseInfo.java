package com.talrilia.dunder2d.licensing;

/**
 * Container for license info.
 */
public final class LicenseInfo {

    /**
     * Name of the third party.
     */
    public final String name;

    /**
     * URL to the 3rd party's website.
     */
    public final String websiteUrl;

    /**
     * Copyright statement.
     */
    public final String copyright;

    /**
     * The type of license that 3rd party uses.
     */
    public final LicenseType license;

    /**
     * Values are stored as given. LicenseActivity needs all four to be non-null.
     */
    public LicenseInfo(final String name, final String websiteUrl, final String copyright, final LicenseType license) {
        this.name = name;
        this.websiteUrl = websiteUrl;
        this.copyright = copyright;
        this.license = license;
    }
}
