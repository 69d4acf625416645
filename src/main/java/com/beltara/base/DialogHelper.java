package com.beltara.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.beltara.databinding.DialogErrorBinding;
import com.beltara.databinding.DialogInviteRateAppBinding;

/**
 * Dialogs shared by several screens. They are built like the screens' own dialogs: a custom
 * layout on a transparent window, sized after show().
 */
public class DialogHelper {

    private final Context context;
    private final Activity activity;

    public DialogHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Offered after an extraction while SharedPref says it is due. Rating in the store and
     * "already rated" both end the invitations for good; cancel ("later") only closes it.
     */
    public void showInviteRateAppDialog() {
        DialogInviteRateAppBinding binding = DialogInviteRateAppBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = createDialog(activity);
        binding.tvOk.setOnClickListener(v -> {
            SharedPref.getInstance(context).setRatedApp(true);
            Utils.openPlayStore(activity);
            dialog.dismiss();
        });
        binding.tvRated.setOnClickListener(v -> {
            SharedPref.getInstance(context).setRatedApp(true);
            dialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(binding.getRoot());
        dialog.show();
        setDialogWidth(activity, dialog, 0.9f);
    }

    /**
     * Shows message with OK and cancel buttons that both only close the dialog. The callers pass
     * the same activity as context and activity.
     */
    public static void showErrorDialog(Context context, Activity activity, String message) {
        DialogErrorBinding binding = DialogErrorBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = createDialog(activity);
        binding.tvMessage.setText(message);
        binding.tvOk.setOnClickListener(v -> dialog.dismiss());
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(binding.getRoot());
        dialog.show();
        setDialogWidth(context, dialog, 0.9f);
    }

    /**
     * Must be called after show(), since the window's layout is reset when the dialog is first
     * shown. widthFraction is the share of the screen width, e.g. 0.9f.
     */
    public static void setDialogWidth(Context context, AlertDialog dialog, float widthFraction) {
        if (dialog.getWindow() != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthFraction);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The transparent window leaves only the layout's own rounded background visible.
     */
    private static AlertDialog createDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
