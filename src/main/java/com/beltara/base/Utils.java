package com.beltara.base;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beltara.R;
import com.beltara.models.ItemFile;

import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens: locale, permissions, sizes, drawables, formatting and the
 * intents that leave the app. Only the constructor needs an instance, to measure the screen.
 */
public class Utils {

    /**
     * Screen height in pixels, set by the constructor. AdsHelper sizes native ad media from it.
     */
    public static int screenHeight;

    /**
     * Month names come from string resources so dates follow the app language, not the system
     * one.
     */
    private static final int[] MONTH_NAMES = {
            R.string.january, R.string.february, R.string.march, R.string.april,
            R.string.may, R.string.june, R.string.july, R.string.august,
            R.string.september, R.string.october, R.string.november, R.string.december};

    public Utils(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Applies the language to this context's resources, so it must run before the activity
     * inflates its views. Locale.getDefault() is left alone: language selection reads the
     * device's language and country from it.
     */
    public static void changeLanguage(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * From Android 11 the app needs all-files access, granted on a settings page. Before that it
     * needs both the read and the write permission; one of them alone is not enough.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Looks a drawable up by its resource name, as the language list names its flags. An unknown
     * name gives null, which shows no image.
     */
    public static Drawable getDrawableFromName(Context context, String name) {
        int drawableRes = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (drawableRes == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * FileAdapter keeps adapter position 1 for the ad row: file 0 sits at position 0 and file i
     * (i >= 1) at position i + 1. Position 1 itself is the ad and holds no file.
     */
    public static int getFilePositionFromAdapterPosition(int adapterPosition) {
        return adapterPosition == 0 ? 0 : adapterPosition - 1;
    }

    public static int getAdapterPositionFromFilePosition(int filePosition) {
        return filePosition == 0 ? 0 : filePosition + 1;
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on. The duration is in milliseconds, as MediaStore
     * gives it.
     */
    public static String getFormattedVideoDuration(long durationMs) {
        long totalSeconds = durationMs / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // Locale.US keeps the digits ASCII whatever the app language.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Formats epoch milliseconds in local time, e.g. "05 January 2024, 14:05", with the month name
     * in the app language.
     */
    public static String getFullFormattedDate(Context context, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        String month = context.getString(MONTH_NAMES[calendar.get(Calendar.MONTH)]);
        return String.format(Locale.US, "%02d %s %d, %02d:%02d",
                calendar.get(Calendar.DAY_OF_MONTH), month, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * False for a missing activity and for one that is finishing or destroyed, since dialogs,
     * fragments and Glide loads fail on those.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Thumbnail for an image or video row, cropped and rounded like the other media lists. The
     * category's default icon shows while loading and when the file cannot be decoded.
     */
    public static void loadRoundedCornerImage(Context context, ItemFile itemFile, ImageView imageView) {
        int defaultIconSrc = FileUtil.isFileFromCategory(itemFile.getName(), "categoryVideo")
                ? R.drawable.ic_video_default : R.drawable.ic_image_default;
        Glide.with(context)
                .load(itemFile.getPath())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dpToPx(context, 5))))
                .placeholder(defaultIconSrc)
                .error(defaultIconSrc)
                .into(imageView);
    }

    /**
     * The "more" category advertises this external app, so its store page opens.
     */
    public static void openKillVirus(Context context) {
        openStorePage(context, "com.ansecurity");
    }

    public static void openPlayStore(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * The store app is tried first. Without it the same page opens in a browser.
     */
    private static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startViewIntent(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openPrivacyPolicy(Context context) {
        startViewIntent(context, context.getString(R.string.link_privacy_policy));
    }

    /**
     * A device without a browser gets a toast instead of a crash.
     */
    private static void startViewIntent(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.no_application_can_handle_this_request), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the store link as text through the system chooser, which always has an activity.
     */
    public static void shareThisApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_content)
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app_message)));
    }

    /**
     * Opens an e-mail to the feedback address. The app version, Android version and device are
     * appended to the body so a report can be reproduced. Without an e-mail app the user gets a
     * toast.
     */
    public static void sendFeedback(Context context, String subject, String body) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        String text = body + "\n\n"
                + context.getString(R.string.app_version) + ": " + versionName + "\n"
                + context.getString(R.string.android_version) + ": " + Build.VERSION.RELEASE + "\n"
                + context.getString(R.string.device) + ": " + Build.MANUFACTURER + " " + Build.MODEL;

        // ACTION_SENDTO with a mailto: URI reaches only e-mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_mail)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.error_no_email_app), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the drawable behind a transparent status bar by making it the window background.
     */
    public static void setStatusBarBackground(Context context, Activity activity, int drawableRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
