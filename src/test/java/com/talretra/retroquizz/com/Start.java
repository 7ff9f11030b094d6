/*
 * Starts the quiz activity under Robolectric with native drawing, waits for its first layout,
 * draws the whole window into target/screen.png and prints the text of each visible TextView,
 * walking the view tree depth first.
 */
package com.talretra.retroquizz.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as a device would, writes target/screen.png and prints the texts it shows.
 * An example run by the README's start command, not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Each media file reports 60 seconds and prepares at once, so loading the intro music
		// cannot fail.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		main activity = Robolectric.buildActivity(main.class).setup().get();
		while (!main.afterFirstLayout)
			shadowOf(Looper.getMainLooper()).runOneTask();
		View screen = activity.getWindow().getDecorView();
		// Sized from the laid-out window, which is why the first layout must come first; a zero
		// size would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		print(screen);
	}

	private static void print(View view) {
		// A hidden view's whole subtree is skipped, since none of it shows.
		if (!view.isShown())
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
