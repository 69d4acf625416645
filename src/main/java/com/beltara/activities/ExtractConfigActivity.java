/*
 * Lets the user pick a destination folder and a folder name, then extracts one or more archives
 * into that folder and reports the outcome. In list mode each selected archive gets its own
 * background extract task, and a shared index-to-status map decides when all tasks are done and
 * whether every one succeeded. In preview mode one task extracts the whole archive into a preview
 * folder and then copies only the chosen entries out. The activity itself is the extract callback:
 * when the archive layer asks for a password on the worker thread, that thread blocks on a lock
 * condition until a dialog on the main thread answers. After success the sources may be deleted,
 * and the main screen opens on the extracted tab.
 */
package com.beltara.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltara.R;
import com.beltara.adapters.ProgressAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.archive.Archive;
import com.beltara.archive.ExtractCallback;
import com.beltara.base.DatabaseManager;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.ActivityExtractConfigBinding;
import com.beltara.models.ItemFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Serves as both the extract callback handed to every task and the native ad listener; most
 * callback methods below return 0 and change nothing, and only the password methods carry state.
 */
public class ExtractConfigActivity extends BaseActivity
        implements ExtractCallback, AdsHelper.NativeAdListener {
    private ActivityExtractConfigBinding binding;
    /**
     * Parent directory for the output; it starts as the default Extracted folder and is replaced
     * by the folder picker result.
     */
    private File destinationFolder;
    /**
     * Archives to extract; in preview mode it holds only the previewed archive, so index 0 is the
     * archive used by the item task.
     */
    private ArrayList<ItemFile> listSelectedArchive;
    /**
     * Entries chosen inside a previewed archive; it is only set in preview mode, where these
     * entries are copied out of the preview folder.
     */
    private ArrayList<ItemFile> listSelectedArchiveItem;
    private ProgressAdapter progressAdapter;
    /**
     * Per-archive status keyed by list index: -1 while the task is pending, 0 after success and 1
     * after failure; only list mode fills it.
     */
    private HashMap<Integer, Integer> hmExtractTaskResult;
    /**
     * Written by the dialog handlers on the main thread and read by the extraction thread after it
     * wakes; null means no password or a cancelled prompt.
     */
    private String passWord = null;

    // Synchronization objects
    private final ReentrantLock passwordLock = new ReentrantLock();
    /**
     * Signalled when the dialog answers so the thread waiting in cryptoGetTextPassword can resume;
     * it is awaited and signalled only while passwordLock is held.
     */
    private final Condition passwordSetCondition = passwordLock.newCondition();
    /**
     * Becomes true once an answer, including a cancel, has been stored; the waiting loop checks it
     * so a spurious wakeup does not return early.
     */
    private AtomicBoolean passSet = new AtomicBoolean(false);

    private ActivityResultLauncher<Intent> selectFolderLauncher;
    /**
     * The highlighted suggestion chip, kept so a new selection can restore the previous chip's
     * plain look.
     */
    private TextView selectedSuggestion = null;
    /**
     * Non-null when opened from an archive preview, which switches extraction to the
     * copy-selected-entries path.
     */
    private ItemFile previewArchiveFile;
    /**
     * Set by the worker of ExtractArchiveTask and read by the password dialog to show the archive
     * name and icon; the preview task never sets it.
     */
    private ItemFile currentExtractFile = null;
    private String extractFolderName;
    private AdsHelper adsHelper;
    /**
     * Destination plus the typed folder name, fixed when Extract is tapped; every list-mode task
     * writes into this same folder.
     */
    private File extractionFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExtractConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adsHelper = new AdsHelper(this, this);
        adsHelper.setNativeAdListener(this);
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id));
        // Must exist before any task runs, since onPostExecute and the completion checks read it.
        hmExtractTaskResult = new HashMap<>();

        // Registered in onCreate because result launchers must be registered before the activity
        // starts; the picker returns the chosen folder path in extraFilePath.
        selectFolderLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                Intent intent = result.getData();
                                destinationFolder = new File(intent.getStringExtra("extraFilePath"));
                                binding.tvExtractDestination.setText(
                                        FileUtil.getShortenFilePath(destinationFolder));
                                LogUtil.d("bfjsbcj", intent.getStringExtra("extraFilePath"));
                            }
                        });

        // Preview mode is signalled by extraItemFile; the selected entries then arrive in
        // extraListFile, whereas in list mode that extra carries the archives themselves.
        previewArchiveFile = (ItemFile) getIntent().getSerializableExtra("extraItemFile");
        if (previewArchiveFile != null) {
            listSelectedArchiveItem =
                    (ArrayList<ItemFile>) getIntent().getSerializableExtra("extraListFile");
            listSelectedArchive = new ArrayList<>();
            listSelectedArchive.add(previewArchiveFile);
        } else {
            listSelectedArchive =
                    (ArrayList<ItemFile>) getIntent().getSerializableExtra("extraListFile");
        }

        // Binding recycler view list selected archive files to extract
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvProgress.setLayoutManager(linearLayoutManager);
        progressAdapter = new ProgressAdapter(this, listSelectedArchive);
        binding.rvProgress.setAdapter(progressAdapter);

        // Fill the suggested folder names
        try {
            // Suggestions are derived from the first archive only; the first one fills the name
            // field and gets the selected style. An empty list makes get(0) throw, which lands in
            // the catch and only shows a toast, leaving no chips.
            ArrayList<String> randomFolderNames =
                    FileUtil.getSuggestedExtractedFolderNames(listSelectedArchive.get(0));
            binding.etExtractFolderName.setText(randomFolderNames.get(0));
            extractFolderName = randomFolderNames.get(0);

            for (String folderName : randomFolderNames) {
                binding.llDefaultFolderName.addView(textViewFolderName(folderName));
            }
            selectedSuggestion = (TextView) binding.llDefaultFolderName.getChildAt(0);
            selectedSuggestion.setBackground(Utils.getDrawable(this, R.drawable.bg_suggestion_selected));
            selectedSuggestion.setTextColor(getResources().getColor(R.color.color_text_blue));
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
        }

        // Set default destination folder
        File folder =
                new File(
                        SharedPref.getInstance(this)
                                .getDefaultDestinationFolderPath(this));
        // mkdir creates a single level, so it only succeeds when the default path's parent already
        // exists; the Extracted subfolder is then created beneath it.
        if (!folder.exists()) {
            folder.mkdir();
        }
        folder = new File(folder, "Extracted");
        if (!folder.exists()) {
            folder.mkdir();
        }
        destinationFolder = folder;
        binding.tvExtractDestination.setText(FileUtil.getShortenFilePath(destinationFolder));

        // Try again simply closes the screen, and Cancel leads to the extracted-files tab rather
        // than back.
        binding.ivBack.setOnClickListener(view -> super.onBackPressed());
        binding.ivExtract.setOnClickListener(view -> onClickExtract());
        binding.ivSelectFolder.setOnClickListener(view -> onClickSelectFolder());
        binding.tvTryAgain.setOnClickListener(view -> finish());
        binding.tvCancel.setOnClickListener(view -> openExtractLocation());
    }

    /**
     * Validates the name, then starts the tasks. Each list entry is marked -1 before its task
     * starts. Because execute runs on the main thread, no onPostExecute can run until the loop
     * ends, so every entry is pending before any completes; for three archives the map starts as
     * {0:-1, 1:-1, 2:-1}.
     */
    void onClickExtract() {
        FirebaseAnalytics.getInstance(this).logEvent("ZIP_ANY_EXTRACT", null);
        if (binding.etExtractFolderName.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_extract_folder_name), Toast.LENGTH_SHORT)
                    .show();
        } else {
            extractionFolder =
                    new File(
                            destinationFolder.getPath(), binding.etExtractFolderName.getText().toString());
            // An existing folder is refused with an error dialog, so earlier output is never
            // merged into.
            if (extractionFolder.exists()) {
                DialogHelper.showErrorDialog(
                        this, this, getString(R.string.folder_already_exist_error));
            } else {
                if (previewArchiveFile == null) {
                    for (int i = 0; i < listSelectedArchive.size(); i++) {
                        hmExtractTaskResult.put(i, -1);
                        // Tasks started with execute share AsyncTask's default serial executor, so
                        // the archives are extracted one after another.
                        new ExtractArchiveTask(listSelectedArchive.get(i), i, this)
                                .execute();
                    }
                } else {
                    new ExtractArchiveItemTask(this).execute();
                }
            }
        }
    }

    /**
     * Opens the storage browser in folder-select mode at the current destination; the chosen path
     * comes back through selectFolderLauncher.
     */
    void onClickSelectFolder() {
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryFolder");
        intent.putExtra("extraFilePath", destinationFolder.getPath());
        intent.putExtra("extraSelectFolder", true);
        selectFolderLauncher.launch(intent);
    }

    /**
     * Builds one suggestion chip. Tapping it copies the name into the field and moves the selected
     * style from the previous chip to this one, so at most one chip is highlighted.
     */
    private TextView textViewFolderName(String folderName) {
        TextView textView = new TextView(this);

        // Create LayoutParams to set margins
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(Utils.dpToPx(this, 5)); // Convert 5dp to pixels
        layoutParams.setMarginEnd(Utils.dpToPx(this, 5)); // Convert 5dp to pixels

        // Apply the layout params to the TextView
        textView.setLayoutParams(layoutParams);

        // Set left, top, right, bottom padding (10dp, 6dp, 10dp, 6dp)
        textView.setPadding(
                Utils.dpToPx(this, 10), // Left padding
                Utils.dpToPx(this, 6), // Top padding
                Utils.dpToPx(this, 10), // Right padding
                Utils.dpToPx(this, 6) // Bottom padding
                );
        textView.setBackground(Utils.getDrawable(this, R.drawable.bg_suggestion));
        textView.setText(folderName);
        textView.setTextColor(getResources().getColor(R.color.color_text_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setOnClickListener(
                v -> {
                    binding.etExtractFolderName.setText(folderName);
                    this.extractFolderName = folderName;
                    if (selectedSuggestion != null) {
                        selectedSuggestion.setBackground(
                                Utils.getDrawable(this, R.drawable.bg_suggestion));
                        selectedSuggestion.setTextColor(getResources().getColor(R.color.color_text_white));
                    }
                    textView.setBackground(
                            Utils.getDrawable(getApplicationContext(), R.drawable.bg_suggestion_selected));
                    textView.setTextColor(getResources().getColor(R.color.color_text_blue));
                    selectedSuggestion = textView;
                });
        return textView;
    }

    /**
     * Extracts one archive from the list into extractionFolder and records its status under its
     * list index.
     */
    class ExtractArchiveTask extends AsyncTask<Void, Void, Integer> {
        private ItemFile archiveFile;
        private int index;
        private ExtractCallback extractCallback;

        public ExtractArchiveTask(ItemFile archiveFile, int index, ExtractCallback extractCallback) {
            LogUtil.d("mclsdmclsdc", "create");
            this.archiveFile = archiveFile;
            this.index = index;
            this.extractCallback = extractCallback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.clBottomSheet.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Archive archive = new Archive();
            int result = -1;
            // Published for the password dialog, which may open while this archive is being
            // extracted.
            currentExtractFile = archiveFile;
            // Any exception leaves result at -1, which onPostExecute treats as a failure.
            try {
                result =
                        archive.extractArchive(
                                archiveFile.getPath(), extractionFolder.getPath(), extractCallback);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Progress state 2 marks success and 3 failure in the adapter. On failure the retry
            // buttons show, and the output folder is deleted only when a single archive was
            // selected, since in list mode all archives share extractionFolder and deleting it
            // would remove the others' output.
            if (result == 0) {
                hmExtractTaskResult.put(index, 0);
                progressAdapter.updateItemState(index, 2);
            } else {
                hmExtractTaskResult.put(index, 1);
                progressAdapter.updateItemState(index, 3);
                binding.clButton.setVisibility(View.VISIBLE);
                ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                deleteExecutor.execute(
                                () -> {
                                    if (listSelectedArchive.size() == 1) {
                                        FileUtil.deleteRecursive(extractionFolder);
                                    }
                                });
                deleteExecutor.shutdown();
            }

            // Extract completed
            if (isExtractComplete()) {
                binding.tvProgressTitle.setText(getExtractResult());
                // A single archive that failed has its folder deleted above, so it is not recorded.
                if (result == 0 || listSelectedArchive.size() != 1) {
                    DatabaseManager.getInstance(getApplicationContext())
                            .addExtractedFile(extractionFolder.getPath());
                }
            }

            // Deleting the sources and navigating away only follow when every entry is 0; a mixed
            // result stays on screen with the summary.
            if (isExtractSuccessful()) {
                deleteFileAfterExtract();
                onExtractSuccessful();
            }
        }
    }

    /**
     * Preview-mode path: extracts the whole archive into its preview folder, then copies only the
     * chosen entries into extractionFolder.
     */
    class ExtractArchiveItemTask extends AsyncTask<Void, Void, Integer> {
        private ExtractCallback extractCallback;
        private ItemFile archiveFile;
        private File previewDirectory;

        public ExtractArchiveItemTask(ExtractCallback extractCallback) {
            this.extractCallback = extractCallback;
            this.archiveFile = listSelectedArchive.get(0);
            previewDirectory =
                    FileUtil.getArchivePreviewFolder(getApplicationContext(), archiveFile);
            // The target is created here, on the main thread before the task runs, so the later
            // copy step has a directory to write into.
            extractionFolder.mkdir();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.clBottomSheet.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Archive archive = new Archive();
            int result = -1;
            try {
                // Any exception leaves result at -1, so the failure branch runs.
                result =
                        archive.extractArchive(
                                archiveFile.getPath(), previewDirectory.getPath(), extractCallback);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Copying runs on a separate single-thread executor because onPostExecute is on the
            // main thread; the folder is recorded in the database even when some copies failed.
            if (result == 0) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executorService.execute(
                        () -> {
                            boolean copied = true;
                            for (ItemFile itemFile : listSelectedArchiveItem) {
                                File sourceFile = itemFile.getFile();
                                // A failed copy is logged and skipped, so the remaining entries
                                // are still copied, and the extract then counts as failed.
                                try {
                                    FileUtil.copyFileOrFolder(
                                            sourceFile, new File(extractionFolder, sourceFile.getName()));
                                } catch (Exception e) {
                                    LogUtil.d("exceptionnn", e.getMessage());
                                    copied = false;
                                }
                            }
                            DatabaseManager.getInstance(getApplicationContext())
                                    .addExtractedFile(extractionFolder.getPath());
                            // Copied into an effectively final local so the posted lambda can
                            // capture it.
                            boolean allCopied = copied;
                            // The copy loop runs on a worker thread, so UI updates and the success
                            // navigation are posted back to the main looper. A failed copy keeps
                            // the archive and offers a retry.
                            handler.post(
                                    () -> {
                                        if (!allCopied) {
                                            binding.tvProgressTitle.setText(R.string.extract_error);
                                            progressAdapter.updateItemState(0, 3);
                                            binding.clButton.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        progressAdapter.updateItemState(0, 2);
                                        deleteFileAfterExtract();
                                        onExtractSuccessful();
                                    });
                        });
                // shutdown lets the submitted copy finish and then stops the executor's thread.
                executorService.shutdown();

            } else {
                // The extractionFolder created in the constructor is deleted in the background
                // after a failed extraction.
                binding.tvProgressTitle.setText(R.string.extract_error);
                progressAdapter.updateItemState(0, 3);
                binding.clButton.setVisibility(View.VISIBLE);
                ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                deleteExecutor.execute(
                                () -> {
                                    FileUtil.deleteRecursive(extractionFolder);
                                });
                deleteExecutor.shutdown();
            }
        }
    }

    @Override
    public void beforeOpen(String filePath) {
        // Do nothing
    }

    @Override
    public void openResult(String path, long result, boolean isFolder) {
        // Do nothing
    }

    @Override
    public void extractResult(long result) {
        // Do nothing
    }

    @Override
    public void addErrorMessage(String message) {
        // Do nothing
    }

    /**
     * Stores the answer and flags it as set; the dialog handlers call it under passwordLock. A
     * null password still counts as answered, which is how a cancel releases the waiting thread.
     */
    @Override
    public void guiSetPassword(String password) {
        LogUtil.d("mclsdmclsdc", "guiSetPassword");
        passSet.set(true);
        passWord = password;
    }

    @Override
    public String guiGetPassword() {
        LogUtil.d("mclsdmclsdc", "guiGetPassword");
        return passWord;
    }

    /**
     * Reports only whether a non-null password is held, independent of passSet, so after a cancel
     * it returns false.
     */
    @Override
    public boolean guiIsPasswordSet() {
        LogUtil.d("mclsdmclsdc", "isguiPasswordSet " + (passWord != null));
        return passWord != null;
    }

    /**
     * Progress and open callbacks from the archive layer are ignored here; each returns 0 and
     * changes no state.
     */
    @Override
    public long setTotal(long size) {
        // Do nothing
        return 0;
    }

    @Override
    public long setCompleted(long completed) {
        // Do nothing
        return 0;
    }

    @Override
    public long setRatioInfo(long inSize, long outSize) {
        // Do nothing
        return 0;
    }

    @Override
    public long prepareOperation(String name, boolean isFolder, int askExtractMode, long size) {
        // Do nothing
        return 0;
    }

    @Override
    public long setOperationResult(int resultEOperationResult, long encrypted, boolean isDir) {
        // Do nothing
        return 0;
    }

    @Override
    public long open_CryptoGetTextPassword(String password) {
        // Do nothing
        return 0;
    }

    @Override
    public long open_CheckBreak() {
        // Do nothing
        return 0;
    }

    @Override
    public long open_SetTotal(long files, long bytes) {
        // Do nothing
        return 0;
    }

    @Override
    public long open_SetCompleted(long files, long bytes) {
        // Do nothing
        return 0;
    }

    @Override
    public long open_GetPasswordIfAny(String password) {
        // Do nothing
        return 0;
    }

    @Override
    public boolean open_WasPasswordAsked() {
        // Do nothing
        return false;
    }

    @Override
    public void open_ClearPasswordWasAskedFlag() {
        // Do nothing
    }

    @Override
    public long setCurrentFilePath(String filePath, long size) {
        // Do nothing
        return 0;
    }

    @Override
    public long setNumFiles(long size) {
        // Do nothing
        return 0;
    }

    /**
     * Stores the password without touching passSet or signalling, so it does not wake a thread
     * blocked in cryptoGetTextPassword.
     */
    @Override
    public long setPassword(String password) {
        this.passWord = password;
        return 0;
    }

    /**
     * Only logs and returns 0; no overwrite prompt is shown to the user.
     */
    @Override
    public long askWrite(
            String srcPath,
            int srcNewFileInd,
            long srcSize,
            long srcTime,
            String dstPath,
            String dstName,
            int dstWindowAttributes) {
        LogUtil.d("amclasmc", "overwrite");
        return 0;
    }

    @Override
    public long askOverwrite(
            String srcPath,
            long srcSize,
            long srcTime,
            String dstPath,
            long dstSize,
            long dstTime,
            int replaceAction) {
        LogUtil.d("amclasmc", "overwrite");
        return 0;
    }

    @Override
    public long messageError(String message) {
        // Do nothing
        return 0;
    }

    @Override
    public long thereAreNoFiles() {
        // Do nothing
        return 0;
    }

    @Override
    public long showMessage(String message) {
        // Do nothing
        return 0;
    }

    /**
     * Called by the archive layer on the extraction thread. It posts the dialog to the main looper
     * and waits on the condition until onPassConfirmed or onPassCanceled sets the flag. It must
     * not run on the main thread, because the posted dialog could then never show and the wait
     * would never end. Returns the typed text, or null after a cancel or when the activity is
     * finishing.
     */
    @Override
    public String cryptoGetTextPassword(String password) {

        // Cleared before posting so an answer from an earlier prompt cannot satisfy this wait.
        passSet.set(false);
        new Handler(Looper.getMainLooper())
                .post(
                        () -> {
                            if (!isFinishing() && !isDestroyed()) {
                                showPasswordDialog();
                            } else {
                                // No dialog can answer, so the extraction is released as cancelled.
                                onPassCanceled(null);
                            }
                        });
        // Block the extraction thread until the dialog delivers a password
        passwordLock.lock();
        try {
            // Looping on the flag guards against spurious wakeups, and an interrupt is logged
            // before the wait resumes, so only an answer ends it. Because answers set the flag
            // under the same lock, one that arrives before this thread takes the lock is still
            // seen.
            while (!passSet.get()) {
                try {
                    passwordSetCondition.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.d("mclsdmclsdc", "cryptoGetTextPassword");
            return passWord;
        } finally {
            passwordLock.unlock();
        }
    }

    /**
     * Builds the password prompt on the main thread. The answer reaches the waiting thread only
     * through the OK and Cancel handlers, not through the returned string, which is read right
     * after the dialog opens.
     */
    public String showPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        ImageView ivFileIcon = dialogView.findViewById(R.id.iv_file_icon);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        EditText etPassword = dialogView.findViewById(R.id.et_password);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        ImageView ivShowPassword = dialogView.findViewById(R.id.iv_show_password);

        // Title and icon are filled only when currentExtractFile is set, which only list-mode
        // tasks do.
        if (currentExtractFile != null) {
            String fileName = currentExtractFile.getName();
            tvTitle.setText(fileName);

            // Set appropriate icon based on file type
            if (FileUtil.isFileFromCategory(fileName, "categoryArchive")) {
                if (fileName.toLowerCase().endsWith(".rar")) {
                    ivFileIcon.setImageResource(R.drawable.ic_rar_file);
                } else if (fileName.toLowerCase().endsWith(".zip")) {
                    ivFileIcon.setImageResource(R.drawable.ic_zip_file);
                } else {
                    ivFileIcon.setImageResource(R.drawable.ic_archive_files);
                }
            }
        }
        // A one-element array gives the click lambda a mutable flag it can capture.
        final boolean[] isPasswordVisible = {false};
        ivShowPassword.setOnClickListener(
                v -> {
                    if (!isPasswordVisible[0]) {
                        isPasswordVisible[0] = true;
                        etPassword.setTransformationMethod(null);
                        ivShowPassword.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_hide));
                    } else {
                        isPasswordVisible[0] = false;
                        etPassword.setTransformationMethod(new PasswordTransformationMethod());
                        ivShowPassword.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_show));
                    }
                });
        // OK delivers the typed text, which may be empty, while Cancel delivers null; both signal
        // the waiting thread before dismissing.
        tvOk.setOnClickListener(
                v -> {
                    onPassConfirmed(etPassword.getText().toString());
                    LogUtil.d("mclsdmclsdc", "confirm");
                    dialog.dismiss();
                });
        tvCancel.setOnClickListener(
                v -> {
                    onPassCanceled(null);
                    dialog.dismiss();
                });
        dialog.setView(dialogView);
        // Ensure the dialog window has a transparent background.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Not cancelable, so the back key cannot dismiss the prompt without an answer, which would
        // leave the extraction thread waiting.
        dialog.setCancelable(false);
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
        return etPassword.getText().toString();
    }

    /**
     * Takes the lock because signalAll requires holding the condition's lock; signalAll wakes the
     * extraction thread blocked in cryptoGetTextPassword.
     */
    private Void onPassConfirmed(String password) {
        passwordLock.lock();
        try {
            guiSetPassword(password);
            passwordSetCondition.signalAll();
        } finally {
            passwordLock.unlock();
        }

        return null;
    }

    /**
     * Same as onPassConfirmed but stores null, so the extraction proceeds with no password.
     */
    private Void onPassCanceled(Void unused) {
        passwordLock.lock();
        try {
            guiSetPassword(null);
            passwordSetCondition.signalAll();
        } finally {
            passwordLock.unlock();
        }

        return null;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Places the loaded native ad in the placeholder on this screen.
        adsHelper.showNativeAdExtractCompress(nativeAd, binding.flAdPlaceholder);
    }

    @Override
    public void onNativeAdFailedToLoad() {
        // Do nothing
    }

    @Override
    public void onNativeAdClosed() {
        // Do nothing
    }

    /**
     * When the delete-after-extract switch is on, removes every source archive in the background.
     * In preview mode the list holds only the previewed archive, so the whole archive is deleted,
     * not just the copied entries.
     */
    private void deleteFileAfterExtract() {
        if (binding.scDeleteFileAfterExtract.isChecked()) {
            ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
            deleteExecutor.execute(
                            () -> {
                                for (ItemFile itemFile : listSelectedArchive) {
                                    FileUtil.deleteRecursive(itemFile.getFile());
                                }
                            });
            deleteExecutor.shutdown();
        }
    }

    /**
     * Counts 0 as successful and 1 as unsuccessful, while pending -1 entries count as neither; for
     * {0:0, 1:1, 2:0} it yields the counts 2 and 1.
     */
    private String getExtractResult() {
        final StringBuilder builder = new StringBuilder();
        int success = 0;
        int unsuccessful = 0;
        for (Map.Entry<Integer, Integer> entry : hmExtractTaskResult.entrySet()) {
            if (entry.getValue() == 1) {
                unsuccessful++;
                continue;
            }
            if (entry.getValue() == 0) {
                success++;
            }
        }
        builder.append(success).append(" ").append(getString(R.string.sucessful)).append(", ");
        builder.append(unsuccessful).append(" ").append(getString(R.string.unsuccessful));
        return builder.toString();
    }

    /**
     * Called on the main thread, so the no-argument Handler posts to the main looper; the
     * one-second delay leaves the success message visible before navigating.
     */
    private void onExtractSuccessful() {
        binding.tvProgressTitle.setText(R.string.extract_successfully);
        binding.clButton.setVisibility(View.GONE);
        new Handler().postDelayed(this::openExtractLocation, 1000);
    }

    /**
     * Opens the main screen on the extracted-files tab and finishes this activity, removing it
     * from the back stack.
     */
    private void openExtractLocation() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("extraTab", "tabLibraryExtracted");
        startActivity(i);
        finish();
    }

    /**
     * True when no entry is -1; an empty map, as in preview mode, also counts as complete.
     */
    private boolean isExtractComplete() {
        for (Map.Entry<Integer, Integer> entry : hmExtractTaskResult.entrySet()) {
            if (entry.getValue() == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when every entry is 0; as with isExtractComplete, an empty map returns true.
     */
    private boolean isExtractSuccessful() {
        for (Map.Entry<Integer, Integer> entry : hmExtractTaskResult.entrySet()) {
            if (entry.getValue() == 1 || entry.getValue() == -1) {
                return false;
            }
        }
        return true;
    }
}
