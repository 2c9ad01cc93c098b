/*
 * Supplies the wait length an AdTimer draws on each reset.
 */
package com.talrilia.dunder2d.ads.service;

public interface AdClock {
	long nextInterval();
}
