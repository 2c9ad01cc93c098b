/*
 * Turns a detail entry's price in micro-units and its currency code into a Price with a lowercase
 * code and a trimmed decimal amount.
 */
package com.talrilia.dunder2d.billing;

import com.talrilia.dunder2d.util2.MathUtil;

final class PriceFormatter {
    static Price formatPrice(com.android.billingclient.api.j detail) {
        try {
            long amount = detail.a.optLong("price_amount_micros");
            String currencyCode = detail.a.optString("price_currency_code");
            // A non-positive amount or a null code gives EMPTY, as does any exception below.
            if (amount <= 0 || currencyCode == null)
                return Price.EMPTY;

            // Example: 1990000 micros split into the whole part "1" and the remainder 990000,
            // padded to six digits as "990000".
            String amountFormatted = Long.toString(amount / 1000000);
            String fraction = padMicros(Long.toString(amount % 1000000));
            // For "990000" the last non-zero digit is at index 1, so MathUtil.clamp gets 2 with
            // bounds 2 and 3, "99" is kept, and the result is "1.99".
            String fractionFormatted = fraction.substring(0, MathUtil.clamp(lastNonZeroIndex(fraction) + 1, 2, 3));
            // An all-zero fraction adds no decimal part, so 5000000 micros gives just "5".
            if (hasNonZeroDigit(fractionFormatted))
                amountFormatted += "." + fractionFormatted;

            return new Price(currencyCode.toLowerCase(), amountFormatted);
        } catch (Exception e) {
            return Price.EMPTY;
        }
    }

    /**
     * Left-pads with zeros, so a remainder of 5000 becomes "005000" and each digit keeps its
     * decimal place.
     */
    private static String padMicros(String micros) {
        while (micros.length() < 6)
            micros = "0" + micros;
        return micros;
    }

    private static int lastNonZeroIndex(String string) {
        for (int i = string.length() - 1; i >= 0; i--)
            if (string.charAt(i) != '0')
                return i;
        return -1;
    }


    private static boolean hasNonZeroDigit(String string) {
        boolean found = false;
        for (int i = 0; i < string.length(); i++)
            if (string.charAt(i) != '0') {
                found = true;
                break;
            }
        return found;
    }
}
