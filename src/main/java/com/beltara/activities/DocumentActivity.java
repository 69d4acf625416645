/*
 * Shows document files in seven tabbed list fragments (all, PDF, Word, Excel, PowerPoint, text,
 * HTML) and drives a bottom action bar for the files the user ticks. The fragments report ticks
 * through onFileSelected and onFileUnselected. The activity keeps the selection both as a list and
 * as a map keyed by tab and position, and mirrors each tick between the "all" tab and the tab of
 * the file's category. Compress, extract, rename, delete, share, copy, move and info all read that
 * shared selection, and rename, delete, copy and move end by clearing it in every tab and hiding
 * the bar. Search text, the sort menu and the back button act on the tab the pager currently
 * shows.
 */
package com.beltara.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beltara.R;
import com.beltara.adapters.FileAdapter;
import com.beltara.adapters.PagerAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.base.BottomSheetListener;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.databinding.ActivityDocumentBinding;
import com.beltara.fragments.ListFileFragment;
import com.beltara.models.ItemFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives file clicks and action-bar commands through the implemented listener interfaces, and
 * native ad callbacks from the AdsHelper created in onCreate.
 */
public class DocumentActivity extends BaseActivity implements FileAdapter.FileClickListener, BottomSheetListener, AdsHelper.NativeAdListener {
    private ActivityDocumentBinding binding;
    /**
     * True only while the search bar is shown; onClickSearch sets it, and onClickCancelSearch and
     * onBackPressed reset it.
     */
    private boolean isSearching=false;
    /**
     * The same fragment objects as in listFragment, kept by name so clearAllSelection and
     * updateData can reach each category directly.
     */
    private ListFileFragment allFileFragment, pdfFragment, wordFragment, excelFragment, powerPointFragment, textFragment, htmlFragment;
    private PagerAdapter adapter;
    /**
     * Index equals tab index: 0 all, 1 PDF, 2 Word, 3 Excel, 4 PowerPoint, 5 text, 6 HTML. The tab
     * titles, getFragmentContainFile and the tab part of the hmSelectedFile keys all rely on this
     * order, so reordering the adds in onCreate breaks all three.
     */
    private ArrayList<Fragment> listFragment;
    /**
     * Set to true when the select-all button is used or when the selected count reaches the
     * current tab's list size. Any unselect resets it to false, and it decides whether the
     * select-all button selects or clears.
     */
    private boolean isSelectAll;
    private Animation slideUp, slideDown;
    // keyed by "<tab index>;<item position>"
    private ConcurrentHashMap<String, ItemFile> hmSelectedFile;
    /**
     * Selected files in the order they were ticked; this is what compress, extract, share, copy
     * and move send. Its size decides when the action bar opens and closes, and whether rename and
     * info are enabled.
     */
    private ArrayList<ItemFile> listSelectedFile;
    private AdsHelper adsHelper;
    /**
     * Used only by move, so that the visible tab reloads when the storage screen returns
     * RESULT_OK.
     */
    private ActivityResultLauncher<Intent> pasteFileLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A new activity starts with nothing selected, so the select-all toggle starts in its
        // "select" state.
        isSelectAll = false;

        adsHelper = new AdsHelper(this, this, this);
        listFragment=new ArrayList<>();
        allFileFragment=ListFileFragment.newInstance("categoryDocumentAll",true);
        listFragment.add(allFileFragment);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        // Created before any fragment exists, because selection callbacks write into it.
        hmSelectedFile = new ConcurrentHashMap<>();
        listSelectedFile = new ArrayList<>();

        // Each category fragment is appended right after its predecessor, so its list index
        // matches the tab order used in getFragmentContainFile.
        pdfFragment=ListFileFragment.newInstance("categoryDocumentPdf",true);
        listFragment.add(pdfFragment);
        wordFragment=ListFileFragment.newInstance("categoryDocumentWord",true);
        listFragment.add(wordFragment);
        excelFragment=ListFileFragment.newInstance("categoryDocumentExcel",true);
        listFragment.add(excelFragment);
        powerPointFragment=ListFileFragment.newInstance("categoryDocumentPpt",true);
        listFragment.add(powerPointFragment);
        textFragment=ListFileFragment.newInstance("categoryDocumentText",true);
        listFragment.add(textFragment);
        htmlFragment=ListFileFragment.newInstance("categoryDocumentHtml",true);
        listFragment.add(htmlFragment);

        adapter = new PagerAdapter(this, this, listFragment);
        binding.vpDocument.setAdapter(adapter);
        // A limit of 8 exceeds the seven pages, so ViewPager2 keeps every tab's fragment attached
        // at once. clearAllSelection, updateData and the cross-tab sync then reach live fragments,
        // not just the visible one.
        binding.vpDocument.setOffscreenPageLimit(8);
        // Titles are chosen by position and must match the order of listFragment; a position
        // beyond 6 gets no text.
        new TabLayoutMediator(binding.tlDocument, binding.vpDocument, ((tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(R.string.document_all);
                    break;
                case 1:
                    tab.setText(R.string.document_pdf);
                    break;
                case 2:
                    tab.setText(R.string.document_word);
                    break;
                case 3:
                    tab.setText(R.string.document_excel);
                    break;
                case 4:
                    tab.setText(R.string.document_ppt);
                    break;
                case 5:
                    tab.setText(R.string.document_text);
                    break;
                case 6:
                    tab.setText(R.string.document_html);
                    break;
                default:
                    break;
            }
        })).attach();

        // Extract starts dimmed; nothing in this activity restores its alpha.
        binding.layoutFileActions.ivExtract.setAlpha(0.2f);
        binding.layoutFileActions.ivExtract.setClickable(false);
        binding.layoutFileActions.tvExtract.setAlpha(0.2f);
        binding.layoutFileActions.tvExtract.setClickable(false);

        // AndroidX requires result launchers to be registered before the activity is started,
        // hence here in onCreate rather than inside onClickMove.
        pasteFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        // Only the tab shown when the result arrives is reloaded; other tabs keep
                        // their lists until refreshed.
                        Fragment fragment = listFragment.get(binding.vpDocument.getCurrentItem());
                        if (fragment instanceof ListFileFragment) {
                            ((ListFileFragment) fragment).reloadListFile();
                        }
                    }
                }
        );

        // New folder is hidden in this menu, although onClickMore still attaches the shared
        // listener to it.
        binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
        // Ticks the stored sort mode in the menu; a value matching none of the six cases leaves
        // the check marks as the layout set them.
        markSelectedSortMode(SharedPref.getInstance(this).getSortMode());

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as empty and sends "" to the fragment,
                // and the clear icon is hidden.
                String keyWord=s.toString().trim();
                if (!keyWord.isEmpty()){
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    searchKeyWord(keyWord);
                }else {
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    searchKeyWord("");
                }
            }
        });
        // Clearing the field runs afterTextChanged, which in turn resets the current tab's filter.
        binding.ivClearText.setOnClickListener(v -> clearText());
        binding.ivSearch.setOnClickListener(v -> onClickSearch());
        binding.tvCancelSearch.setOnClickListener(v -> onClickCancelSearch());

        // Icon and label of each action are wired to the same handler so either can be tapped.
        binding.layoutFileActions.tvCompress.setOnClickListener(v -> onClickCompress());
        binding.layoutFileActions.ivCompress.setOnClickListener(v -> onClickCompress());
        binding.layoutFileActions.tvExtract.setOnClickListener(v -> onClickExtract());
        binding.layoutFileActions.ivExtract.setOnClickListener(v -> onClickExtract());
        // Setting a listener makes a view clickable again, so extract is made unclickable after it.
        binding.layoutFileActions.tvExtract.setClickable(false);
        binding.layoutFileActions.ivExtract.setClickable(false);
        binding.layoutFileActions.ivRename.setOnClickListener(v -> onClickRename());
        binding.layoutFileActions.tvRename.setOnClickListener(v -> onClickRename());
        binding.layoutFileActions.ivDelete.setOnClickListener(v -> onClickDelete());
        binding.layoutFileActions.tvDelete.setOnClickListener(v -> onClickDelete());
        binding.layoutFileActions.ivShare.setOnClickListener(v -> onClickShare());
        binding.layoutFileActions.tvShare.setOnClickListener(v -> onClickShare());
        binding.layoutFileActions.ivCopy.setOnClickListener(v -> onClickCopy());
        binding.layoutFileActions.tvCopy.setOnClickListener(v -> onClickCopy());
        binding.layoutFileActions.ivMove.setOnClickListener(v -> onClickMove());
        binding.layoutFileActions.tvMove.setOnClickListener(v -> onClickMove());
        binding.layoutFileActions.ivInfo.setOnClickListener(v -> onClickInfo());
        binding.layoutFileActions.tvInfo.setOnClickListener(v -> onClickInfo());
        // The more button and the select-all button share a spot: onFileSelected and
        // clearAllSelection swap their visibility.
        binding.ivMore.setOnClickListener(v -> onClickMore());
        binding.ivSelectAll.setOnClickListener(v -> onClickSelectAll());
    }

    /**
     * Shows exactly one check mark for each of the six known mode strings and hides the other
     * five; an unknown string changes nothing.
     */
    public void markSelectedSortMode(String sortMode){
        switch (sortMode){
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
     * Back closes layers in order: first the search bar, then the selection bar, and only then the
     * activity. For example, with search open and two files ticked, the first press closes search,
     * the second clears the ticks and the third leaves.
     */
    @Override
    public void onBackPressed() {
        if (isSearching) {
            isSearching = false;
            binding.clSearch.setVisibility(View.GONE);
            binding.ivSearch.setVisibility(View.VISIBLE);
            clearText();
        }else if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            clearAllSelection();
            closeFileActions();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Only the tab visible at the moment of typing receives the keyword.
     */
    private void searchKeyWord(String keyWord){
        Fragment fragment=listFragment.get(binding.vpDocument.getCurrentItem());
        if (fragment instanceof ListFileFragment){
            ((ListFileFragment) fragment).searchKeyWord(keyWord);
        }
    }

    void clearText(){
        // Setting "" fires the TextWatcher, so the filter is reset through afterTextChanged rather
        // than here.
        binding.etSearch.setText("");
    }

    /**
     * Guarded so a second tap while searching does not reset the views.
     */
    void onClickSearch(){
        if (!isSearching){
            isSearching=true;
            binding.clSearch.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same reset as the search branch of onBackPressed.
     */
    void onClickCancelSearch(){
        isSearching=false;
        binding.clSearch.setVisibility(View.GONE);
        binding.ivSearch.setVisibility(View.VISIBLE);
        clearText();
    }

    public void showSearchIcon(){
        binding.ivSearch.setVisibility(View.VISIBLE);
    }

    public void hideSearchIcon(){
        binding.ivSearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Called for each newly ticked file; pos is its position in the tab that reported it.
     */
    @Override
    public void onFileSelected(int pos, ItemFile item) {
        LogUtil.d("adadsss", "select");
        try {
            // An empty list means this is the first tick, so the bar slides up and the more button
            // gives way to select-all.
            if (listSelectedFile.size() == 0) {
                showFileActions();
                binding.ivMore.setVisibility(View.INVISIBLE);
                binding.ivSelectAll.setVisibility(View.VISIBLE);
            }
            listSelectedFile.add(item);
            // For example, ticking position 4 in the Excel tab stores the key "3;4"; onClickRename
            // later splits it back into tab 3 and position 4.
            hmSelectedFile.put(binding.vpDocument.getCurrentItem()+";"+pos, item);
            ListFileFragment currentFragment=getCurrentFragment();
            // Compared with the current tab's own list, so selecting all 5 files of a 5-file PDF
            // tab sets the flag even if other tabs hold more files.
            if (listSelectedFile.size() == currentFragment.getListFile().size()) {
                isSelectAll = true;
            }
            // keep the "all" tab and the matching category tab in sync
            if (binding.vpDocument.getCurrentItem()==0){
                // From the "all" tab, the file's category picks which tab to mirror; a category
                // outside the six document types yields null and nothing is mirrored.
                Fragment fragment=getFragmentContainFile(item);
                if (fragment!=null){
                    if (fragment instanceof ListFileFragment){
                        ((ListFileFragment) fragment).selectItem(item);
                    }
                }
            }else {
                // From a category tab, the same file is ticked in the "all" tab.
                allFileFragment.selectItem(item);
            }
            binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));

            // Rename and info act on a single file, so from the second tick on they are dimmed and
            // made unclickable.
            if (listSelectedFile.size() >= 2) {
                binding.layoutFileActions.ivRename.setAlpha(0.2f);
                binding.layoutFileActions.ivRename.setClickable(false);
                binding.layoutFileActions.tvRename.setAlpha(0.2f);
                binding.layoutFileActions.tvRename.setClickable(false);
                binding.layoutFileActions.ivInfo.setAlpha(0.2f);
                binding.layoutFileActions.ivInfo.setClickable(false);
                binding.layoutFileActions.tvInfo.setAlpha(0.2f);
                binding.layoutFileActions.tvInfo.setClickable(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * isSelectAll is cleared first, because after any untick not everything is selected.
     */
    @Override
    public void onFileUnselected(int pos, ItemFile item) {
        isSelectAll = false;
        // Checked before removal: a size of 1 here means the last ticked file is going away, so
        // the bar closes and the more button returns.
        if (listSelectedFile.size() == 1) {
            binding.ivMore.setVisibility(View.VISIBLE);
            binding.ivSelectAll.setVisibility(View.INVISIBLE);
            closeFileActions();
        }
        // Matched by path: a file ticked in one tab is unticked through the other tab's own copy.
        for (ItemFile file : new ArrayList<>(listSelectedFile)) {
            if (file.getPath().equals(item.getPath())) listSelectedFile.remove(file);
        }
        // The two-argument ConcurrentHashMap.remove deletes the key only if it still maps to an
        // equal item.
        hmSelectedFile.remove(binding.vpDocument.getCurrentItem()+";"+pos, item);
        // Same mirroring as in onFileSelected: the category tab is updated from "all", and "all"
        // is updated from a category tab.
        if (binding.vpDocument.getCurrentItem()==0){
            Fragment fragment=getFragmentContainFile(item);
            if (fragment!=null){
                if (fragment instanceof ListFileFragment){
                    ((ListFileFragment) fragment).unselectItem(item);
                }
            }
        }else {
            allFileFragment.unselectItem(item);
        }
        binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));

        // Dropping back to exactly one file, for example from 2 to 1, re-enables rename and info.
        if (listSelectedFile.size() == 1) {
            binding.layoutFileActions.ivRename.setAlpha(1f);
            binding.layoutFileActions.ivRename.setClickable(true);
            binding.layoutFileActions.tvRename.setAlpha(1f);
            binding.layoutFileActions.tvRename.setClickable(true);
            binding.layoutFileActions.ivInfo.setAlpha(1f);
            binding.layoutFileActions.ivInfo.setClickable(true);
            binding.layoutFileActions.tvInfo.setAlpha(1f);
            binding.layoutFileActions.tvInfo.setClickable(true);
        }
    }

    /**
     * The visibility check keeps the slide-up animation from replaying on every extra tick.
     */
    private void showFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.VISIBLE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.VISIBLE);
            binding.layoutFileActions.clFileActions.startAnimation(slideUp);
        }
    }

    /**
     * Hides the bar with the slide-down animation; it does not touch the selection, so callers
     * pair it with clearAllSelection.
     */
    private void closeFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.GONE);
            binding.layoutFileActions.clFileActions.startAnimation(slideDown);
        }
    }

    /**
     * Unticks every tab by hand rather than via onFileUnselected, then resets both selection
     * stores, the select-all flag, the top buttons and the rename/info state. It does not close
     * the bar.
     */
    private void clearAllSelection() {
        allFileFragment.unselectAll();
        pdfFragment.unselectAll();
        wordFragment.unselectAll();
        excelFragment.unselectAll();
        powerPointFragment.unselectAll();
        textFragment.unselectAll();
        htmlFragment.unselectAll();
        hmSelectedFile.clear();
        listSelectedFile.clear();
        isSelectAll = false;
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivSelectAll.setVisibility(View.INVISIBLE);
        binding.layoutFileActions.ivRename.setAlpha(1f);
        binding.layoutFileActions.ivRename.setClickable(true);
        binding.layoutFileActions.tvRename.setAlpha(1f);
        binding.layoutFileActions.tvRename.setClickable(true);
        binding.layoutFileActions.ivInfo.setAlpha(1f);
        binding.layoutFileActions.ivInfo.setClickable(true);
        binding.layoutFileActions.tvInfo.setAlpha(1f);
        binding.layoutFileActions.tvInfo.setClickable(true);
    }

    /**
     * Maps a file's category string to its tab: Pdf → 1, Word → 2, Excel → 3, Ppt → 4, Text → 5,
     * Html → 6. Any other category, including the "all" one, returns null, so callers check for
     * null.
     */
    private Fragment getFragmentContainFile(ItemFile item){
        LogUtil.d("smvslkmv", item.getCategory());
        Fragment fragment=null;
        if (item.getCategory().equals("categoryDocumentPdf")){
            fragment=listFragment.get(1);
        }else if(item.getCategory().equals("categoryDocumentWord")){
            LogUtil.d("smvslkmv", "word");
            fragment=listFragment.get(2);
        }else if(item.getCategory().equals("categoryDocumentExcel")){
            fragment=listFragment.get(3);
        }else if(item.getCategory().equals("categoryDocumentPpt")){
            fragment=listFragment.get(4);
        }else if(item.getCategory().equals("categoryDocumentText")){
            fragment=listFragment.get(5);
        }else if(item.getCategory().equals("categoryDocumentHtml")){
            fragment=listFragment.get(6);
        }
        return fragment;
    }

    @Override
    public void onClickArchiveFile(ItemFile item) {

    }

    @Override
    public void onClickDirectory(ItemFile item) {

    }

    /**
     * If FileUtil reports two selected files with the same name, an error dialog is shown instead
     * of the compress screen.
     */
    @Override
    public void onClickCompress() {
        if (FileUtil.isListHasFilesWithTheSameName(listSelectedFile)){
            DialogHelper.showErrorDialog(this, this, getString(R.string.duplicate_file_name_error));
        }else {
            Intent intent = new Intent(this, CompressConfigActivity.class);
            // An ArrayList binds to the Serializable overload of putExtra, so the whole list
            // travels as one extra.
            intent.putExtra("extraListFile", listSelectedFile);
            startActivity(intent);
        }
    }

    @Override
    public void onClickExtract() {
        // Opened with the whole selection and no check; the extract buttons themselves are left
        // unclickable in onCreate.
        Intent intent = new Intent(this, ExtractConfigActivity.class);
        intent.putExtra("extraListFile", listSelectedFile);
        startActivity(intent);
    }

    @Override
    public void onClickExtractArchiveFile(ItemFile item) {

    }

    @Override
    public void onClickRename() {
        // Acts only with exactly one ticked file; with more, the dimmed button's tap does nothing
        // here.
        if (listSelectedFile.size() == 1) {
            View v = getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            EditText etFileName = v.findViewById(R.id.et_file_name);
            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);

            ItemFile item = listSelectedFile.get(0);
            // Pre-fills the dialog with the current name, extension included.
            etFileName.setText(item.getName());

            tvOk.setOnClickListener(v1 -> {
                try {
                    File file = item.getFile();
                    String newName = etFileName.getText().toString();
                    // The new name is used exactly as typed, in the same parent directory as the
                    // old file.
                    File newFile = new File(file.getParentFile(), newName);
                    // renameTo reports failure by returning false; turning that into an exception
                    // routes it to the toast below.
                    if (!file.renameTo(newFile)) throw new IOException("Could not rename " + file);
                    item.setName(newFile.getName());
                    item.setPath(newFile.getAbsolutePath());
                    // Each selection key is split back into tab and position. For example, "2;0"
                    // updates position 0 of the Word tab and then the matching item in "all". A
                    // key such as "0;3" updates position 3 of "all" and then the file's category
                    // tab.
                    for (Map.Entry<String, ItemFile> entry : hmSelectedFile.entrySet()) {
                        String[] keyParts=entry.getKey().split(";");
                        int fragmentIndex=Integer.parseInt(keyParts[0]);
                        int itemIndex=Integer.parseInt(keyParts[1]);
                        Fragment selectedFragment=listFragment.get(fragmentIndex);
                        if (selectedFragment instanceof ListFileFragment){
                            ((ListFileFragment) selectedFragment).updateItem(itemIndex, item);
                        }
                        if (fragmentIndex != 0) {
                            allFileFragment.updateItem(item);
                        } else {
                            Fragment fragment = getFragmentContainFile(item);
                            if (fragment != null) {
                                if (fragment instanceof ListFileFragment) {
                                    ((ListFileFragment) fragment).updateItem(item);
                                }
                            }
                        }
                    }
                    // Tells the system about the renamed file through FileUtil once the lists are
                    // updated.
                    FileUtil.scanFile(this, newFile);
                }catch (Exception e){
                    LogUtil.d("exceptionnn", e.getMessage());
                    Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
                // Runs after success and after failure alike, so the selection is always cleared
                // and the dialog closed.
                clearAllSelection();
                closeFileActions();
                dialog.dismiss();
            });
            tvCancel.setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            dialog.setView(v);
            dialog.show();
            DialogHelper.setDialogWidth(this, dialog, 0.9f);
        }
    }

    @Override
    public void onClickDelete() {
        // The dialog is built before the tap, so its message reflects the selection at the moment
        // delete was pressed.
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        String message = getString(R.string.delete_confirm);
        // The template's "@@@" becomes the file name for one file, or a count such as "3 items"
        // for several.
        if (listSelectedFile.size() == 1) {
            message = message.replace("@@@", listSelectedFile.get(0).getName());
        } else {
            message = message.replace("@@@", listSelectedFile.size() + " " + getString(R.string.items));
        }
        tvMessage.setText(message);

        tvOk.setOnClickListener(v -> {
            // Deletion runs on a fresh single background thread, and the UI work is posted back to
            // the main looper because views may only be changed there.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                // The files deleted are the values of hmSelectedFile, one FileUtil.deleteRecursive
                // call per map entry.
                for (Map.Entry<String, ItemFile> entry : hmSelectedFile.entrySet()) {
                    FileUtil.deleteRecursive(entry.getValue().getFile());
                }
                handler.post(() -> {
                    clearAllSelection();
                    // Every tab reloads from storage, since deleted files can appear both in "all"
                    // and in a category tab.
                    updateData();
                    listSelectedFile.clear();
                    hmSelectedFile.clear();
                    closeFileActions();
                    dialog.dismiss();
                });
            });
            // shutdown lets the already queued delete task finish, and then the thread ends.
            executor.shutdown();
        });

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons dismiss
        // it.
        dialog.setCancelable(false);
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * Reloads each tab with its own category string, which must match the strings used in
     * onCreate.
     */
    private void updateData() {
        allFileFragment.reloadListFile("categoryDocumentAll");
        pdfFragment.reloadListFile("categoryDocumentPdf");
        wordFragment.reloadListFile("categoryDocumentWord");
        excelFragment.reloadListFile("categoryDocumentExcel");
        powerPointFragment.reloadListFile("categoryDocumentPpt");
        textFragment.reloadListFile("categoryDocumentText");
        htmlFragment.reloadListFile("categoryDocumentHtml");
    }

    @Override
    public void onClickShare() {
        // Shares the current selection through FileUtil; the selection and the bar stay as they
        // are.
        FileUtil.shareListFile(this, listSelectedFile);
    }

    @Override
    public void onClickCopy() {
        // Opens the storage screen in copy mode with the selection; no result is awaited, so the
        // tabs are not reloaded here.
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryExternalStorage");
        intent.putExtra("extraCopyFiles", true);
        intent.putExtra("extraListFile", listSelectedFile);
        startActivity(intent);
        clearAllSelection();
        closeFileActions();
    }

    @Override
    public void onClickMove() {
        // Same as copy but in move mode, launched through pasteFileLauncher so the visible tab
        // reloads when the move returns RESULT_OK.
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryExternalStorage");
        intent.putExtra("extraMoveFiles", true);
        intent.putExtra("extraListFile", listSelectedFile);
        pasteFileLauncher.launch(intent);
        // The selection is cleared right after launching, so the bar is gone when the user comes
        // back.
        clearAllSelection();
        closeFileActions();
    }

    /**
     * Bar version of info: it does something only with exactly one ticked file and forwards that
     * file to the ItemFile overload.
     */
    void onClickInfo(){
        if (listSelectedFile.size()==1){
            onClickInfo(listSelectedFile.get(0));
        }
    }

    @Override
    public void onClickInfo(ItemFile item) {
        // Opens the info screen for a single file passed as an extra.
        Intent intent=new Intent(this, FileInfoActivity.class);
        intent.putExtra("extraItemFile", item);
        startActivity(intent);
    }

    /**
     * The listeners are attached again on each open. Each tap first hides the menu and then acts
     * by view id.
     */
    void onClickMore() {
        View.OnClickListener click = v -> {
            binding.layoutMenu.clMenu.setVisibility(View.GONE);
            // New folder has no case here, so tapping it only hides the menu.
            switch (v.getId()) {
                case R.id.tv_refresh:
                    updateData();
                    break;
                case R.id.cl_sort_by_name_asc:
                    // Sorting applies only to the visible tab, and the check marks are not updated
                    // from here.
                    getCurrentFragment().sort("sortByNameAsc");
                    break;
                case R.id.cl_sort_by_name_desc:
                    getCurrentFragment().sort("sortByNameDesc");
                    break;
                case R.id.cl_sort_by_time_asc:
                    getCurrentFragment().sort("sortByTimeAsc");
                    break;
                case R.id.cl_sort_by_time_desc:
                    getCurrentFragment().sort("sortByTimeDesc");
                    break;
                case R.id.cl_sort_by_size_asc:
                    getCurrentFragment().sort("sortBySizeAsc");
                    break;
                case R.id.cl_sort_by_size_desc:
                    getCurrentFragment().sort("sortBySizeDesc");
                    break;
            }
        };
        binding.layoutMenu.tvRefresh.setOnClickListener(click);
        binding.layoutMenu.tvNewFolder.setOnClickListener(click);
        binding.layoutMenu.clSortByNameAsc.setOnClickListener(click);
        binding.layoutMenu.clSortByNameDesc.setOnClickListener(click);
        binding.layoutMenu.clSortByTimeAsc.setOnClickListener(click);
        binding.layoutMenu.clSortByTimeDesc.setOnClickListener(click);
        binding.layoutMenu.clSortBySizeAsc.setOnClickListener(click);
        binding.layoutMenu.clSortBySizeDesc.setOnClickListener(click);

        binding.layoutMenu.clMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Toggle: a second tap clears every tab and closes the bar. Otherwise any earlier selection in
     * other tabs is cleared first, and then every item of the current tab is selected.
     */
    void onClickSelectAll(){
        if (isSelectAll){
            clearAllSelection();
            closeFileActions();
            isSelectAll=false;
        }else {
            clearAllSelection();
            ListFileFragment currentFragment=getCurrentFragment();
            currentFragment.selectAll();
            isSelectAll=true;
        }
    }

    /**
     * Every entry added in onCreate is a ListFileFragment, so this cast holds for any pager
     * position.
     */
    private ListFileFragment getCurrentFragment(){
        return (ListFileFragment) listFragment.get(binding.vpDocument.getCurrentItem());
    }

    /**
     * Runs before any view gets the touch, which lets an open menu intercept it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // a touch outside the open menu only closes it
        if (binding.layoutMenu.clMenu.getVisibility() != View.GONE) {
            // Global visible rect and raw coordinates are both screen-based, so they can be
            // compared directly. For example, with the menu at (600,100)-(1000,700), a touch at
            // (200,400) lies outside it, so the menu hides and the touch is consumed.
            Rect outRect = new Rect();
            binding.layoutMenu.clMenu.getGlobalVisibleRect(outRect);
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            if (!outRect.contains(x, y)) {
                binding.layoutMenu.clMenu.setVisibility(View.GONE);
                return true;
            } else {
                return super.dispatchTouchEvent(event);
            }
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Places the loaded ad into the placeholder frame through AdsHelper.
        adsHelper.showNativeAdItem(ad, binding.flAdPlaceholder);
    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

    @Override
    public void onNativeAdClosed() {

    }
}
