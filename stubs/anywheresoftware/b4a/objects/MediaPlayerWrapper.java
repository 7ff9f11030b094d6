// Stand-in for the runtime's MediaPlayerWrapper, over android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;

public class MediaPlayerWrapper {
	/** Null once released: the calls after Release do nothing. */
	private MediaPlayer player;

	public void Initialize2(BA ba, String eventName) {
		player = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		player.setDataSource(File.path(dir, fileName));
		player.prepare();
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void Play() {
		if (player != null)
			player.start();
	}

	public void Pause() {
		if (player != null)
			player.pause();
	}

	public void Stop() {
		if (player != null)
			player.stop();
	}

	public void Release() {
		if (player != null)
			player.release();
		player = null;
	}
}
