/*
 * Builds a toast with a custom layout from the application context, so it can be made without an
 * activity at hand. makeToast only builds it; the caller must call show.
 */
package velbeto.fandine.view;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.databinding.ToastCheckTicketBinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Ticket check result in the middle of the screen: an icon and the message in the given colour.
 */
public class CheckTicketToast extends Toast {

    public CheckTicketToast(Context context) {
        super(context);
    }

    /**
     * The colour is a resource id, resolved against the application context when the toast is
     * built.
     */
    public static CheckTicketToast makeToast(String message, @DrawableRes int icon, @ColorRes int color) {
        Context context = FanDineApplication.getAppContext();
        ToastCheckTicketBinding binding = ToastCheckTicketBinding.inflate(LayoutInflater.from(context));
        binding.ivIconResult.setImageResource(icon);
        binding.tvContent.setText(message);
        binding.tvContent.setTextColor(ContextCompat.getColor(context, color));
        CheckTicketToast toast = new CheckTicketToast(context);
        toast.setView(binding.getRoot());
        // Zero offsets keep it exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
