/*
 * Builds the folder paths a status saver reads statuses from and copies them into, and adds two
 * helpers: one collects a folder's files by name ending into a caller's list, the other launches
 * an installed app by package name or shows a toast. The getters only build File objects and touch
 * no disk, so createFileFolder has to run before anything is copied into getSavedFolder.
 */
package all.projector.ek.remotes.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * The status saver's folders and helpers. Paths are built on each call, so they follow the
 * current storage root.
 */
public class Utils {

    /** WhatsApp's status folder before Android 11. */
    public static File getStatusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /** WhatsApp's status folder from Android 11 on. */
    public static File getStatusFolder11() {
        return new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    }

    /** Where saved statuses are copied. */
    public static File getSavedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/Whatsapp");
    }

    /**
     * mkdirs also makes any missing parents and leaves an existing folder as it is.
     */
    public static void createFileFolder() {
        getSavedFolder().mkdirs();
    }

    /** Adds the files of dir whose names end with one of the endings; a missing dir adds none. */
    public static void addFiles(List<File> list, File dir, String... endings) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            for (String ending : endings) {
                // The isFile test keeps subfolders out even when their names match; break stops a
                // file that matches two endings from being added twice.
                if (file.isFile() && file.getName().endsWith(ending)) {
                    list.add(file);
                    break;
                }
            }
        }
    }

    public static void OpenApp(Activity activity, String pkg) {
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // activity, which leads to the toast.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launchIntent == null) {
            Toast.makeText(activity, "App is not installed.", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(launchIntent);
        }
    }
}
