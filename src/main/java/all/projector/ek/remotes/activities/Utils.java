/*
 * Routes runtime permission requests. An optional static interceptor may take a request over.
 * Otherwise, API 23 and later ask the framework, and older releases post a task that reports the
 * current grant state back to the activity through PermissionResultListener.
 */
package all.projector.ek.remotes.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class Utils {
    /**
     * This equals 64 × 1024.
     */
    public static final int DEFAULT_BUFFER_SEGMENT_SIZE = 65536;
    public static final String SUBJECT_KEY = "subject";
    /**
     * Being static, one interceptor is shared by every caller; null means no interception.
     */
    public static PermissionInterceptor interceptor;

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface PermissionInterceptor {
        boolean interceptActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

        boolean interceptPermissionRequest(Activity activity, String[] permissions, int requestCode);
    }

    public interface RequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    // Reports the current grant state of each permission back to the activity.
    public static class PermissionCheckRunnable implements Runnable {
        public final String[] permissions;
        public final Activity activity;
        public final int requestCode;

        public PermissionCheckRunnable(String[] permissions, Activity activity, int requestCode) {
            this.permissions = permissions;
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            // Each permission gets one result, in the same order, from checkPermission against
            // this app's package.
            int[] grantResults = new int[this.permissions.length];
            // The later cast to PermissionResultListener holds because requestPermissions posts
            // this task only for activities implementing it.
            PackageManager packageManager = this.activity.getPackageManager();
            String packageName = this.activity.getPackageName();
            int length = this.permissions.length;
            for (int i = 0; i < length; i++) {
                grantResults[i] = packageManager.checkPermission(this.permissions[i], packageName);
            }
            ((PermissionResultListener) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, grantResults);
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PermissionInterceptor permissionInterceptor = interceptor;
        // A true return from interceptPermissionRequest skips the request entirely, and this
        // method then triggers no callback.
        if (permissionInterceptor == null || !permissionInterceptor.interceptPermissionRequest(activity, permissions, requestCode)) {
            if (Build.VERSION.SDK_INT >= 23) {
                // If the activity implements the validator, it sees the request code before the
                // framework call.
                if (activity instanceof RequestCodeValidator) {
                    ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(requestCode);
                }
                activity.requestPermissions(permissions, requestCode);
            } else if (activity instanceof PermissionResultListener) {
                // Below API 23 no dialog is shown, and posting to the main looper delivers the
                // result after this call returns. An activity without PermissionResultListener
                // gets no result at all on these releases.
                new Handler(Looper.getMainLooper()).post(new PermissionCheckRunnable(permissions, activity, requestCode));
            }
        }
    }
}
