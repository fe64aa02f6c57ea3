/*
 * Plain holder pairing a display name with a Vungle identifier and an AdMob identifier.
 */
package com.pelnevex.linesslots;

public class AdData {
	public String name, vungle, admob;
	public AdData(String name, String vungle, String admob) {
		this.name = name;
		this.vungle = vungle;
		this.admob = admob;
	}
}
