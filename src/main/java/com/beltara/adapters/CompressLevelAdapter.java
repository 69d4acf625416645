/*
 * Feeds compression levels to an AdapterView, showing each level's name in a single text row.
 */
package com.beltara.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.beltara.databinding.ItemCompressLevelBinding;
import com.beltara.models.CompressLevel;

import java.util.List;

public class CompressLevelAdapter extends BaseAdapter {

    private Context context;
    private List<CompressLevel> listCompressLevel;

    public CompressLevelAdapter(Context context, List<CompressLevel> listCompressLevel) {
        this.context = context;
        this.listCompressLevel = listCompressLevel;
    }

    @Override
    public int getCount() {
        return listCompressLevel.size();
    }

    @Override
    public CompressLevel getItem(int position) {
        return listCompressLevel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call rather than reusing convertView.
        ItemCompressLevelBinding binding = ItemCompressLevelBinding.inflate(LayoutInflater.from(context), parent, false);
        View view = binding.getRoot();
        binding.tvLanguage.setText(listCompressLevel.get(position).getName());
        return view;
    }
}
