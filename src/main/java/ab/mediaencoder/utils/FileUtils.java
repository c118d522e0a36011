package ab.mediaencoder.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helper class to get the file for saving capture results
 */
public class FileUtils {
    public static String DIR_NAME = "UsbWebCamera";
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

    private static final Pattern DATA_PATH_PATTERN = Pattern.compile("(.*/)(Android/data/)(.*)");
	private static final Pattern EMULATED_PATH_PATTERN = Pattern.compile("(.*/)(emulated/)(.*)");

	public static float FREE_RATIO = 0.03f;
	/**
	 * All the size limits here are in bytes, for example 20 MiB.
	 */
	public static float FREE_SIZE_OFFSET = 20f * 1024 * 1024;	// Offset(bytes)
	public static float FREE_SIZE = 300f * 1024 * 1024;
	public static float FREE_SIZE_MINUTE = 40f * 1024 * 1024;	// each 1 min
	public static long CHECK_INTERVAL = 45 * 1000;	// 45 seconds

	/**
	 * get current date and time as String
	 */
	private final static String currentTimestamp() {
		final GregorianCalendar now = new GregorianCalendar();
		return DATE_FORMAT.format(now.getTime());
	}

    /**
     * (ignore passed preferSDcard parameter)
     * check the free space of specific path(capture directory)
     */
    public static final boolean checkFreeSpace(final Context context, final float requested_min_free_ratio, final float requested_min_free_space, final boolean preferSDcard) {
        boolean result = false;
        if (context != null) try {
			float free_space = 0f;		// byte
			final File path = getCaptureDir(context, Environment.DIRECTORY_MOVIES, preferSDcard);	// requires API>=8
			if (path != null && path.canWrite()) {
        		free_space = path.getUsableSpace();	// API>=9
			}

			// A null path makes this throw. The catch logs it, and the method returns false. A
			// total of 0 also gives false.
			final long total = path.getTotalSpace();
			if (total > 0) {
	        	result = ((free_space / total > requested_min_free_ratio) || (free_space > requested_min_free_space));
			}
        } catch (final Exception e) {
        	Log.w("checkFreeSpace:", e);
		}
        return result;
    }

    /**
	 * (ignore passed preferSDcard parameter)
	 * return true if the external storage has equal to or more than specific % free space<br>
	 * or equal to or more than the free space needed for the remaining duration<br>
	 */
	public static final boolean checkFreeSpace(final Context context, final long max_duration, final long start_time, final boolean preferSDcard) {
        if (context == null) return false;
        // The required space grows with the time left. For example, max_duration 600000 ms with
        // 120000 ms elapsed leaves 8 min, so 20 MiB + 8*40 MiB = 340 MiB. A non-positive
        // max_duration uses the fixed 300 MiB. If the time is overrun, the required space drops
        // below the offset.
        return checkFreeSpace(context, FREE_RATIO,
        	(max_duration > 0)
        		? FREE_SIZE_OFFSET + (max_duration - (System.currentTimeMillis() - start_time)) / 60000f * FREE_SIZE_MINUTE
        		: FREE_SIZE,
			preferSDcard);
	}

    @SuppressLint("NewApi")
    public static final File getCaptureDir(final Context context, final String type, final boolean preferSDcard) {
		final File result;
		final File dir = new File(Environment.getExternalStoragePublicDirectory(type), DIR_NAME);	// API>=8
		dir.mkdirs();
		if (!dir.canWrite()) {
			result = null;
		} else
			result = dir;

		return result;
    }

	/**
	 * The file name is the timestamp plus ext, so two captures in the same second get the same
	 * name.
	 */
	public static final File getCaptureFile(final Context context, final String type, final String ext, final boolean preferSDcard) {
    	final File dir = getCaptureDir(context, type, preferSDcard);
		return dir != null ? new File(dir, currentTimestamp() + ext) : null;
	}

	/**
	 * Same as the context variant, but it builds the directory itself.
	 */
	public static final File getCaptureFile(final String type, final String ext) {
		final File result;
		final File dir = new File(Environment.getExternalStoragePublicDirectory(type), DIR_NAME);
		dir.mkdirs();
		if (dir != null && dir.canWrite()) {
			result = new File(dir, currentTimestamp() + ext);
		} else {
			result = null;
		}
		return result;
	}
}
