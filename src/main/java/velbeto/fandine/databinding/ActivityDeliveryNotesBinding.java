/*
 * Binds the activity_delivery_notes layout to typed final fields covering its cards, text inputs,
 * invoice radio group and switch, table rows, submit button and three divider views. inflate
 * builds the tree and passes it to bind, the only caller of the private constructor. bind needs
 * all twenty-one child ids to be present. It checks them one at a time in declaration order and
 * stops at the first missing one. No state is kept beyond the view references, so each call to
 * bind or inflate yields a new, independent binding.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeliveryNotesBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout only in its final return, after all twenty-one
   * lookups. A wrong root type therefore surfaces as ClassCastException only when no required id
   * is missing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final CardView cardInvoice;

  @NonNull
  public final EditText etDeliveryNotes;

  @NonNull
  public final EditText etInvoiceTitle;

  @NonNull
  public final EditText etTaxNumber;

  @NonNull
  public final FrameLayout flAddAddress;

  @NonNull
  public final LinearLayout llDefaultAddress;

  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbPersonal;

  @NonNull
  public final RadioGroup rgInvoiceType;

  @NonNull
  public final RelativeLayout rlViewContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchNeedInvoice;

  @NonNull
  public final TableRow trInvoiceTitle;

  @NonNull
  public final TableRow trInvoiceType;

  @NonNull
  public final TableRow trTaxNumber;

  @NonNull
  public final TextView tvAddress;

  /**
   * This is declared and looked up as a Button even though its name has a text-view prefix. Code
   * that expects a plain TextView still works, because Button extends TextView.
   */
  @NonNull
  public final Button tvSubmit;

  /**
   * The three divider fields are typed as plain View, so any view class carrying these ids
   * satisfies bind.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  private ActivityDeliveryNotesBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardAddress, @NonNull CardView cardInvoice,
      @NonNull EditText etDeliveryNotes, @NonNull EditText etInvoiceTitle,
      @NonNull EditText etTaxNumber, @NonNull FrameLayout flAddAddress,
      @NonNull LinearLayout llDefaultAddress, @NonNull RadioButton rbCompany,
      @NonNull RadioButton rbPersonal, @NonNull RadioGroup rgInvoiceType,
      @NonNull RelativeLayout rlViewContent, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat switchNeedInvoice, @NonNull TableRow trInvoiceTitle,
      @NonNull TableRow trInvoiceType, @NonNull TableRow trTaxNumber, @NonNull TextView tvAddress,
      @NonNull Button tvSubmit, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.cardAddress = cardAddress;
    this.cardInvoice = cardInvoice;
    this.etDeliveryNotes = etDeliveryNotes;
    this.etInvoiceTitle = etInvoiceTitle;
    this.etTaxNumber = etTaxNumber;
    this.flAddAddress = flAddAddress;
    this.llDefaultAddress = llDefaultAddress;
    this.rbCompany = rbCompany;
    this.rbPersonal = rbPersonal;
    this.rgInvoiceType = rgInvoiceType;
    this.rlViewContent = rlViewContent;
    this.scrollView = scrollView;
    this.switchNeedInvoice = switchNeedInvoice;
    this.trInvoiceTitle = trInvoiceTitle;
    this.trInvoiceType = trInvoiceType;
    this.trTaxNumber = trTaxNumber;
    this.tvAddress = tvAddress;
    this.tvSubmit = tvSubmit;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied against any container, and
    // the tree stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent. That keeps bind working on the layout root in both overloads, with the
    // manual addView doing the attach.
    View root = inflater.inflate(R.layout.activity_delivery_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryNotesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. Whenever a break leaves this block, it holds exactly
    // the id whose view was missing.
    missingId: {
      id = R.id.card_address;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment.
      // A view that has this id but a different class throws ClassCastException here instead of
      // taking the missing-id path.
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.card_invoice;
      CardView cardInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardInvoice == null) {
        break missingId;
      }

      id = R.id.et_delivery_notes;
      EditText etDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.et_invoice_title;
      EditText etInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.et_tax_number;
      EditText etTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxNumber == null) {
        break missingId;
      }

      id = R.id.fl_add_address;
      FrameLayout flAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddAddress == null) {
        break missingId;
      }

      id = R.id.ll_default_address;
      LinearLayout llDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultAddress == null) {
        break missingId;
      }

      id = R.id.rb_company;
      RadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      RadioButton rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      id = R.id.rg_invoice_type;
      RadioGroup rgInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rgInvoiceType == null) {
        break missingId;
      }

      id = R.id.rl_view_content;
      RelativeLayout rlViewContent = ViewBindings.findChildViewById(rootView, id);
      if (rlViewContent == null) {
        break missingId;
      }

      // This id uses camelCase while the others use underscores. The lookup only compares the
      // generated int, so the spelling has no effect at run time.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_need_invoice;
      SwitchCompat switchNeedInvoice = ViewBindings.findChildViewById(rootView, id);
      if (switchNeedInvoice == null) {
        break missingId;
      }

      id = R.id.tr_invoice_title;
      TableRow trInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (trInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tr_invoice_type;
      TableRow trInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (trInvoiceType == null) {
        break missingId;
      }

      id = R.id.tr_tax_number;
      TableRow trTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (trTaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several
      // neighbouring parameters share a type, such as the three EditText and three TableRow
      // values, so a swap would still compile but bind views to the wrong fields.
      return new ActivityDeliveryNotesBinding((FrameLayout) rootView, cardAddress, cardInvoice,
          etDeliveryNotes, etInvoiceTitle, etTaxNumber, flAddAddress, llDefaultAddress, rbCompany,
          rbPersonal, rgInvoiceType, rlViewContent, scrollView, switchNeedInvoice, trInvoiceTitle,
          trInvoiceType, trTaxNumber, tvAddress, tvSubmit, viewDivider1, viewDivider2, viewDivider3);
    }
    // The int id is turned into its full resource name only here, on the failure path, so the
    // message reads as a name rather than a number. For example, a layout without view_divider3
    // passes the twenty earlier checks and then reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
