// Stand-in for Google Play services ads: AdRequest and its Builder.
package com.google.android.gms.ads;

public final class c_2 {
    c_2() {
    }

    /** AdRequest.Builder */
    public static final class a {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
