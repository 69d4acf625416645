/*
 * This screen lets the user pick an app language from resource-defined lists and shows a native ad
 * in flAdPlaceholder. showListLanguage reads the saved or device language off the main thread,
 * fills the adapter with that language first and selected, and seeds selectedLanguage;
 * onLanguageSelected then tracks later taps. The next button saves and applies the choice. It then
 * either returns result 101 to a caller that passed extraChangeLanguage, or opens MainActivity or
 * RequestPermissionActivity depending on storage permission.
 */
package com.beltara.activities

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.beltara.R
import com.beltara.adapters.LanguageAdapter
import com.beltara.ads.AdsHelper
import com.beltara.base.SharedPref
import com.beltara.base.Utils
import com.beltara.databinding.ActivitySelectLanguageBinding
import com.beltara.models.Language
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectLanguageActivity : BaseActivity(), LanguageAdapter.SelectLanguageListener,
    AdsHelper.NativeAdListener {
    private var deviceLanguage: Language? = null
    /**
     * Adapter index of the current choice, -1 until showListLanguage sets it to 0.
     */
    var selectedLanguagePosition: Int = -1
    lateinit var selectedLanguage: Language
    lateinit var adapter: LanguageAdapter
    private lateinit var binding: ActivitySelectLanguageBinding
    private lateinit var adsHelper: AdsHelper

    /**
     * Saved app language code, or the device locale's language when none is saved; used only to
     * pick the language placed first.
     */
    lateinit var deviceLanguageCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left, systemBars.top, systemBars.right,
                systemBars.bottom
            )

            insets
        }

        adsHelper = AdsHelper(this, this, this)
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id))

        // For the stored codes ar and ur the title is end-aligned; every other code uses start.
        if (SharedPref.getInstance(this).getAppLanguageCode() == "ar" ||
            SharedPref.getInstance(this).getAppLanguageCode() == "ur"
        ) {
            binding.tvTitle.gravity = Gravity.END
        } else {
            binding.tvTitle.gravity = Gravity.START
        }

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvLanguage.layoutManager = linearLayoutManager
        adapter = LanguageAdapter(this, this)
        binding.rvLanguage.adapter = adapter

        showListLanguage()

        binding.ivNext.setOnClickListener {
            SharedPref.getInstance(this).setAppLanguageCode(selectedLanguage.code)
            Utils.changeLanguage(this, selectedLanguage.code)
            // A caller that passed extraChangeLanguage gets result code 101; otherwise the next
            // screen depends on whether storage access is already granted.
            if (intent.getBooleanExtra("extraChangeLanguage", false)) {
                setResult(101)
            } else {
                if (Utils.hasStoragePermission(this)) {
                    val intent = Intent(
                        this,
                        MainActivity::class.java
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(
                        this,
                        RequestPermissionActivity::class.java
                    )
                    startActivity(intent)
                }
            }

            finish()
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        // Any exception while placing the ad in the placeholder is swallowed.
        try {
            adsHelper.showNativeAdLanguage(nativeAd, binding.flAdPlaceholder)
        } catch (ignored: Exception) {
        }
    }

    override fun onNativeAdFailedToLoad() {

    }

    override fun onLanguageSelected(language: Language?, position: Int) {
        // Only the previously selected row is unselected here; the newly tapped language must be
        // non-null.
        if (selectedLanguagePosition != -1) {
            adapter.unselectItem(selectedLanguagePosition)
        }
        selectedLanguage = language!!
        selectedLanguagePosition = position
    }

    private fun showListLanguage() {
        // Preference and resource reads run on an IO thread; adapter updates and the selection
        // fields are set only on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Fetch device language code
            deviceLanguageCode = SharedPref.getInstance(this@SelectLanguageActivity)
                .appLanguageCode
                .takeIf { it.isNotEmpty() } ?: Locale.getDefault().language

            // Fetch the language list
            val list = getListLanguage(this@SelectLanguageActivity)

            // Find the device language
            for (language in list) {
                // The first list entry with a matching code wins.
                if (language.code == deviceLanguageCode) {
                    deviceLanguage = language
                    break
                }
            }

            // Switch to the main thread
            withContext(Dispatchers.Main) {
                // Example: list en, fr, de with code fr gives adapter order fr, en, de and
                // position 0. With code ja, which is not in the list, en is selected and the order
                // stays en, fr, de. The fallback needs the list to be non-empty.
                if (deviceLanguage != null) {
                    deviceLanguage!!.isSelected = true
                    adapter.addItem(deviceLanguage!!)
                    selectedLanguage = deviceLanguage!!
                    selectedLanguagePosition = 0
                } else {
                    // Fallback to the first language if device language not found
                    list[0].isSelected = true
                    adapter.addItem(list[0])
                    selectedLanguage = list[0]
                    selectedLanguagePosition = 0
                }
                // Adds the remaining languages in resource order, skipping the one already placed
                // first by comparing codes.
                list.forEach { item: Language ->
                    if (item.code != selectedLanguage.code) {
                        adapter.addItem(item)
                    }
                }
            }
        }
    }

    /**
     * Builds the language list from three parallel typed arrays, using the India variants when the
     * default locale's country is IN. The code array sets the count, so the name and image arrays
     * need at least as many non-null strings at the same indices. Every entry starts unselected.
     */
    private fun getListLanguage(context: Context): List<Language> {
        val langList: MutableList<Language> = mutableListOf()

        val locale = Locale.getDefault()
        val country = locale.country

        var listLanguageCode: TypedArray
        var listLanguageDisplayName: TypedArray
        var listLanguageImageName: TypedArray

        if (country.uppercase(Locale.getDefault()) == "IN") {
            listLanguageCode = context.resources.obtainTypedArray(R.array.language_code_india)
            listLanguageDisplayName =
                context.resources.obtainTypedArray(R.array.language_display_name_india)
            listLanguageImageName =
                context.resources.obtainTypedArray(R.array.language_image_name_india)
        } else {
            listLanguageCode = context.resources.obtainTypedArray(R.array.language_code)
            listLanguageDisplayName =
                context.resources.obtainTypedArray(R.array.language_display_name)
            listLanguageImageName = context.resources.obtainTypedArray(R.array.language_image_name)
        }

        for (i in 0 until listLanguageCode.length()) {
            langList.add(
                Language(
                    listLanguageCode.getString(i)!!,
                    listLanguageDisplayName.getString(i)!!,
                    listLanguageImageName.getString(i)!!,
                    false
                )
            )
        }

        // Typed arrays are recycled once read, as the resources API requires.
        listLanguageCode.recycle()
        listLanguageDisplayName.recycle()
        listLanguageImageName.recycle()

        return langList
    }

    override fun onNativeAdClosed() {

    }
}
