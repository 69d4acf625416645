/*
 * Shows a list of Language rows in a RecyclerView, drawing each row's flag, name, text alignment
 * and selected look, and reports a tap on an unselected row to a listener. The adapter keeps its
 * own list, but the Language objects in it are shared with the caller, and their isSelected flag
 * is changed in place. A tap only marks the tapped row as selected. Clearing an earlier selection
 * is left to unselectItem, which the adapter never calls itself.
 */
package com.beltara.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltara.R
import com.beltara.base.Utils
import com.beltara.databinding.ItemLanguageBinding
import com.beltara.models.Language

class LanguageAdapter(private val context: Context, private val listener: SelectLanguageListener) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    /**
     * setItems copies elements into this list, so later changes to the caller's list don't reach
     * the adapter, though each element is still the same Language object.
     */
    private val listLanguage: MutableList<Language> = ArrayList<Language>()

    fun getContext(): Context {
        return context
    }

    fun getListener(): SelectLanguageListener {
        return listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(getContext()), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = listLanguage[position]
        val binding = holder.binding

        binding.ivFlag.setImageDrawable(
            Utils.getDrawableFromName(
                context,
                language.imageName
            )
        )
        binding.tvDisplayName.text = language.displayName

        // Right-to-left languages are aligned to the end
        if ((language.code == "ar") || (language.code == "ur")) {
            binding.tvDisplayName.setGravity(Gravity.END)
        } else {
            binding.tvDisplayName.setGravity(Gravity.START)
        }

        // Both branches set the background and the check icon because row views are recycled;
        // dropping either branch would let a row keep a previous row's look.
        if (!language.isSelected) {
            binding.root.background = Utils.getDrawable(context, R.drawable.bg_shape)
            binding.ivChecked.visibility = View.GONE
        } else {
            binding.root.background = Utils.getDrawable(context, R.drawable.bg_shape_selected)
            binding.ivChecked.setImageDrawable(
                Utils.getDrawable(
                    context,
                    R.drawable.ic_radio_button_checked
                )
            )
            binding.ivChecked.visibility = View.VISIBLE
        }


        // The handler captures this row's Language object; tapping a row that is already selected
        // does nothing, and other rows are not deselected here.
        binding.root.setOnClickListener {
            if (!language.isSelected) {
                language.isSelected = true

                binding.root.background =
                    Utils.getDrawable(context, R.drawable.bg_shape_selected)
                binding.ivChecked.setImageDrawable(
                    Utils.getDrawable(
                        context,
                        R.drawable.ic_radio_button_checked
                    )
                )
                binding.ivChecked.visibility = View.VISIBLE
                // layoutPosition is the holder's current position, which can differ from the bound
                // position if items were inserted after binding.
                listener.onLanguageSelected(language, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return listLanguage.size
    }

    fun setItems(list: MutableList<Language>) {
        listLanguage.clear()
        listLanguage.addAll(list)
        // Every row is rebound after the list is replaced.
        notifyDataSetChanged()
    }

    fun addItem(language: Language) {
        listLanguage.add(language)
        // The new item sits at the last index; for example, after adding a third item, row 2 is
        // inserted.
        notifyItemInserted(listLanguage.size - 1)
    }

    fun unselectItem(position: Int) {
        // A position outside 0 until size throws IndexOutOfBoundsException.
        val language = listLanguage[position]
        language.isSelected = false
        listLanguage[position] = language
        notifyItemChanged(position)
    }

    interface SelectLanguageListener {
        fun onLanguageSelected(language: Language?, position: Int)
    }

    class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
