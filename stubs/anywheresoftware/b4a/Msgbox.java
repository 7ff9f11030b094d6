// Stand-in for the runtime's Msgbox: a message box that waits, running the main looper's
// messages, until the player answers it or it is closed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	public static boolean isDismissing;
	private static Msgbox open;
	private AlertDialog dialog;
	private int result = DialogInterface.BUTTON_NEUTRAL;
	private boolean done;

	/** Closes the open message box, which then returns as if closed by the player. */
	public static void dismiss(boolean closeDialogs) {
		if (open != null) {
			isDismissing = true;
			open.dialog.dismiss();
		}
	}

	/** Shows the box and returns the DialogInterface.BUTTON_* value of the answer. */
	public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		Msgbox box = new Msgbox();
		if (positive.length() > 0)
			builder.setPositiveButton(positive, box);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, box);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, box);
		box.dialog = builder.setOnDismissListener(box).show();
		Msgbox previous = open;
		open = box;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!box.done) {
				Message message = (Message) next.invoke(queue);
				if (message == null)
					break;
				message.getTarget().dispatchMessage(message);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open = previous;
		}
		return box.result;
	}

	public void onClick(DialogInterface d, int which) {
		result = which;
	}

	public void onDismiss(DialogInterface d) {
		done = true;
	}
}
