// Stand-in for the runtime's Common keywords: the built-in functions that main.java calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	private static final Random random = new Random();

	public static void Log(String message) {
		android.util.Log.i("main", message);
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows a message box with the buttons whose text is not empty and waits for the answer:
	 * DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE, or BUTTON_NEUTRAL for cancel or closed. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		return Msgbox.show(builder, positive, cancel, negative);
	}

	/** A random number from min up to max - 1. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static List<Object> ArrayToList(int[] array) {
		List<Object> list = new ArrayList<Object>();
		for (int i : array)
			list.add(i);
		return list;
	}

	public static List<Object> ArrayToList(String[] array) {
		return new ArrayList<Object>(Arrays.asList(array));
	}

	public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		ObjectWrapper<Bitmap> bitmap = new ObjectWrapper<Bitmap>();
		bitmap.setObject(BitmapFactory.decodeFile(File.path(dir, fileName)));
		return bitmap;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	/** The view or object whose event is running. */
	public static Object Sender(BA ba) {
		return ba.getSender();
	}
}
