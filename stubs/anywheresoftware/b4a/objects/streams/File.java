// Stand-in for the runtime's File object: names the folders that the app reads its files from.
package anywheresoftware.b4a.objects.streams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}

	/** The path of a file in a folder. An asset is copied once to the cache folder, where the
	 * media player, the sound pool and BitmapFactory open it by its path. */
	public static String path(String dir, String fileName) throws IOException {
		if (!dir.equals(getDirAssets()))
			return new java.io.File(dir, fileName).getPath();
		java.io.File copy = new java.io.File(BA.applicationContext.getCacheDir(), fileName);
		if (!copy.exists())
			try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
				Files.copy(in, copy.toPath());
			}
		return copy.getPath();
	}
}
