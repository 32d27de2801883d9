/*
 * Renders the footer row of the order payment list: savings, group discount, delivery fee,
 * promotion code and a tip picker. Tip state lives on DishAdapter (tipAmount, checkedIndex,
 * inputTip) and is shared by two inputs: releasing the seek bar writes a formatted amount into the
 * tip field, and every tip field edit parses the text back and searches for the matching
 * percentage. The tip base is the current order from the OrderService singleton, so that order
 * must exist before this holder is built. Discount codes are sent to the adapter's
 * orderPaymentPresenter, and bind fills the views from an Order.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.helpers.DecimalDigitsInputFilter
import velbeto.fandine.model.order.GoldDollar
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.WebViewActivity
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import java.math.BigDecimal
import java.util.HashMap

/**
 * The isMarket flag only decides whether the discount code section is shown.
 */
class FooterViewHolder2(
    itemView: View,
    private val dishAdapter: DishAdapter,
    isMarket: Boolean = false
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
  private val ll_discount: LinearLayout
  private val tv_discount_submit: TextView
  private val rl_discount_unsubmit: RelativeLayout
  private val rl_discount_submit: RelativeLayout
  private val tv_discount_code: TextView
  private val et_discount_code: EditText
  private val tv_discount_money: TextView

  private val seekBarTip: IndicatorSeekBar
  private val tv_tip_hint: TextView
  private val tv_discount_save: TextView
  private val ll_savings: View
  private val ll_tip: View
  private val ll_tax: View
  private val tv_taxes: TextView
  private val tv_tax_title: TextView
  private val tv_liquor_taxes: TextView
  private val view_wallet_divider: View
  private val view_divider_tax: View
  private val tv_currency: TextView
  private val et_tip_amount: EditText
  private val ll_wallet_pay: View
  private val ll_group_saving: View
  private val tv_group_saving: TextView
  private val ll_liquor_taxes: View
  private val tv_delivery_fee: TextView
  private val tv_delivery_fee_promotion: TextView
  private val tv_final_sale_notice: TextView
  private val ll_delivery_info: View
  private val ll_delivery_fee_promotion: View

  init {
    ll_discount = itemView.findViewById(R.id.ll_discount)
    tv_discount_submit = itemView.findViewById(R.id.tv_discount_submit)
    rl_discount_unsubmit = itemView.findViewById(R.id.rl_discount_unsubmit)
    rl_discount_submit = itemView.findViewById(R.id.rl_discount_submit)
    tv_discount_code = itemView.findViewById(R.id.tv_discount_code)
    et_discount_code = itemView.findViewById(R.id.et_discount_code)
    tv_discount_money = itemView.findViewById(R.id.tv_discount_money)

    seekBarTip = itemView.findViewById(R.id.seekBarTip)
    tv_tip_hint = itemView.findViewById(R.id.tv_tip_hint)
    tv_discount_save = itemView.findViewById(R.id.tv_discount_save)
    ll_savings = itemView.findViewById(R.id.ll_savings)
    ll_tip = itemView.findViewById(R.id.ll_tip)
    // Focus goes to the tip container and off the tip field, so the tip field does not start
    // focused.
    ll_tip.requestFocus()
    ll_tax = itemView.findViewById(R.id.ll_tax)
    tv_taxes = itemView.findViewById(R.id.tv_tax)
    tv_tax_title = itemView.findViewById(R.id.tv_tax_title)
    tv_liquor_taxes = itemView.findViewById(R.id.tv_liquor_tax)
    view_wallet_divider = itemView.findViewById(R.id.view_wallet_divider)
    view_divider_tax = itemView.findViewById(R.id.view_divider_tax)
    tv_currency = itemView.findViewById(R.id.tv_currency)
    et_tip_amount = itemView.findViewById(R.id.tv_tip_amount)
    et_tip_amount.clearFocus()
    ll_wallet_pay = itemView.findViewById(R.id.ll_wallet_pay)
    ll_group_saving = itemView.findViewById(R.id.ll_group_saving)
    tv_group_saving = itemView.findViewById(R.id.tv_group_saving)
    ll_liquor_taxes = itemView.findViewById(R.id.ll_liquor_taxes)
    tv_delivery_fee = itemView.findViewById(R.id.tv_delivery_fee)
    tv_delivery_fee_promotion = itemView.findViewById(R.id.tv_delivery_fee_promotion)
    tv_final_sale_notice = itemView.findViewById(R.id.tv_final_sale_notice)
    ll_delivery_info = itemView.findViewById(R.id.ll_delivery_info)
    ll_delivery_fee_promotion = itemView.findViewById(R.id.ll_delivery_fee_promotion)
    itemView.findViewById<View>(R.id.ll_na_info).setVisibility(View.GONE)
    tv_currency!!.setOnClickListener(this)
    tv_discount_submit!!.setOnClickListener(this)
    tv_discount_code!!.setOnClickListener(this)
    itemView.findViewById<View>(R.id.iv_wallet_pay_info)?.setOnClickListener(this)
    et_tip_amount.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(5, 2)))
    et_tip_amount.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
      {
      }

      // Runs on every edit, including the setText done by chooseTipPercent, so typed and seek-bar
      // tips follow one path: parse, store on the adapter, then rematch a percentage.
      override fun afterTextChanged(s: Editable) {
        // The currency symbol shows only while the field has text.
        tv_currency.setText(if (TextUtils.isEmpty(s)) "" else "¥")
        dishAdapter.tipAmount = tipAmountFromEditText
        updateTipUI()
        if (dishAdapter.inputTip) {
          // checkedIndex may be -1 here when no percentage matched the typed amount.
          seekBarTip.setProgress(dishAdapter.checkedIndex)
        }
      }
    })
    et_tip_amount.setOnFocusChangeListener { view, hasFocus ->
      if (hasFocus) {
        // Puts the cursor at the end of the text whenever the field gains focus.
        et_tip_amount.setSelection(et_tip_amount.length())
      }
    }
    seekBarTip.setOnSeekChangeListener(object : OnSeekChangeListener {
      override fun onSeeking(seekParams: SeekParams) {}
      override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
      // A tip is applied only when the touch is released, not while dragging.
      override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        chooseTipPercent(seekBarTip.getProgress())
      }
    })
    // Pre-orders get a disabled seek bar and keep the hint; other order types hide the hint.
    if ("PREORDER" == OrderService.getInstance().currentOrder!!.order_type) {
      seekBarTip.setEnabled(false)
    } else {
      tv_tip_hint!!.visibility = View.GONE
    }

    if (isMarket) {
      ll_discount!!.visibility = View.VISIBLE
    } else {
      ll_discount!!.visibility = View.GONE
    }

    // Send, Done or an Enter key-down hides the keyboard; returning false lets the default editor
    // handling run as well.
    et_discount_code!!.setOnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEND
          || actionId == EditorInfo.IME_ACTION_DONE
          || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN
      ) {
        ViewUtils.hiddenKeyBoard(ActivityManager.getInstance().currentActivity())
      }
      false
    }
  }

  /**
   * Empty or unparseable text gives 0.0. A trailing dot is dropped, so "12." parses as 12.0.
   */
  private val tipAmountFromEditText: Double
    private get() {
      var money: Double = 0.0
      try {
        var tipStr: String = et_tip_amount.getText().toString()
        if (tipStr.endsWith(".")) {
          tipStr = tipStr.replace(".", "")
        }
        if (!TextUtils.isEmpty(tipStr)) {
          money = java.lang.Double.valueOf(tipStr)
        }
      } catch (e: NumberFormatException) {
      }
      return money
    }

  /**
   * Clears the selection, then scans 0 to 100 percent for the first rate whose tip equals the
   * stored amount. With a 0.50 subtotal, both 1% and 2% round to 0.01, so a 0.01 tip selects 1.
   * The exact double comparison works because both sides are amounts already rounded to cents.
   * When nothing matches, checkedIndex stays -1 and the seek bar is left where it is.
   */
  private fun updateTipUI() {
    dishAdapter.checkedIndex = -1
    // Select the percentage whose tip equals the current tip amount, if any
    for (i in 0..100) {
      if (calculateTip(i.toDouble()) == dishAdapter.tipAmount) {
        dishAdapter.checkedIndex = i
        seekBarTip.setProgress(i)
        break
      }
    }
  }

  /**
   * The tip is the subtotal times the rate over 100, rounded half up to two places. For example,
   * 45.50 at 15 gives 682.50 / 100 = 6.825, which rounds to 6.83.
   */
  private fun calculateTip(rate: Double): Double {
    return BigDecimal.valueOf(OrderService.getInstance().currentOrder!!.sub_total_before_first_visit_savings).multiply(BigDecimal.valueOf(rate))
        .divide(
            BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP
        ).toDouble()
  }

  override fun onClick(v: View) {
    when (v.getId()) {
      R.id.tv_currency -> {
        et_tip_amount.requestFocus()
        ViewUtils.showKeyBoard(et_tip_amount)
      }
      R.id.iv_wallet_pay_info -> {
        // Does nothing when there is no current order or no gold dollar data. The percent is
        // truncated to an integer, so 0.25 shows as 25.
        val gold_dollar: GoldDollar = OrderService.getInstance().currentOrder?.gold_dollar ?: return
        Utils.toast(FanDineApplication.getResourceString(R.string.hint_wallet_pay, (gold_dollar.use_gold_dollar_percent * 100).toInt()))
      }
      R.id.tv_discount_submit -> {
        // An empty code shows a toast and sends no request.
        if (TextUtils.isEmpty(et_discount_code.getText().toString())) {
          Utils.toast(R.string.discount_no_data)
          return
        }
        val param: MutableMap<String, String> = HashMap()
        // Spaces are removed before sending, so "AB 12" is sent as "AB12".
        param["code"] = et_discount_code!!.getText().toString().replace(" ", "")
        param["order_id"] = OrderService.getInstance().currentOrder.order_id!!
        dishAdapter!!.orderPaymentPresenter.calculateDiscount(param)
      }
      // Tapping the applied-code label clears the input and asks the presenter to remove the
      // discount from the order.
      R.id.tv_discount_code -> {
        et_discount_code!!.setText("")
        dishAdapter!!.orderPaymentPresenter.deleteDiscount(OrderService.getInstance().currentOrder.order_id!!)
      }
      else -> {
      }
    }
  }

  /**
   * Returns early when the percent is already selected, so a repeated release does not re-notify
   * the view. Otherwise the formatted tip is written into the field, and that setText also fires
   * afterTextChanged, which stores the parsed amount and rematches checkedIndex. Finally,
   * onInputTipFinished receives the computed amount, the keyboard is hidden and focus goes back to
   * the tip container.
   */
  fun chooseTipPercent(percent: Int) {
    if (dishAdapter.checkedIndex == percent) {
      return
    }
    dishAdapter.checkedIndex = percent
    val money: Double = calculateTip(percent.toDouble())
    et_tip_amount.setText(String.format(FanDineApplication.getAppContext().getString(R.string.restaurant_price), money))
    et_tip_amount.setSelection(et_tip_amount.length())
    dishAdapter.iOrderPaymentView.onInputTipFinished(money)
    ViewUtils.hiddenKeyBoard(ActivityManager.getInstance().currentActivity())
    et_tip_amount.clearFocus()
    ll_tip.requestFocus()
  }

  fun bind(orderDetail: Order) {
    val context: Context =
      itemView!!.getContext()
    // Shown savings combine blue dollar savings with the blue dollar amount paid, with a leading
    // minus sign.
    val saving: Double = orderDetail.blue_dollar_savings + orderDetail.blue_dollar_amount_paid
    tv_discount_save!!.text = "-" + StringUtils.formatCurrency(saving)
    //Group discount
    if (orderDetail.group_discount > 0) {
      ll_group_saving!!.visibility = View.VISIBLE
      tv_group_saving!!.text = "-" + StringUtils.formatCurrency(orderDetail.group_discount)
    } else {
      ll_group_saving!!.visibility = View.GONE
    }
    val isDeliveryOrder: Boolean = "DELIVERY" == orderDetail.order_type
    ll_delivery_info!!.visibility = if (isDeliveryOrder) View.VISIBLE else View.GONE
    if (isDeliveryOrder) {
      // delivery_payment is asserted non-null for every DELIVERY order.
      val delivery_fee: Double = orderDetail.delivery_payment!!.delivery_fee
      val delivery_fee_saving: Double = orderDetail.delivery_payment!!.delivery_fee_saving
      tv_delivery_fee!!.text = StringUtils.formatCurrency(delivery_fee)
      if (delivery_fee_saving > 0) {
        ll_delivery_fee_promotion!!.visibility = View.VISIBLE
        tv_delivery_fee_promotion!!.text = "-" + StringUtils.formatCurrency(delivery_fee_saving)
      } else {
        ll_delivery_fee_promotion!!.visibility = View.GONE
      }
    }

    // The holder can be rebound, so the seek bar is resynced from the adapter's shared selection.
    seekBarTip.setProgress(dishAdapter.checkedIndex)
    // Split-payment orders show the wallet section with a notice, hide the savings row and the
    // wallet divider, and get a 16dp top margin on the wallet section.
    if (orderDetail.is_aa) {
      ll_wallet_pay!!.visibility = View.VISIBLE
      val s = SpannableString(context.getString(R.string.yueba_sale_notice))
      val d: Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_rule)
      val span: ImageSpan = ImageSpan(context, d)
      // The last character of the notice is covered by the rule icon and a click span, so the
      // string must not be empty.
      s.setSpan(span, s.length - 1, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      s.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          // The rule page opens only when the app configuration has a yueba entry.
          if (GlobalDataService.getInstance().appConfigure.yueba != null) {
            WebViewActivity.launch(
                context,
                context.getString(R.string.promotion_rule),
                GlobalDataService.getInstance().appConfigure.yueba?.url
            )
          }
        }
      }, s.length - 1, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      tv_final_sale_notice!!.text = s
      tv_final_sale_notice!!.movementMethod = LinkMovementMethod.getInstance()
      view_wallet_divider!!.visibility = View.GONE
      ll_savings!!.visibility = View.GONE
      val params: LinearLayout.LayoutParams =
        ll_wallet_pay!!.layoutParams as LinearLayout.LayoutParams
      params.topMargin = FanDineApplication.getPxFromDp(16f)
      ll_wallet_pay!!.layoutParams = params
    }

    // With no promotion code, the entry row is shown. Otherwise the applied row shows "[code -
    // description]" and the discount as a negative amount.
    if (orderDetail.promotion_code_discount == null) {
      rl_discount_unsubmit!!.visibility = View.VISIBLE
      rl_discount_submit!!.visibility = View.GONE
    } else {
      rl_discount_unsubmit!!.visibility = View.GONE
      rl_discount_submit!!.visibility = View.VISIBLE
      tv_discount_code!!.text = String.format("[%s - %s]", orderDetail.promotion_code_discount!!.code, orderDetail.promotion_code_discount!!.code_description)
      tv_discount_money!!.text = "-" + StringUtils.formatCurrency(orderDetail.promotion_code_discount!!.discount_value)
    }
  }
}
