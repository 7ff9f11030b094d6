// Stand-in for the generated activity's runtime: a small working replacement for its BA class,
// written from main.java's calls. It holds a context and raises events on main's subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout layout;
	public WeakReference<BA> activityBA;
	/** The process BA: the one whose subs run the events of this BA. */
	private final BA processBA;
	private final HashMap<String, Method> subs = new HashMap<String, Method>();
	private boolean activityPaused;
	private Object sender;

	public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.layout = layout;
		this.processBA = processBA == null ? this : processBA;
		applicationContext = context.getApplicationContext();
	}

	/** Each static method whose name starts with "_" is the sub of the event named by the rest. */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				subs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public boolean subExists(String event) {
		return processBA.subs.containsKey(event.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Runs the event's sub with the params and returns its result; while the activity is paused
	 * only events allowed to run while paused do. */
	public Object raiseEvent2(Object sender, boolean allowWhilePaused, String event, boolean throwErrorIfMissing, Object... params) {
		BA owner = processBA;
		Method sub = owner.subs.get(event.toLowerCase(cul));
		if (sub == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (owner.activityPaused && !allowWhilePaused)
			return null;
		Object previous = owner.sender;
		owner.sender = sender;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			owner.sender = previous;
		}
	}

	/** The sender of the event that is running. */
	public Object getSender() {
		return processBA.sender;
	}

	public void setActivityPaused(boolean paused) {
		processBA.activityPaused = paused;
	}

	/** The app starts no activity for a result, so there is nothing to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static String NumberToString(int number) {
		return String.valueOf(number);
	}

	public static double ObjectToNumber(Object number) {
		return ((Number) number).doubleValue();
	}
}
