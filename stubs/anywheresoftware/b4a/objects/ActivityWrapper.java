// Stand-in for the runtime's ActivityWrapper: loads layouts into the activity and finishes it.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	/** Inflates res/layout/name.xml into the activity's layout. Each view with an id is handed to
	 * the activity's wrapper field "_" + id, and its click raises "event_click", the event being
	 * the view's tag, else its id. */
	public void LoadLayout(String name, BA ba) throws Exception {
		ViewGroup layout = ba.layout;
		int first = layout.getChildCount();
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, layout, true);
		for (int i = first; i < layout.getChildCount(); i++)
			bind(layout.getChildAt(i), ba);
	}

	@SuppressWarnings("unchecked")
	private static void bind(View view, final BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			((ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity)).setObject(view);
			final String event = (view.getTag() != null ? view.getTag() : name) + "_click";
			if (ba.subExists(event))
				view.setOnClickListener(v -> ba.raiseEvent(v, event));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
