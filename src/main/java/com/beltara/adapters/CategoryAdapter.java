/*
 * Displays file categories as icon-and-name tiles and turns a tap into navigation chosen by the
 * category string. Video and image open one screen and documents another. "categoryMore" launches
 * a separate app by a fixed package name, or calls Utils.openKillVirus when that package is
 * absent. Any other value opens the storage screen, and each screen gets the category under
 * "extraFileCategory".
 */
package com.beltara.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltara.activities.DocumentActivity;
import com.beltara.activities.ImageVideoActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.base.Utils;
import com.beltara.databinding.ItemCategoryBinding;
import com.beltara.models.FileCategory;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so later changes to the caller's list appear only after the adapter is
     * notified.
     */
    private List<FileCategory> listFileCategory;

    public CategoryAdapter(Context context, List<FileCategory> listFileCategory) {
        this.context = context;
        this.listFileCategory = listFileCategory;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategoryBinding itemBinding = ItemCategoryBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CategoryViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        FileCategory fileCategory = listFileCategory.get(position);
        categoryViewHolder.binding.ivCategory.setImageResource(fileCategory.getResourceId());
        categoryViewHolder.binding.tvName.setText(fileCategory.getName());
        categoryViewHolder.binding.clCategory.setOnClickListener(v -> {
            // getCategory must be non-null for these equals calls; strings that match no branch
            // fall through to StorageActivity.
            if (fileCategory.getCategory().equals("categoryVideo")
                    || fileCategory.getCategory().equals("categoryImage")) {
                Intent intent = new Intent(context, ImageVideoActivity.class);
                intent.putExtra("extraFileCategory", fileCategory.getCategory());
                context.startActivity(intent);
            } else if (fileCategory.getCategory().equals("categoryDocument")) {
                Intent intent = new Intent(context, DocumentActivity.class);
                intent.putExtra("extraFileCategory", fileCategory.getCategory());
                context.startActivity(intent);
            } else if (fileCategory.getCategory().equals("categoryMore")) {
                if (!Utils.isPackageInstalled(context,"com.ansecurity")) {
                    Utils.openKillVirus(context);
                } else {
                    PackageManager pm = context.getPackageManager();
                    Intent appIntent = pm.getLaunchIntentForPackage("com.ansecurity");
                    // If the package is installed but has no launch intent, the tap does nothing.
                    if (appIntent != null) {
                        context.startActivity(appIntent);
                    }
                }
            } else {
                Intent intent = new Intent(context, StorageActivity.class);
                intent.putExtra("extraFileCategory", fileCategory.getCategory());
                context.startActivity(intent);
            }
        });
        // Set on every bind because holders are recycled; INVISIBLE, unlike GONE, keeps the
        // label's space in the layout.
        if (fileCategory.getCategory().equals("categoryMore")) {
            categoryViewHolder.binding.tvAd.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.binding.tvAd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return listFileCategory.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ItemCategoryBinding binding;

        public CategoryViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
