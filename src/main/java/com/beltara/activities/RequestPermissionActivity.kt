/*
 * This screen asks for storage access and, once Utils.hasStoragePermission reports it granted,
 * shows an interstitial ad if one is ready before moving on. On Android 11 and later the button
 * opens the system all-files-access settings page; on older versions it requests the read and
 * write storage permissions at runtime. Both launchers recheck the permission on return rather
 * than trusting the result. The flow ends in onPermissionGranted, reached either directly or from
 * onInterstitialAdClosed.
 */
package com.beltara.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.beltara.R
import com.beltara.ads.AdsHelper
import com.beltara.base.App
import com.beltara.base.Utils
import com.beltara.databinding.ActivityRequestPermissionBinding

class RequestPermissionActivity : BaseActivity(), AdsHelper.InterstitialAdListener {
    private lateinit var binding: ActivityRequestPermissionBinding
    private lateinit var adHelper: AdsHelper
    /**
     * This flag is read from the starting intent. When it is true, the screen only finishes after
     * permission is granted, returning to whatever launched it instead of opening MainActivity.
     */
    private var openFileFromOutside: Boolean = false

    /**
     * The granted map is ignored; if the check still fails, nothing happens and the user stays on
     * this screen.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (Utils.hasStoragePermission(this)) {
            // Permission granted, start the activity
            showInterstitialAd()
        }
    }

    /**
     * The activity result is ignored; access is rechecked when the user returns from the settings
     * page.
     */
    private val requestExternalStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (Utils.hasStoragePermission(this)) {
            // Permission granted, start the activity
            showInterstitialAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRequestPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setStatusBarBackground(this, this, R.drawable.bg_status_bar)

        openFileFromOutside = intent.getBooleanExtra("extraOpenFileFromOutside", false)

        adHelper = AdsHelper(this, this, this)

        // Skip closes the screen without opening any other activity.
        binding.tvSkip.setOnClickListener {
            finish()
        }

        binding.btEnablePermission.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.fromParts("package", packageName, null)

                // An unresolvable intent and a launch failure both end in the same error toast.
                if (Utils.isIntentAvailable(App.getContext(), intent)) {
                    try {
                        requestExternalStorageLauncher.launch(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            this, getString(R.string.error_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this, getString(R.string.error_try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                requestPermissionLauncher.launch(
                    arrayOf(

                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    private fun showInterstitialAd(){
        val interstitialAd = adHelper.getInterstitialAd()
        // When an ad is shown, navigation waits for onInterstitialAdClosed.
        interstitialAd?.let {
            it.show(this)
        } ?: kotlin.run {
            // No ad available
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
        if(!openFileFromOutside){
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        finish()
    }

    /**
     * Load events are not used; showInterstitialAd takes whatever ad is available at that moment.
     */
    override fun onInterstitialAdLoaded() {

    }

    override fun onInterstitialAdFailedToLoad() {

    }

    override fun onInterstitialAdOpened() {

    }

    override fun onInterstitialAdClosed() {
        onPermissionGranted()
    }
}
