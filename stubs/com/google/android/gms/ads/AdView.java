// Stand-in for the ad service's banner view: the ad service is not part of this app. It is a plain
// View that takes the unit id and size the screens give it and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		// No ad service: nothing is fetched or shown.
	}
}
