package com.beltara;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android hands the started screen a parcelled copy of its intent, made when the app calls startActivity; Robolectric
 * hands on the live objects, which the app may change right after (it empties the selection it sent). This makes the
 * copy at the call, as Android does. robolectric.properties names it, for the tests and the start.
 */
@Implements(Instrumentation.class)
public class ParcellingInstrumentation extends ShadowInstrumentation {

    @Override
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return super.execStartActivity(who, contextThread, token, target, Intent.CREATOR.createFromParcel(parcel),
                    requestCode, options);
        } finally {
            parcel.recycle();
        }
    }
}
