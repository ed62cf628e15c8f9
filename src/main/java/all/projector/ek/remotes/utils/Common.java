/*
 * Stateless static helpers: each takes the context or activity it needs and holds nothing between
 * calls. isStoragePermissionGranted and privacyDialog need an activity. loadFragment needs an
 * activity whose layout has R.id.fragment_container. Animation hands its view to
 * ConnectActivity.zoomGlowEffect.
 */
package all.projector.ek.remotes.utils;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.activities.ConnectActivity;
import all.projector.ek.remotes.activities.Utils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Helpers shared by the screens: network and permission checks, the store links, the privacy
 * dialog, the card pulse and the fragment swap of the video player.
 */
public class Common {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so having no
        // connection gives false rather than a crash.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when both storage permissions are held. Otherwise it asks for them with requestCode and
     * returns false, so the caller goes on in onRequestPermissionsResult.
     */
    public static boolean isStoragePermissionGranted(Activity activity, int requestCode) {
        // Both permissions must be granted; holding only one still leads to a request.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The system dialog appears asynchronously, so the false returned below means "not yet",
        // not "denied".
        Utils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    /**
     * Opens this package's page in the Play Store app, or in the browser where no store app is
     * installed.
     */
    public static void RateUs(Context context) {
        try {
            // The Play Store app handles the market scheme. Where nothing handles it,
            // startActivity throws ActivityNotFoundException and the https link below is tried.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void ShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // createChooser makes the system show the app picker every time instead of reusing a
        // default share target.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The context must be an activity, because a dialog needs a window token.
     */
    public static void privacyDialog(Context context) {
        // A null listener on the positive button still dismisses the dialog, since AlertDialog
        // buttons dismiss it by default.
        new AlertDialog.Builder(context)
                .setTitle(R.string.start_privacy_title)
                .setMessage(R.string.start_privacy_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The endless pulse of the menu cards.
     */
    public static void Animation(View view) {
        // ObjectAnimator.INFINITE is the animator constant for an endless repeat count; it is
        // passed on as the second argument.
        ConnectActivity.zoomGlowEffect(view, ObjectAnimator.INFINITE);
    }

    /**
     * Replaces what R.id.fragment_container of the activity's layout shows with fragment.
     */
    public static void loadFragment(AppCompatActivity activity, Fragment fragment) {
        // replace removes whatever fragment the container held. commit is asynchronous and throws
        // IllegalStateException if called after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
