/*
 * Shows the details of one file or folder passed in through the "extraItemFile" intent extra: its
 * path, name, formatted size, last-modified date and, for a folder, how many subfolders and files
 * it directly contains. The counting rule depends on the hidden-file preference read from
 * SharedPref. The open-location button sends the parent folder's absolute path to StorageActivity
 * in folder mode.
 */
package com.beltara.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.beltara.R;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.ActivityFileInfoBinding;
import com.beltara.models.ItemFile;

import java.io.File;

public class FileInfoActivity extends BaseActivity {
    private ActivityFileInfoBinding binding;
    private ItemFile itemFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the extra is missing. Then every field keeps its layout default and only the
        // two buttons get listeners.
        itemFile = (ItemFile) getIntent().getSerializableExtra("extraItemFile");
        if (itemFile != null) {
            binding.tvFilePath.setText(itemFile.getPath());
            binding.tvFileName.setText(itemFile.getName());
            binding.tvTotalSize.setText(FileUtil.getFormattedFileSize(this, itemFile.getSize()));
            binding.tvLastModified.setText(Utils.getFullFormattedDate(this, itemFile.getLastModified()));
            try {
                // listFiles returns null when the path is not a readable folder, such as a plain
                // file. That case is shown as 0 folders and 1 file.
                File[] files = itemFile.getFile().listFiles();
                if (files != null) {
                    int countDirectory = 0;
                    int countFile = 0;
                    for (File file : files) {
                        boolean isShowHiddenFile = SharedPref.getInstance(this).showHiddenFile();
                        // With hidden files switched off, an entry counts only if it is not hidden
                        // and its length is above zero, so empty entries are left out. With hidden
                        // files on, every entry counts.
                        if (!isShowHiddenFile) {
                            if (!file.isHidden() && file.length() > 0) {
                                if (file.isDirectory()) {
                                    countDirectory++;
                                } else {
                                    countFile++;
                                }
                            }
                        } else {
                            if (!file.isDirectory()) {
                                countFile++;
                            } else {
                                countDirectory++;
                            }
                        }
                    }
                    binding.tvDirectoryCount.setText(String.valueOf(countDirectory));
                    binding.tvFileCount.setText(String.valueOf(countFile));
                } else {
                    binding.tvDirectoryCount.setText("0");
                    binding.tvFileCount.setText("1");
                }
            } catch (Exception e) {
                // A failure while counting is only logged, so both count views keep their layout
                // defaults.
                LogUtil.d("exceptionnn", e.getMessage());
            }
        }

        binding.tvOpenLocation.setOnClickListener(view -> openLocation());
        binding.ivBack.setOnClickListener(view -> onBackPressed());
    }

    void openLocation() {
        File file = itemFile.getFile();
        if (file != null) {
            // A file at the filesystem root has no parent, so it gets the retry toast instead of
            // opening a folder.
            File folder = file.getParentFile();
            if (folder != null) {
                Intent intent = new Intent(getApplicationContext(), StorageActivity.class);
                intent.putExtra("extraFilePath", folder.getAbsolutePath());
                intent.putExtra("extraFileCategory", "categoryFolder");
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
