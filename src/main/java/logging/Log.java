/*
 * Formats log messages by putting the next argument in place of each "{}", then writes each line
 * to logcat under one tag and appends it, with a timestamp and a level letter, to a file in the
 * current application's files directory. Every level method ends in format and the synchronized
 * write, so lines from different threads do not mix in the file. The file is looked up again on
 * each write, and it is deleted once it grows past 512 KiB, so the log starts over instead of
 * growing without limit.
 */
package logging;

import android.app.Application;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: each line goes to logcat and to filesDir/pspad_logs/pspad_log.txt, the file the home
 * screen's "send log" shares. Messages take "{}" placeholders, filled in order from the arguments.
 */
public final class Log {
    private static final String TAG = "PSPad";
    private static final long MAX_FILE_BYTES = 512 * 1024;

    private Log() {
    }

    public static void debug(String format, Object... args) {
        write(android.util.Log.DEBUG, format(format, args), null);
    }

    public static void info(String format, Object... args) {
        write(android.util.Log.INFO, format(format, args), null);
    }

    public static void i(String format, Object... args) {
        info(format, args);
    }

    public static void message(String format, Object... args) {
        info(format, args);
    }

    public static void messageFormat(String format, Object... args) {
        info(format, args);
    }

    public static void warn(String format, Object... args) {
        write(android.util.Log.WARN, format(format, args), null);
    }

    public static void warn(Throwable t, String format, Object... args) {
        write(android.util.Log.WARN, format(format, args), t);
    }

    public static void warnFormatted(String format, Object... args) {
        warn(format, args);
    }

    public static void error(String format, Object... args) {
        write(android.util.Log.ERROR, format(format, args), null);
    }

    public static void error(Throwable t, String format, Object... args) {
        write(android.util.Log.ERROR, format(format, args), t);
    }

    public static void severe(String format, Object... args) {
        error(format, args);
    }

    static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        int arg = 0;
        int from = 0;
        int at;
        // Placeholders left over after the last argument stay as a literal "{}", and extra
        // arguments are dropped; for example, format("a {} b {}", 1) gives "a 1 b {}".
        while ((at = format.indexOf("{}", from)) >= 0 && arg < args.length) {
            sb.append(format, from, at).append(args[arg++]);
            from = at + 2;
        }
        return sb.append(format.substring(from)).toString();
    }

    private static synchronized void write(int priority, String message, Throwable t) {
        android.util.Log.println(priority, TAG, t == null ? message : message + '\n' + android.util.Log.getStackTraceString(t));
        File file = file();
        if (file == null) {
            return;
        }
        // The size is checked before the append, so the file can pass the limit by one message
        // before it is cleared.
        if (file.length() > MAX_FILE_BYTES) {
            file.delete();
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // Android priorities 2 to 6 (VERBOSE to ERROR) map onto the letters V, D, I, W, E;
            // values outside that range are clamped to the nearest end.
            out.println(time + " " + "VDIWE".charAt(Math.max(0, Math.min(4, priority - 2))) + " " + message);
            if (t != null) {
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                out.print(trace);
            }
        } catch (Exception ignored) {
            // logging must never break the caller
        }
    }

    /** The log file in the running application's files directory, or null before there is one. */
    private static File file() {
        try {
            // The application is found by reflection, so callers need no Context; on any failure
            // this returns null and the line goes to logcat only.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                return null;
            }
            File dir = new File(app.getFilesDir(), "pspad_logs");
            // The directory is created on first use; if that fails, no file is written.
            return dir.isDirectory() || dir.mkdirs() ? new File(dir, "pspad_log.txt") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
