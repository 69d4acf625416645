/*
 * On creation, this activity reapplies the language code saved in SharedPref, so subclasses that
 * call super.onCreate first inflate their layouts after the change.
 */
package com.beltara.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.beltara.base.SharedPref
import com.beltara.base.Utils

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty stored code skips the change.
        if (SharedPref.getInstance(this).getAppLanguageCode().length > 0) {
            Utils.changeLanguage(
                this,
                SharedPref.getInstance(this).getAppLanguageCode()
            )
        }
    }
}
