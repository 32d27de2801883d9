/*
 * Builds the app's modal dialogs and bottom sheets: a privacy consent dialog with linked terms, a
 * membership purchase sheet whose payment rows are gated by an agreement checkbox, a cancel-order
 * reason picker, and permission tip dialogs. Each method inflates a layout, fills views by id,
 * wires click listeners and reports the user's choice through one of the small callback interfaces
 * declared on the object. Linked text is assembled from SpannableString pieces carrying
 * ClickableSpan, which open URLs via ViewUtils.launchUrl and respond to taps only because the
 * TextView gets LinkMovementMethod. The privacy, membership and cancel-order methods show their
 * dialog themselves, while the permission tip methods hand back an unshown AlertDialog for the
 * caller to show and dismiss.
 */
package velbeto.fandine.utils

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.services.ActivityManager

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Holds no fields, so every call builds fresh dialog and view instances bound to the activity it
 * is given.
 */
object DialogUtil {

    /**
     * The callback may be null; then the buttons only dismiss, and Cancel still finishes all
     * activities.
     */
    fun showPrivacy(activity: Activity, agreePrivacy: PrivacyCallback?) {
        // create() rather than show() so the content view and the non-cancelable flag are set
        // before the dialog appears at the end.
        val privacyDialog: androidx.appcompat.app.AlertDialog = AlertDialog.Builder(activity).create()
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_privacy,
            null
        )
        privacyDialog.setView(contentView)

        val vMessage: TextView = contentView.findViewById(R.id.vMessage)
        val vCancel: TextView = contentView.findViewById(R.id.vCancel)
        val vAgree: TextView = contentView.findViewById(R.id.vAgree)
        // The message is split into pieces so each can carry its own span; clickForPrivacy gets no
        // span and stays plain text between the two links.
        val message = SpannableString(activity.getString(R.string.privacy_content))
        val message1 = SpannableString(activity.getString(R.string.privacy_content_1))
        val message2 = SpannableString(activity.getString(R.string.privacy_content_2))
        val clickForTerms = SpannableString(activity.getString(R.string.fandine_terms_label))
        val clickForPrivacy = SpannableString(activity.getString(R.string.user_and_privacy_label))
        val clickForPrivacy1 = SpannableString(activity.getString(R.string.fandine_privacy_label))
        val message3 = SpannableString(activity.getString(R.string.privacy_content_3))

        // Colors the whole second paragraph, from 0 to its length, in the primary text color.
        message1.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity,
                    R.color.textColorPrimary
                )
            ),
            0,
            message1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //点击看用户协议

        clickForTerms.setSpan(object : ClickableSpan() {
            // Passes the terms label resource and the terms URL string to ViewUtils.launchUrl.
            override fun onClick(widget: View) {
                ViewUtils.launchUrl(
                    activity,
                    R.string.fandine_terms_label,
                    activity.getString(R.string.fandine_protocol_url_cn)
                )
            }

            // Forces a 13-unit size scaled by screen density, e.g. 13 * 3.0 = 39 px on a density
            // 3.0 screen, overriding the TextView's own size for this link.
            override fun updateDrawState(ds: TextPaint) {
                ds.textSize = (13 * ds.density).toFloat()
                ds.color = ContextCompat.getColor(activity, R.color.textColorPrimary)
                ds.isUnderlineText = true
            }
        }, 0, clickForTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same link styling as the terms span, but it opens the privacy URL.
        clickForPrivacy1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ViewUtils.launchUrl(
                    activity,
                    R.string.fandine_privacy_label,
                    activity.getString(R.string.fandine_privacy_url_cn)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.textSize = (13 * ds.density).toFloat()
                ds.color = ContextCompat.getColor(activity, R.color.textColorPrimary)
                ds.isUnderlineText = true
            }
        }, 0, clickForPrivacy1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Only the first three pieces get line breaks; message2, the terms link, the plain privacy
        // label, the privacy link and message3 run on as one line of text.
        vMessage.append(message)
        vMessage.append("\n")
        vMessage.append(message1)
        vMessage.append("\n")
        vMessage.append(message2)
        vMessage.append(clickForTerms)
        vMessage.append(clickForPrivacy)
        vMessage.append(clickForPrivacy1)
        vMessage.append(message3)
        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive touches.
        vMessage.movementMethod = LinkMovementMethod.getInstance()
        // Declining dismisses the dialog and asks ActivityManager to finish every activity before
        // the optional callback runs.
        vCancel.setOnClickListener {
            privacyDialog.dismiss()
            ActivityManager.getInstance().finishAllActivity()
            agreePrivacy?.disagreePrivacy()
        }
        vAgree.setOnClickListener {
            privacyDialog.dismiss()
            agreePrivacy?.agreePrivacy()
        }
        // Back and outside touches cannot close the dialog, so the two buttons are the only ways
        // out.
        privacyDialog.setCancelable(false)
        privacyDialog.show()
    }

    /**
     * Payment callbacks fire only while the agreement box is ticked; otherwise a toast is shown
     * and the sheet stays open.
     */
    fun showOpenMember(
        price: Double?, activity: AppCompatActivity,
        openMemberCallback: OpenMemberCallback?
    ) {
        val bottomSheetDialog: BottomSheetDialog =
            BottomSheetDialog(activity, R.style.MaterialDialogSheet)

        bottomSheetDialog.setContentView(R.layout.dialog_open_member)
        val txtAgreement: AppCompatTextView? = bottomSheetDialog.findViewById(R.id.ms_user_agreement)
        val checkBox = bottomSheetDialog.findViewById<AppCompatCheckBox>(R.id.ms_user_agreement_check)
        // The quantity shown is always 1.
        bottomSheetDialog.findViewById<TextView>(R.id.ms_card_item_quantity)?.text =
            String.format(activity.getString(R.string.member_quantity), 1)
        // A null price becomes the text "null" through Double?.toString().
        bottomSheetDialog.findViewById<TextView>(R.id.ms_Price)?.text =
            String.format(activity.getString(R.string.member_price), price.toString())

        val formattedPrice = SpannableString(FanDineApplication.getResourceString(R.string.formatted_price, price))
        // The false flag means the size is in pixels, matching getDimensionPixelOffset, which has
        // already converted the dimension.
        val smallerText = AbsoluteSizeSpan(
            activity.resources.getDimensionPixelOffset(R.dimen.font18), false)
        // Resizes the text from index 1 up to, but not including, the first '.'. For "x12.50" that
        // is "12". Without a '.' after index 0 (a locale with a decimal comma) nothing is resized.
        val dotIndex = formattedPrice.indexOf(".")
        // The test needs dotIndex above 1 so the range 1..dotIndex is non-empty; for "x.5" the dot
        // is at index 1 and no span is set.
        if (dotIndex > 1) formattedPrice.setSpan(smallerText, 1, dotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        bottomSheetDialog.findViewById<TextView>(R.id.ms_card_item_price)?.text = formattedPrice

        // The agreement line is a black lead-in followed by a red underlined link to the
        // membership terms.
        val clickMember = SpannableString(activity.getString(R.string.member_agreement_txt))
        val clickMemberDetail = SpannableString(activity.getString(R.string.member_agreement))

        // Opens the membership terms URL via ViewUtils.launchUrl and draws the link red and
        // underlined.
        val userClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewUtils.launchUrl(
                        activity,
                        R.string.member_agreement,
                        activity.getString(R.string.fandine_member_url_cn)
                    )
                }
                override fun updateDrawState(ds: TextPaint) {
                    // 这里是一些自定义文本的设置
                    ds.color = ContextCompat.getColor(activity, R.color.font_red_2)
                    ds.isUnderlineText = true
                }
            }

        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the lead-in inherit its black
        // color.
        clickMember.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.font_black)),
            0, clickMember.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        clickMemberDetail.setSpan(userClick, 0, clickMemberDetail.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The layout must contain ms_user_agreement, otherwise !! throws here before the sheet is
        // shown; append adds after any text the layout already holds.
        txtAgreement!!.append(clickMember)
        txtAgreement!!.append(clickMemberDetail)
        txtAgreement!!.movementMethod = LinkMovementMethod.getInstance()

        // checkBox!! is only dereferenced on a tap, so a layout without the checkbox fails at that
        // point rather than when the sheet opens.
        bottomSheetDialog.findViewById<LinearLayout>(R.id.ms_ali_pay)?.setOnClickListener {
            if (checkBox!!.isChecked) {
                // The sheet is cancelled before the callback, so a payment flow it starts appears
                // without the sheet still on screen.
                bottomSheetDialog.cancel()
                openMemberCallback?.aliPay()
            }
            else {
                Utils.toast(R.string.agreement_uncheck_error)
            }
        }

        // Same gate as the Alipay row, but it calls weChatPay.
        bottomSheetDialog.findViewById<LinearLayout>(R.id.ms_wechat_pay)?.setOnClickListener {
            if (checkBox!!.isChecked) {
                bottomSheetDialog.cancel()
                openMemberCallback?.weChatPay()

            }
            else {
                Utils.toast(R.string.agreement_uncheck_error)
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Both methods are called after the privacy dialog has been dismissed.
     */
    interface PrivacyCallback {
        fun agreePrivacy()
        fun disagreePrivacy()
    }
    /**
     * Called only after the agreement box was checked and the sheet cancelled.
     */
    interface OpenMemberCallback {
        fun aliPay()
        fun weChatPay()
    }

    /**
     * Receives the visible text of the chosen radio button.
     */
    interface CancelOrderCallback {
        fun reasonCallback(reason: String)
    }

    /**
     * The close icon dismisses without a callback; only Confirm with a selected reason reaches
     * cancelOrderCallback.
     */
    fun showCancelOrder(activity: AppCompatActivity, cancelOrderCallback: CancelOrderCallback) {
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.MaterialDialogSheet)
        bottomSheetDialog.setContentView(R.layout.dialog_cancel_order_reason)

        bottomSheetDialog.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // The group is looked up as nullable; when it is missing, every confirm falls to the
        // no-selection branch.
        val rg = bottomSheetDialog.findViewById<RadioGroup?>(R.id.radio_group)
        val rb1 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_1)
        val rb2 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_2)
        val rb3 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_3)
        val rb4 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_4)
        val rb5 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_5)
        val rb6 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_6)
        val rb7 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_7)
        val rb8 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_8)
        val rb9 = bottomSheetDialog.findViewById<AppCompatRadioButton>(R.id.radio_9)

        bottomSheetDialog.findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {

            // Maps the checked button id to that button's text, so the reason string is whatever
            // label the layout shows.
            val reason: String? = when (rg?.checkedRadioButtonId) {
                R.id.radio_1 -> rb1?.text.toString()
                R.id.radio_2 -> rb2?.text.toString()
                R.id.radio_3 -> rb3?.text.toString()
                R.id.radio_4 -> rb4?.text.toString()
                R.id.radio_5 -> rb5?.text.toString()
                R.id.radio_6 -> rb6?.text.toString()
                R.id.radio_7 -> rb7?.text.toString()
                R.id.radio_8 -> rb8?.text.toString()
                R.id.radio_9 -> rb9?.text.toString()
                else -> {
                    // Reached when nothing is checked, where checkedRadioButtonId is -1; the null
                    // result keeps the sheet open.
                    Utils.toast("取消原因必须选择一项")
                    null
                }
            }

            // Dismiss and callback happen only for a non-null reason, so the callback fires at
            // most once per confirmed tap.
            if (null != reason) {
                bottomSheetDialog.dismiss()
                cancelOrderCallback.reasonCallback(reason)
            }
        }

        bottomSheetDialog.show()
    }

    /**
     * Returns the dialog unshown; the caller decides when to show and dismiss it, e.g. around a
     * permission request.
     */
    fun showPermissionTips(
        activity: AppCompatActivity,
        resId: Int,
        tipResId: Int,
        contentResId: Int): AlertDialog
    {

        val permissionDialog = AlertDialog.Builder(activity).create()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tips, null)
        // The icon is set as the view's background rather than its image source.
        contentView.findViewById<AppCompatImageView>(R.id.iv_icon)?.setBackgroundResource(resId)
        contentView.findViewById<AppCompatTextView>(R.id.tv_tip)?.setText(tipResId)
        contentView.findViewById<AppCompatTextView>(R.id.tv_content)?.setText(contentResId)

        permissionDialog.setView(contentView)

        // Places the dialog at the top of the screen, if the window exists.
        permissionDialog.window?.setGravity(Gravity.TOP)

        return permissionDialog
    }

    /**
     * Fills the same layout with a second icon, tip and content row in addition to the first.
     */
    fun showPermissionTips(
        activity: AppCompatActivity,
        resId: Int,
        tipResId: Int,
        contentResId: Int,
        resId1: Int,
        tipResId1: Int,
        contentResId1: Int
    ): AlertDialog
    {

        val permissionDialog = AlertDialog.Builder(activity).create()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tips, null)
        contentView.findViewById<AppCompatImageView>(R.id.iv_icon)?.setBackgroundResource(resId)
        contentView.findViewById<AppCompatTextView>(R.id.tv_tip)?.setText(tipResId)
        contentView.findViewById<AppCompatTextView>(R.id.tv_content)?.setText(contentResId)
        contentView.findViewById<AppCompatImageView>(R.id.iv_icon_1)?.setBackgroundResource(resId1)
        contentView.findViewById<AppCompatTextView>(R.id.tv_tip_1)?.setText(tipResId1)
        contentView.findViewById<AppCompatTextView>(R.id.tv_content_1)?.setText(contentResId1)

        // The 4-argument overload never touches these views, so their visibility there is whatever
        // the layout declares; here they are forced visible.
        contentView.findViewById<ConstraintLayout>(R.id.cl_icon_1)?.setVisibility(View.VISIBLE)
        contentView.findViewById<AppCompatTextView>(R.id.tv_tip_1)?.setVisibility(View.VISIBLE)
        contentView.findViewById<AppCompatTextView>(R.id.tv_content_1)?.setVisibility(View.VISIBLE)

        permissionDialog.setView(contentView)

        permissionDialog.window?.setGravity(Gravity.TOP)

        return permissionDialog
    }
}
