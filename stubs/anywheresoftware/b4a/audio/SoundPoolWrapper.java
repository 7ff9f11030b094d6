// Stand-in for the runtime's SoundPoolWrapper, over android.media.SoundPool.
package anywheresoftware.b4a.audio;

import android.media.AudioManager;
import android.media.SoundPool;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;

/**
 * Wraps an Android SoundPool on the music stream; every sound loads with priority 1.
 */
public class SoundPoolWrapper {
	private SoundPool pool;

	@SuppressWarnings("deprecation")
	public void Initialize(int maxStreams) {
		pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}

	public int Load(String dir, String fileName) throws IOException {
		return pool.load(File.path(dir, fileName), 1);
	}

	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return pool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}
}
