/*
 * Mutable float holder whose public amount starts at 0.
 */
package com.talrilia.dunder2d.timing;

public final class Value {

    public float amount;

    public Value() {
        this.amount = 0;
    }
}
