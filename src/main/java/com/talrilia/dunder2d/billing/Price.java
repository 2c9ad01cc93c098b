/*
 * An immutable price as text; EMPTY is what callers get when no price could be formatted.
 */
package com.talrilia.dunder2d.billing;

public final class Price {
    public static final Price EMPTY = new Price("", "", "");

    public final String currencyCode;
    public final String amount;

    public final String display;

    private Price(String currencyCode, String amount, String display) {
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.display = display;
    }

    /**
     * display joins the code and the amount with a space, so "eur" and "1.99" give "eur 1.99".
     */
    Price(String currencyCode, String amount) {
        this(currencyCode, amount, currencyCode + " " + amount);
    }
}
