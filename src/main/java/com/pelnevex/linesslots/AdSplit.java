/*
 * Holds three fixed AdData entries and returns one picked at random, keeping that pick for every
 * later call on the same instance.
 */
package com.pelnevex.linesslots;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdSplit {
	Random r = new Random();
	List<AdData> data = new ArrayList<AdData>();
	private AdData selectedData;
	public AdSplit(){
		data.add(new AdData("Partner One", "VUNGLE_APP_ID_1", "ADMOB_AD_UNIT_ID_1"));
		data.add(new AdData("Partner Two", "VUNGLE_APP_ID_2", "ADMOB_AD_UNIT_ID_2"));
		data.add(new AdData("Partner Three", "VUNGLE_APP_ID_3", "ADMOB_AD_UNIT_ID_3"));
	}

	public AdData getAdData(){
		// The index is drawn from 0 to size-1 only on the first call, so repeated calls return the
		// same entry.
		if (selectedData == null)
			selectedData = data.get(r.nextInt(data.size()));
		return selectedData;
	}
}
