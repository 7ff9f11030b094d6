// Stand-in for the ad service's AdViewWrapper: ads are not rebuilt here, so this is a plain grey
// view where the ad would show, and no ad is fetched.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ObjectWrapper;

public class AdViewWrapper extends ObjectWrapper<View> {
	public void Initialize(BA ba, String eventName, String publisherId) {
		setObject(new View(ba.context));
		getObject().setBackgroundColor(Color.GRAY);
	}

	public void LoadAd() {
	}
}
