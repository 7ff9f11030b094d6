// Stand-in for the runtime's ViewWrapper: the base of the view wrappers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	public static int lastId;

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
