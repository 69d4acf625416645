/*
 * Collects the settings for a zip archive built from the files passed in the launching intent,
 * runs the build in the background and shows the result in a bottom sheet. onCreate reads the file
 * list, fills the folder-name suggestions, prepares a default destination under the saved default
 * folder, and wires the spinner and buttons. A folder picked in StorageActivity replaces that
 * destination. onClickCompress builds the target name, refuses names that already exist and starts
 * CompressTask, which reads the chosen level, password switch and path list from fields. On
 * success it records the archive, can delete the sources, and returns to MainActivity after a
 * delay; on failure it deletes the target file and offers try again or skip.
 */
package com.beltara.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltara.R;
import com.beltara.adapters.CompressLevelAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.archive.Archive;
import com.beltara.archive.UpdateCallback;
import com.beltara.base.DatabaseManager;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.ActivityCompressConfigBinding;
import com.beltara.models.CompressLevel;
import com.beltara.models.ItemFile;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementing UpdateCallback lets the activity itself be handed to createArchive as its callback;
 * every callback method here returns 0 and updates nothing.
 */
public class CompressConfigActivity extends BaseActivity implements UpdateCallback, AdsHelper.NativeAdListener {

    private ActivityCompressConfigBinding binding;
    /**
     * Set in onCreate to a "Compressed" subfolder, replaced by a folder picker result; the archive
     * is always created directly inside it.
     */
    private File destinationFolder ;
    /**
     * Supplies both the level and the word size given to createArchive; it starts at index 3 and
     * follows the spinner.
     */
    private CompressLevel selectedCompressLevel;
    private ActivityResultLauncher<Intent> selectFolderLauncher;
    private AdsHelper adsHelper;
    /**
     * Read from the intent once; used for name suggestions, the path list and deletion after a
     * successful build.
     */
    private ArrayList<ItemFile> listSelectedFile;
    private ArrayList<CompressLevel> listCompressLevel;
    /**
     * Paths in the same order as listSelectedFile, passed unchanged to createArchive.
     */
    private ArrayList<String> listSelectedFilePath;
    private boolean showPassword = false;
    /**
     * The highlighted suggestion chip; it stays null if no suggestion was made, which the chip
     * click handler checks before resetting it.
     */
    private TextView selectedSuggestion = null;
    /**
     * Decides whether the password text is used at all; hiding the field does not clear it.
     */
    private boolean setPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompressConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The activity is passed for all three parameters, so loaded ads come back to
        // onNativeAdLoaded below.
        adsHelper = new AdsHelper(this, this, this);

        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity starts; a cancelled pick leaves the current destination
        // as it was.
        selectFolderLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        destinationFolder = new File(data.getStringExtra("extraFilePath"));
                        binding.tvCompressDestination.setText(FileUtil.getShortenFilePath(destinationFolder));
                        LogUtil.d("bfjsbcj", data.getStringExtra("extraFilePath"));
                    }
                });

        // The extra must be an ArrayList of ItemFile.
        listSelectedFile = (ArrayList<ItemFile>) getIntent().getSerializableExtra("extraListFile");
        listSelectedFilePath = new ArrayList<>();
        // Builds the path list once here, so later changes to listSelectedFile would not reach the
        // archive.
        for (ItemFile itemFile : listSelectedFile) {
            listSelectedFilePath.add(itemFile.getPath());
        }
        // Suggestions come only from the first selected file; an empty list makes get(0) throw,
        // the toast appears, and the name field and suggestion row stay empty.
        try {
            ArrayList<String> listFolderName = FileUtil.getSuggestedCompressedFolderNames(listSelectedFile.get(0));
            // The first suggestion is both copied into the field and highlighted, so the text and
            // the highlight start out in agreement.
            if (listFolderName.size() > 0) {
                binding.etCompressFolderName.setText(listFolderName.get(0));
                for (String folderName : listFolderName) {
                    binding.llDefaultFolderName.addView(textViewFolderName(folderName));
                }
                selectedSuggestion = (TextView) binding.llDefaultFolderName.getChildAt(0);
                selectedSuggestion.setBackground(Utils.getDrawable(this, R.drawable.bg_suggestion_selected));
                selectedSuggestion.setTextColor(getResources().getColor(R.color.color_text_blue));
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
        // The destination defaults to "Compressed" inside the saved default folder, each created
        // with mkdir when missing.
        File parentFolder = new File(SharedPref.getInstance(this).getDefaultDestinationFolderPath(this));
        if (!parentFolder.exists()) {
            parentFolder.mkdir();
        }
        destinationFolder = new File(parentFolder, "Compressed");
        if (!destinationFolder.exists()) {
            destinationFolder.mkdir();
        }
        binding.tvCompressDestination.setText(FileUtil.getShortenFilePath(destinationFolder));
        // Index 3 requires at least four levels; it must match the setSelection(3) below.
        listCompressLevel = CompressLevel.getListCompressLevel(this);
        selectedCompressLevel = listCompressLevel.get(3);

        CompressLevelAdapter compressLevelAdapter = new CompressLevelAdapter(this, listCompressLevel);
        binding.spinnerCompressLevel.setAdapter(compressLevelAdapter);
        // The spinner shows the default level; left at position 0, its first onItemSelected
        // would replace the default with the first level.
        binding.spinnerCompressLevel.setSelection(3);
        binding.spinnerCompressLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes listCompressLevel directly because the adapter was built
                // from that same list.
                selectedCompressLevel = listCompressLevel.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the icon opens the spinner's dropdown as if the spinner itself were tapped.
        binding.ivSelectCompressLevel.setOnClickListener(view ->  binding.spinnerCompressLevel.performClick());
        binding.ivBack.setOnClickListener(view -> onClickBack());
        binding.ivSelectFolder.setOnClickListener(view -> onClickSelectFolder());
        binding.ivSetPassword.setOnClickListener(view -> onClickSetPassword());
        // The label forwards to the icon, so both toggle the same password state.
        binding.tvSetPassword.setOnClickListener(view -> binding.ivSetPassword.performClick());
        binding.ivShowPassword.setOnClickListener(view -> onClickShowPassword());
        binding.ivCompress.setOnClickListener(view -> onClickCompress());
        binding.tvTryAgain.setOnClickListener(view -> onClickTryAgain());
        binding.tvSkip.setOnClickListener(view -> onClickSkip());
    }

    @Override
    public void addErrorMessage(String msg) {

    }

    void onClickBack() {
        super.onBackPressed();
    }

    /**
     * Opens StorageActivity in folder-select mode, starting at the current destination; the choice
     * returns through selectFolderLauncher under the same "extraFilePath" key.
     */
    void onClickSelectFolder() {
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryFolder");
        intent.putExtra("extraFilePath", destinationFolder.getPath());
        intent.putExtra("extraSelectFolder", true);
        selectFolderLauncher.launch(intent);
    }


    /**
     * Builds one suggestion chip with 5dp side margins and 10dp by 6dp padding; a click copies its
     * name into the field and moves the highlight. For example, clicking the second chip while the
     * first is selected turns the first back to white, the second to blue, and puts the second
     * name in the field.
     */
    private TextView textViewFolderName(String folderName) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(Utils.dpToPx(this, 5));
        layoutParams.setMarginEnd(Utils.dpToPx(this, 5));
        textView.setLayoutParams(layoutParams);
        textView.setPadding(Utils.dpToPx(this,10), Utils.dpToPx(this,6), Utils.dpToPx(this, 10), Utils.dpToPx(this, 6));
        textView.setBackground(Utils.getDrawable(this, R.drawable.bg_suggestion));
        textView.setText(folderName);
        textView.setTextColor(getResources().getColor(R.color.color_text_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setOnClickListener(view -> {
            binding.etCompressFolderName.setText(folderName);
            if (selectedSuggestion != null) {
                selectedSuggestion.setBackground(Utils.getDrawable(this, R.drawable.bg_suggestion));
                selectedSuggestion.setTextColor(getResources().getColor(R.color.color_text_white));
            }
            textView.setBackground(Utils.getDrawable(getApplicationContext(), R.drawable.bg_suggestion_selected));
            textView.setTextColor(getResources().getColor(R.color.color_text_blue));
            selectedSuggestion = textView;
        });
        return textView;
    }

    /**
     * Toggles the password section and its checkbox icon; the text typed stays in place, and only
     * setPassword decides whether it is used.
     */
    void onClickSetPassword() {
        if (!setPassword) {
            setPassword = true;
            binding.ivSetPassword.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_checked));
            binding.clPassword.setVisibility(View.VISIBLE);
        } else {
            setPassword = false;
            binding.ivSetPassword.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_unchecked));
            binding.clPassword.setVisibility(View.GONE);
        }
    }

    /**
     * A null transformation shows the text as typed, while PasswordTransformationMethod masks it
     * again.
     */
    void onClickShowPassword() {
        if (!showPassword) {
            showPassword = true;
            binding.etPassword.setTransformationMethod(null);
            binding.ivShowPassword.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_hide));
        } else {
            showPassword = false;
            binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
            binding.ivShowPassword.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_show));
        }
    }

    /**
     * An empty name only shows a toast. Otherwise ".zip" is appended unless the name already ends
     * with it, case-sensitively: "photos" becomes "photos.zip", "a.zip" stays, "A.ZIP" becomes
     * "A.ZIP.zip". An existing file of that name stops the build with an error dialog, so nothing
     * is overwritten.
     */
    void onClickCompress() {
        FirebaseAnalytics.getInstance(this).logEvent("ZIP_ANY_COMPRESS", null);
        String fileName = binding.etCompressFolderName.getText().toString();
        if (!fileName.isEmpty()) {
            if (!fileName.endsWith(".zip")) {
                fileName += ".zip";
            }
            File compressedFile = new File(destinationFolder.getPath(), fileName);
            if (compressedFile.exists()) {
                DialogHelper.showErrorDialog(this, this, getString(R.string.file_already_exist_error));
            } else {
                new CompressTask(compressedFile, this).execute();
            }
        } else {
            Toast.makeText(this, getString(R.string.please_enter_compress_file_name), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like every UpdateCallback method below, this returns 0 and shows no progress; the sheet
     * keeps its loading view until onPostExecute.
     */
    @Override
    public long openSetCompleted(long numFilesCheck, long numBytesCheck) {
        return 0;
    }

    @Override
    public long setRatioInfo(long inSize, long outSize) {
        return 0;
    }

    @Override
    public long setNumFiles(long value) {
        return 0;
    }

    @Override
    public long setCompleted(long value) {
        return 0;
    }

    @Override
    public long getStream(String fileName, boolean isDirectory) {
        return 0;
    }

    @Override
    public long setTotal(long value) {
        return 0;
    }

    @Override
    public long setOperationResult(long operationResultOk) {
        return 0;
    }

    @Override
    public long startArchive(String fileName, boolean updating) {
        return 0;
    }

    @Override
    public long openCheckBreak() {
        return 0;
    }

    @Override
    public long checkBreak() {
        return 0;
    }

    @Override
    public long scanProgress(long delta_files, long delta_size, String directory) {
        return 0;
    }

    /**
     * As an inner class it reads the level, password switch and path list from the activity when
     * doInBackground runs, not when it is built.
     */
    class CompressTask extends AsyncTask<Void,Void,Integer>{

        private File compressedFile;
        private UpdateCallback updateCallback;
        /**
         * Runs on the main thread before execute, so the sheet shows the target name and full path
         * before it becomes visible.
         */
        public CompressTask(File compressedFile, UpdateCallback updateCallback) {
            this.compressedFile = compressedFile;
            this.updateCallback = updateCallback;

            binding.tvTextFileName.setText(compressedFile.getName());
            binding.tvFileDescription.setText(compressedFile.getPath());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The sheet is shown on the main thread before the background build begins.
            binding.clBottomSheet.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Archive archive = new Archive();
            // Stays -1 when createArchive throws, which sends onPostExecute down the error branch.
            int result = -1;
            try {
                // The password counts only while its switch is on: switching it off hides the
                // field but keeps its text.
                result = archive.createArchive(compressedFile.getPath(), listSelectedFilePath.toArray(new String[0]),
                        listSelectedFilePath.size(), selectedCompressLevel.getLevel(), -1, selectedCompressLevel.getWordSize(),
                        false, false, 0, "Deflate", "", 52, false, false,
                        setPassword ? binding.etPassword.getText().toString() : "", true, updateCallback);
            } catch (Exception ignored) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Only a result of exactly 0 counts as success; any other value, including -1, is
            // treated as failure.
            if (result == 0) {
                binding.tvProgressTitle.setText(R.string.compress_successfully);
                binding.pbLoadingView.setVisibility(View.INVISIBLE);
                binding.ivState.setVisibility(View.VISIBLE);
                binding.ivState.setImageDrawable(Utils.getDrawable(getApplicationContext(), R.drawable.ic_complete));
                binding.clButton.setVisibility(View.GONE);
                // Deletion of the sources runs on its own thread, without any ordering against the
                // database record and media scan below.
                if (binding.scDeleteFileAfterCompress.isChecked()) {
                    ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                    deleteExecutor.execute(() -> {
                        for (ItemFile itemFile : listSelectedFile) {
                            FileUtil.deleteRecursive(itemFile.getFile());
                        }
                    });
                    deleteExecutor.shutdown();
                }
                // The database record and media scan run off the main thread; only after them is
                // the return to MainActivity posted to the main looper, 1000 ms later, opening its
                // compressed-files tab and closing this screen.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executorService.execute(() -> {
                    DatabaseManager.getInstance(getApplicationContext()).addCompressedFile(compressedFile.getPath());
                    FileUtil.scanFile(getApplicationContext(), compressedFile);
                    handler.postDelayed(() -> {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("extraTab", "tabLibraryCompressed");
                        startActivity(intent);
                        finish();
                    }, 1000);
                });
                executorService.shutdown();
            } else {
                // On failure the target file is deleted on a background thread while the sheet
                // switches to the error state and shows the try again and skip buttons.
                ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                deleteExecutor.execute(() -> compressedFile.delete());
                deleteExecutor.shutdown();
                binding.tvProgressTitle.setText(R.string.compress_error);
                binding.pbLoadingView.setVisibility(View.INVISIBLE);
                binding.ivState.setVisibility(View.VISIBLE);
                binding.ivState.setImageDrawable(Utils.getDrawable(getApplicationContext(), R.drawable.ic_error));
                binding.clButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The loaded ad is placed into the placeholder frame on this screen.
        adsHelper.showNativeAdExtractCompress(nativeAd, binding.flAdPlaceholder);
    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

    @Override
    public void onNativeAdClosed() {

    }

    /**
     * Hiding the sheet returns to the settings, so the name or level can be changed and compress
     * pressed again.
     */
    void onClickTryAgain() {
        binding.clBottomSheet.setVisibility(View.GONE);
    }

    /**
     * Skip closes the screen without another attempt.
     */
    void onClickSkip() {
        finish();
    }
}
