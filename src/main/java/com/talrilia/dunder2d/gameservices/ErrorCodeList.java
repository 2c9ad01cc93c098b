/*
 * Holds the persisted string of handled error codes, each wrapped in brackets by bracket.
 */
package com.talrilia.dunder2d.gameservices;

final class ErrorCodeList {

    ErrorCodeList(String codes) {
        this.codes = codes;
    }

    String codes;

    static String bracket(String code) {
        return "[" + code + "]";
    }

}
