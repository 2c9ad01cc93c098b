/*
 * Holds a single public verification id string, with no behavior.
 */
package com.talrilia.dunder2d.auth;

public class VerificationInfo {

    public String verificationId;
}
