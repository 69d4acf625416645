package com.beltara.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.beltara.R;

import java.io.File;

/**
 * The app's settings, kept in one SharedPreferences file. Callers reach it from the main thread,
 * from worker threads and from coroutines; SharedPreferences is safe for all of them.
 */
public class SharedPref {

    private static final String PREF_NAME = "beltara_pref";

    private static final String KEY_APP_LANGUAGE_CODE = "appLanguageCode";
    private static final String KEY_FIRST_TIME_OPEN_APP = "firstTimeOpenApp";
    private static final String KEY_SORT_MODE = "sortMode";
    private static final String KEY_SHOW_HIDDEN_FILE = "showHiddenFile";
    private static final String KEY_DEFAULT_DESTINATION_FOLDER_PATH = "defaultDestinationFolderPath";
    private static final String KEY_RATED_APP = "ratedApp";

    /**
     * Newest first, which is what FileUtil.getSortedListFile does for this key and the mode the
     * main screen marks as checked at start.
     */
    private static final String DEFAULT_SORT_MODE = "sortByTimeAsc";

    private static SharedPref instance;

    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    /**
     * Never null. An empty code means no language has been chosen yet, so the system locale is
     * kept and the splash opens language selection first.
     */
    public String getAppLanguageCode() {
        return preferences.getString(KEY_APP_LANGUAGE_CODE, "");
    }

    public void setAppLanguageCode(String languageCode) {
        preferences.edit().putString(KEY_APP_LANGUAGE_CODE, languageCode).apply();
    }

    /**
     * True until the splash clears it after the first launch's ad flow.
     */
    public boolean isFirstTimeOpenApp() {
        return preferences.getBoolean(KEY_FIRST_TIME_OPEN_APP, true);
    }

    public void setFirstTimeOpenApp(boolean firstTimeOpenApp) {
        preferences.edit().putBoolean(KEY_FIRST_TIME_OPEN_APP, firstTimeOpenApp).apply();
    }

    /**
     * Never null, because callers switch on it. One of sortByNameAsc, sortByNameDesc,
     * sortByTimeAsc, sortByTimeDesc, sortBySizeAsc and sortBySizeDesc.
     */
    public String getSortMode() {
        String sortMode = preferences.getString(KEY_SORT_MODE, DEFAULT_SORT_MODE);
        return sortMode != null ? sortMode : DEFAULT_SORT_MODE;
    }

    public void setSortMode(String sortMode) {
        preferences.edit().putString(KEY_SORT_MODE, sortMode).apply();
    }

    /**
     * Off by default, so hidden files (and in most lists empty files) are left out.
     */
    public boolean showHiddenFile() {
        return preferences.getBoolean(KEY_SHOW_HIDDEN_FILE, false);
    }

    public void setShowHiddenFile(boolean showHiddenFile) {
        preferences.edit().putBoolean(KEY_SHOW_HIDDEN_FILE, showHiddenFile).apply();
    }

    /**
     * The compress and extract screens create this folder and then a child of it with one mkdir
     * each, so the returned folder must exist or have a parent that exists. A stored folder whose
     * parent has gone (a removed SD card, for example) gives way to the default: a folder named
     * after the app at the root of external storage.
     */
    public String getDefaultDestinationFolderPath(Context context) {
        String path = preferences.getString(KEY_DEFAULT_DESTINATION_FOLDER_PATH, null);
        if (path != null) {
            File folder = new File(path);
            File parent = folder.getParentFile();
            if (folder.exists() || (parent != null && parent.exists())) {
                return path;
            }
        }
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)).getPath();
    }

    public void setDefaultDestinationFolderPath(String path) {
        preferences.edit().putString(KEY_DEFAULT_DESTINATION_FOLDER_PATH, path).apply();
    }

    /**
     * The rate invitation is due until the user either opens the store from it or says the app is
     * already rated. "Later" only closes it, so it is offered again on a later extraction.
     */
    public boolean needShowInviteRateDialog() {
        return !preferences.getBoolean(KEY_RATED_APP, false);
    }

    public void setRatedApp(boolean ratedApp) {
        preferences.edit().putBoolean(KEY_RATED_APP, ratedApp).apply();
    }
}
