/*
 * Builds the app's main screen: a three-page ViewPager2 (home, library, me) driven by a bottom
 * navigation bar, a navigation drawer, a toolbar with search, select-all and sort/refresh
 * controls, and an optional native ad shown before exit. onCreate builds the three fragments once
 * and keeps direct references, and most later handlers call straight into homeFragment or
 * libraryFragment through them. The bottom bar and the page-change callback each update the other,
 * so either one can drive navigation. Incoming intents carrying an "extraTab" extra jump to the
 * library page and then pick a sub-tab after a fixed delay. Fragments call back into the public
 * show/hide/setSelectedAll methods to keep the toolbar in step with their own selection and search
 * state.
 */
package com.beltara.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.beltara.R;
import com.beltara.adapters.PagerAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.ActivityMainBinding;
import com.beltara.fragments.HomeFragment;
import com.beltara.fragments.LibraryFragment;
import com.beltara.fragments.MeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements AdsHelper.NativeAdListener so that the ad requested in onCreate is delivered to
 * onNativeAdLoaded, where it is kept for the exit prompt in onBackPressed.
 */
public class MainActivity extends BaseActivity implements AdsHelper.NativeAdListener {
    private ActivityMainBinding binding;
    /**
     * Holds the pages in pager order: index 0 home, 1 library, 2 me. getCurrentFragment indexes
     * this list directly with the pager position, so the order must match the bottom bar's
     * mapping.
     */
    private ArrayList<Fragment> listFragment;
    private HomeFragment homeFragment;
    private LibraryFragment libraryFragment;
    private MeFragment meFragment;
    private PagerAdapter adapter;
    private AdsHelper adsHelper;
    /**
     * Stays null until onNativeAdLoaded runs; onBackPressed only shows the exit ad sheet when this
     * is non-null.
     */
    private NativeAd nativeAd = null;
    private DialogHelper dialogHelper;
    /**
     * Toggle state for the select-all button; fragments can also overwrite it through
     * setSelectedAll.
     */
    private boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dialogHelper = new DialogHelper(this, this);

        // The native ad request starts here so that, by the time the user backs out of the home
        // page, an ad may already be stored in nativeAd.
        adsHelper = new AdsHelper(this, this);
        adsHelper.setNativeAdListener(this);
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id));

        homeFragment = HomeFragment.newInstance();
        libraryFragment = LibraryFragment.newInstance();
        meFragment = MeFragment.newInstance();

        // Order of insertion fixes the page positions used by the bottom bar switch,
        // onPageSelected and onBackPressed.
        listFragment = new ArrayList<>();
        listFragment.add(homeFragment);
        listFragment.add(libraryFragment);
        listFragment.add(meFragment);

        adapter = new PagerAdapter(this, this, listFragment);
        binding.vpMain.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page retained instead of recreating pages as
        // the user switches away and back.
        binding.vpMain.setOffscreenPageLimit(3);
        binding.vpMain.setUserInputEnabled(false); // chặn vuốt qua lại màn
        // Maps each bottom-bar item to a pager position; returning false for an unknown id leaves
        // the bar's selection unchanged.
        binding.bnvMain.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    binding.vpMain.setCurrentItem(0);
                    return true;
                case R.id.nav_library:
                    binding.vpMain.setCurrentItem(1);
                    return true;
                case R.id.nav_me:
                    binding.vpMain.setCurrentItem(2);
                    return true;
            }
            return false;
        });
        // Runs when the page changes by any route, whether from the bottom bar, handleIntent or
        // onBackPressed, and sets the title, the highlighted bar item and the toolbar icons for
        // that page.
        binding.vpMain.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    // Position 0 falls into default, as does any position other than 1 or 2, so
                    // the home layout is the fallback.
                    default:
                        binding.tvTitle.setText(R.string.app_name);
                        binding.bnvMain.setSelectedItemId(R.id.nav_home);
                        binding.ivMore.setVisibility(View.GONE);
                        binding.ivSearch.setVisibility(View.GONE);
                        break;
                    case 1:
                        binding.tvTitle.setText(R.string.title_library);
                        binding.bnvMain.setSelectedItemId(R.id.nav_library);
                        binding.ivMore.setVisibility(View.VISIBLE);
                        binding.ivSearch.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.tvTitle.setText(R.string.title_me);
                        binding.bnvMain.setSelectedItemId(R.id.nav_me);
                        binding.ivMore.setVisibility(View.GONE);
                        binding.ivSearch.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // The SD card entry in the drawer is shown only when a directory is found; if the lookup
        // throws, the exception is logged and the entry keeps its layout visibility.
        try {
            if (FileUtil.getSdCardDirectory(this) != null) {
                binding.layoutNavigationDrawer.clSdCard.setVisibility(View.VISIBLE);
            } else {
                binding.layoutNavigationDrawer.clSdCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        // Xử lý Intent
        handleIntent(getIntent());

        // Đánh dấu SortMode đã chọn
        binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
        // The menu starts with the time-ascending mark checked; this only sets the marks and does
        // not sort anything itself.
        markSelectedSortMode("sortByTimeAsc");

        LogUtil.d("sncvksnv", FileUtil.getSdCardDirectory(this) != null ? "path" : "null");

        // Xóa tempfile và zipfilepreview khi mở lại app
        ExecutorService cleanExecutor = Executors.newSingleThreadExecutor();
        // Deletes the children of the two working folders under getFilesDir() on a background
        // thread, so a slow delete does not block onCreate.
        cleanExecutor.execute(() -> {
            File tempFolder = new File(getFilesDir(), "beltara.tempfile");
            File zipPreviewFolder = new File(getFilesDir(), "beltara.zipfilepreview");

            FileUtil.deleteAllChildFiles(tempFolder);
            FileUtil.deleteAllChildFiles(zipPreviewFolder);
        });
        // shutdown() still lets the queued delete task run to completion, and the thread ends once
        // it finishes.
        cleanExecutor.shutdown();

        // Wires toolbar and drawer views to the handlers below; each handler reads the current
        // state when it is tapped.
        binding.ivMore.setOnClickListener(v -> onClickMore());
        binding.ivSelectAll.setOnClickListener(v -> onClickSelectAll());
        binding.ivMenu.setOnClickListener(v -> onClickMenu());
        binding.layoutNavigationDrawer.clExternalStorage.setOnClickListener(v -> onClickExternalStorage());
        binding.layoutNavigationDrawer.clSdCard.setOnClickListener(v -> onClickSdCard());
        binding.layoutNavigationDrawer.clArchiveFiles.setOnClickListener(v -> onClickArchiveFiles());
        binding.layoutNavigationDrawer.clRate.setOnClickListener(v -> onClickRate());
        binding.layoutNavigationDrawer.clShare.setOnClickListener(v -> onClickShare());
        binding.layoutNavigationDrawer.clSendFeedback.setOnClickListener(v -> onClickSendFeedback());
        binding.layoutNavigationDrawer.clPrivacyPolicy.setOnClickListener(v -> onClickPrivacyPolicy());
        binding.ivSearch.setOnClickListener(v -> onClickSearch());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Builds a new set of fragments and a new adapter, replacing the references made in
        // onCreate so that later calls such as libraryFragment.sort reach the fragments held by
        // this adapter.
        super.onRestoreInstanceState(savedInstanceState);

        homeFragment = HomeFragment.newInstance();
        libraryFragment = LibraryFragment.newInstance();
        meFragment = MeFragment.newInstance();

        listFragment = new ArrayList<>();
        listFragment.add(homeFragment);
        listFragment.add(libraryFragment);
        listFragment.add(meFragment);

        adapter = new PagerAdapter(this, this, listFragment);
        binding.vpMain.setAdapter(adapter);
        LogUtil.d("eeeeeeeeeee", "onRestoreInstanceState");
    }

    /**
     * Đánh dấu chế độ sắp xếp đã chọn trong menu
     */
    public void markSelectedSortMode(String sortMode) {
        // Shows exactly one of the six check marks and hides the other five with INVISIBLE, which
        // keeps their space; an unrecognised sortMode matches no case and changes nothing.
        switch (sortMode) {
            case "sortByNameAsc":
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
                break;

            case "sortByNameDesc":
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
                break;

            case "sortByTimeAsc":
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
                break;

            case "sortByTimeDesc":
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
                break;

            case "sortBySizeAsc":
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
                break;

            case "sortBySizeDesc":
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Re-attaches the same listener to every menu row on each open, then shows the menu; the menu
     * is closed by a row tap or by dispatchTouchEvent on a touch outside it.
     */
    void onClickMore() {
        // Xử lý click menu
        View.OnClickListener onClickMenuItem = v -> {
            // The menu is hidden before the action runs, so it closes even when the action throws.
            binding.layoutMenu.clMenu.setVisibility(View.GONE);

            try {
                // Sort rows pass their mode string to the library fragment; an id with no case
                // here, such as the new-folder row, only closes the menu.
                switch (v.getId()) {
                    case R.id.cl_sort_by_name_asc:
                        libraryFragment.sort("sortByNameAsc");
                        break;
                    case R.id.cl_sort_by_name_desc:
                        libraryFragment.sort("sortByNameDesc");
                        break;
                    case R.id.cl_sort_by_time_asc:
                        libraryFragment.sort("sortByTimeAsc");
                        break;
                    case R.id.cl_sort_by_time_desc:
                        libraryFragment.sort("sortByTimeDesc");
                        break;
                    case R.id.cl_sort_by_size_asc:
                        libraryFragment.sort("sortBySizeAsc");
                        break;
                    case R.id.cl_sort_by_size_desc:
                        libraryFragment.sort("sortBySizeDesc");
                        break;
                    case R.id.tv_refresh:
                        libraryFragment.reload();
                        break;
                }
            } catch (Exception e) {
                // Any exception from the library fragment, for example while it is not ready,
                // becomes a short retry toast rather than a crash.
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        };

        binding.layoutMenu.tvRefresh.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.tvNewFolder.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.clSortByNameAsc.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.clSortByNameDesc.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.clSortByTimeAsc.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.clSortByTimeDesc.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.clSortBySizeAsc.setOnClickListener(onClickMenuItem);
        binding.layoutMenu.clSortBySizeDesc.setOnClickListener(onClickMenuItem);

        binding.layoutMenu.clMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles select-all on the library page: a second tap clears the selection and closes the
     * file action bar, and the flag flips in each branch.
     */
    void onClickSelectAll() {
        if (isSelectAll) { // Đang chọn tất cả
            libraryFragment.clearAllSelection(); // Xóa chọn tất cả
            libraryFragment.closeFileActions();
            isSelectAll = false;
        } else { // Đang không chọn tất cả
            // Clearing first means selectAll starts from an empty selection, so items chosen
            // earlier are not counted twice.
            libraryFragment.clearAllSelection();
            libraryFragment.getCurrentFragment().selectAll();
            isSelectAll = true;
        }
    }

    /**
     * While the sort menu is visible, a touch outside its on-screen bounds hides it and returns
     * true, so that event never reaches the views underneath; touches inside it, or any touch
     * while it is hidden, are dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tắt menu khi click ra ngoài
        if (binding.layoutMenu.clMenu.getVisibility() != View.GONE) {
            Rect outRect = new Rect();
            binding.layoutMenu.clMenu.getGlobalVisibleRect(outRect);
            // Raw coordinates are used because getGlobalVisibleRect gives screen-based bounds, not
            // coordinates local to the view.
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                binding.layoutMenu.clMenu.setVisibility(View.GONE);
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("mklsdvm", "onNewIntent");
        handleIntent(intent);
    }

    /**
     * Only acts when "extraTab" is present: it clears the home selection and sheet, moves to page
     * 1, and one second later picks a library sub-tab, 0 for compressed or 1 for extracted. Any
     * other value does the home cleanup but does not change the page.
     */
    private void handleIntent(Intent intent) {
        LogUtil.d("mklsdvm", "handleIntent");
        String tab = intent.getStringExtra("extraTab");
        if (tab != null) {
            homeFragment.clearAllSelection();
            homeFragment.closeBottomSheet();

            if (tab.equals("tabLibraryCompressed")) {
                binding.vpMain.setCurrentItem(1);
                // The Handler is built on the calling thread's looper, which here is the main
                // thread, so the delayed sub-tab switch runs on the UI thread after 1000 ms.
                new Handler().postDelayed(() -> libraryFragment.setCurrentFragment(0), 1000);
            } else if (tab.equals("tabLibraryExtracted")) {
                binding.vpMain.setCurrentItem(1);

                // Hỏi đánh giá ứng dụng
                new Handler().postDelayed(() -> {
                    libraryFragment.setCurrentFragment(1);
                    // The rating prompt is only offered on the extracted route, and only when
                    // SharedPref reports that it should be shown.
                    if (SharedPref.getInstance(this).needShowInviteRateDialog()) {
                        dialogHelper.showInviteRateAppDialog();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Results are forwarded to the home fragment alone; the other pages never receive them here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back acts in layers: home closes its bottom sheet, then offers the exit ad or finishes;
     * library leaves search, then closes file actions, then returns to home; the me page always
     * returns to home.
     */
    @Override
    public void onBackPressed() {
        if (binding.vpMain.getCurrentItem() == 0) { // Trang home
            try {
                // Đang ở tab home
                if (homeFragment.isShowingBottomSheet()) {
                    // Bottom sheet đang mở
                    homeFragment.clearAllSelection();
                    homeFragment.closeBottomSheet();
                } else {
                    // Đang ở tab home và bottomsheet đang đóng
                    if (nativeAd != null) {
                        // Đã có ads
                        View view = getLayoutInflater().inflate(R.layout.layout_show_ad_before_exit, null);
                        FrameLayout adPlaceholder = view.findViewById(R.id.fl_ad_placeholder);
                        adsHelper.showNativeAdHome(nativeAd, adPlaceholder);
                        view.findViewById(R.id.tv_finish).setOnClickListener(l -> {
                            finish();
                        });
                        BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
                        bottomSheet.setContentView(view);
                        bottomSheet.show();
                    } else {
                        // Chưa có ads
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any failure on the home path ends the activity instead, so back always leads
                // somewhere.
                finish();
            }
        } else if (binding.vpMain.getCurrentItem() == 1) {
            try {
                // Search is checked before file actions, so a back press during a search with a
                // selection open only cancels the search.
                if (libraryFragment.isSearching()) {
                    libraryFragment.setSearching(false);
                    binding.ivSearch.setVisibility(View.VISIBLE);
                    libraryFragment.cancelSearch();
                } else if (libraryFragment.isShowingFileActions()) {
                    libraryFragment.clearAllSelection();
                    libraryFragment.closeFileActions();
                } else {
                    binding.vpMain.setCurrentItem(0); // chuyển về tab home
                }
            } catch (Exception e) {
                binding.vpMain.setCurrentItem(0); // chuyển về tab home
            }
        } else { // tab me
            binding.vpMain.setCurrentItem(0); // chuyển về tab home
        }
    }

    /**
     * Opens the start-side drawer only if it is not already open, so repeated taps have no further
     * effect.
     */
    void onClickMenu() {
        if (!binding.dlMain.isDrawerOpen(GravityCompat.START))
            binding.dlMain.openDrawer(GravityCompat.START);
    }

    /**
     * Starts StorageActivity with a category extra and closes the drawer one second later on the
     * main thread; the SD card and archive entries follow the same pattern.
     */
    void onClickExternalStorage() {
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryExternalStorage");
        startActivity(intent);

        new Handler().postDelayed(() -> {
            binding.dlMain.closeDrawer(GravityCompat.START);
        }, 1000);
    }

    /**
     * Unlike the other drawer entries, a failure here is caught and logged, leaving the drawer
     * open.
     */
    void onClickSdCard() {
        try {
            Intent intent = new Intent(this, StorageActivity.class);
            intent.putExtra("extraFileCategory", "categorySdCard");
            startActivity(intent);

            new Handler().postDelayed(() -> {
                binding.dlMain.closeDrawer(GravityCompat.START);
            }, 1000);
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    void onClickArchiveFiles() {
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryListArchive");
        startActivity(intent);

        new Handler().postDelayed(() -> {
            binding.dlMain.closeDrawer(GravityCompat.START);
        }, 1000);
    }

    /**
     * Builds the rating dialog from a custom layout with a transparent window background, so only
     * the layout's own shape is drawn; each of the three buttons dismisses it.
     */
    void onClickRate() {
        // Show dialog rate app
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvRate = dialogView.findViewById(R.id.tv_rate);
        TextView tvFeedback = dialogView.findViewById(R.id.tv_feedback);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvRate.setOnClickListener(v -> {
            Utils.openPlayStore(this);
            dialog.dismiss();
        });
        tvFeedback.setOnClickListener(v -> {
            Utils.sendFeedback(this, getString(R.string.feedback_from), "");
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(dialogView);
        dialog.show();
        // The width helper gets a factor of 0.95f and is called only after show(), then the drawer
        // closes behind the dialog.
        DialogHelper.setDialogWidth(this, dialog, 0.95f);
        binding.dlMain.closeDrawer(GravityCompat.START);
    }

    void onClickShare() {
        Utils.shareThisApp(this);
        binding.dlMain.closeDrawer(GravityCompat.START);
    }

    void onClickSendFeedback() {
        Utils.sendFeedback(this, getString(R.string.feedback_from), "");
        binding.dlMain.closeDrawer(GravityCompat.START);
    }

    void onClickPrivacyPolicy() {
        Utils.openPrivacyPolicy(this);
        binding.dlMain.closeDrawer(GravityCompat.START);
    }

    /**
     * Looks up the fragment by the pager's current position, which is valid while listFragment
     * holds one entry per page.
     */
    public Fragment getCurrentFragment() {
        return listFragment.get(binding.vpMain.getCurrentItem());
    }

    /**
     * Lets other screens ask the home page to reload its recent-file list through this activity.
     */
    public void refreshListRecentFiles() {
        homeFragment.refreshListRecentFiles();
    }

    /**
     * Search acts only on page 1; taps on other pages do nothing, and a failure inside the
     * fragment becomes a retry toast.
     */
    void onClickSearch() {
        if (binding.vpMain.getCurrentItem() == 1) { // tab library
            try {
                libraryFragment.onClickSearch();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showSearchIcon() {
        binding.ivSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Uses INVISIBLE, which keeps the icon's space, whereas onPageSelected hides it with GONE.
     */
    public void hideSearchIcon() {
        binding.ivSearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Each loaded ad replaces the one before it; the other two callbacks leave nativeAd as it was,
     * so a failed load keeps it null or keeps the previous ad.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
    }

    @Override
    public void onNativeAdClosed() {

    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

    /**
     * Swaps the more button for the select-all button in the same toolbar spot; INVISIBLE keeps
     * each one's space, so the other icons do not move.
     */
    public void showSelectAllButton() {
        binding.ivMore.setVisibility(View.INVISIBLE);
        binding.ivSelectAll.setVisibility(View.VISIBLE);
    }

    public void hideSelectAllButton() {
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivSelectAll.setVisibility(View.INVISIBLE);
    }

    /**
     * Lets a fragment keep isSelectAll in step after it changes its own selection, so the next
     * onClickSelectAll tap picks the matching branch.
     */
    public void setSelectedAll(boolean selectAll) {
        isSelectAll = selectAll;
    }
}
