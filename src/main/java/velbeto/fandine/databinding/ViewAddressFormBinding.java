/*
 * Binds R.layout.view_address_form, whose CardView root must contain twenty-eight children: ten
 * text entry fields, eight TextInputLayouts, four image views, a radio group with two buttons, two
 * text views and a LinearLayout. The root itself is exposed a second time as viewAddressForm.
 * Instances come only from bind, reached directly or through either inflate overload. bind checks
 * the children in a fixed order and builds the holder only when all are found, so every public
 * field is non-null afterwards.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewAddressFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each TextInputEditText field shares its name suffix with one TextInputLayout field. The two
   * are looked up independently, so the binding does not check that one encloses the other.
   */
  @NonNull
  public final TextInputEditText etAddressInst;

  @NonNull
  public final TextInputEditText etBuilding;

  @NonNull
  public final TextInputEditText etCity;

  /**
   * etCityChina and etProvince are plain EditText fields, not TextInputEditText, and have no
   * TextInputLayout counterpart here. Any EditText subclass under their ids is accepted.
   */
  @NonNull
  public final EditText etCityChina;

  @NonNull
  public final TextInputEditText etContactName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etPostalCode;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final TextInputEditText etRoom;

  @NonNull
  public final TextInputEditText etStreetAddress;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typing ivShowcity and ivShowprovince as AppCompatImageView means the views under those ids
   * must be that class or a subclass. A plain ImageView there makes bind throw ClassCastException,
   * whereas ivClear and ivLocation accept any ImageView.
   */
  @NonNull
  public final AppCompatImageView ivShowcity;

  @NonNull
  public final AppCompatImageView ivShowprovince;

  @NonNull
  public final TextInputLayout layoutAddressInst;

  @NonNull
  public final TextInputLayout layoutBuilding;

  @NonNull
  public final TextInputLayout layoutCity;

  @NonNull
  public final TextInputLayout layoutContactName;

  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  @NonNull
  public final TextInputLayout layoutPostalCode;

  @NonNull
  public final TextInputLayout layoutRoom;

  @NonNull
  public final TextInputLayout layoutStreetAddress;

  @NonNull
  public final LinearLayout llCnCity;

  @NonNull
  public final RadioButton rbApartment;

  @NonNull
  public final RadioButton rbHouse;

  /**
   * rgAddressType, rbApartment and rbHouse are found separately. The binding records no link
   * between the group and the buttons, and selects none of them.
   */
  @NonNull
  public final RadioGroup rgAddressType;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvCustomerCountTip;

  /**
   * Not a child: bind assigns the root itself to this field, so viewAddressForm and getRoot()
   * return the same CardView.
   */
  @NonNull
  public final CardView viewAddressForm;

  /**
   * Takes every view positionally, and many parameters share a type, such as eight
   * TextInputLayouts and eight TextInputEditTexts. Swapping two same-typed arguments in bind would
   * compile and silently bind the wrong views, so the argument order there must follow this
   * parameter order.
   */
  private ViewAddressFormBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText etAddressInst, @NonNull TextInputEditText etBuilding,
      @NonNull TextInputEditText etCity, @NonNull EditText etCityChina,
      @NonNull TextInputEditText etContactName, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputEditText etPostalCode, @NonNull EditText etProvince,
      @NonNull TextInputEditText etRoom, @NonNull TextInputEditText etStreetAddress,
      @NonNull ImageView ivClear, @NonNull ImageView ivLocation,
      @NonNull AppCompatImageView ivShowcity, @NonNull AppCompatImageView ivShowprovince,
      @NonNull TextInputLayout layoutAddressInst, @NonNull TextInputLayout layoutBuilding,
      @NonNull TextInputLayout layoutCity, @NonNull TextInputLayout layoutContactName,
      @NonNull TextInputLayout layoutPhoneNumber, @NonNull TextInputLayout layoutPostalCode,
      @NonNull TextInputLayout layoutRoom, @NonNull TextInputLayout layoutStreetAddress,
      @NonNull LinearLayout llCnCity, @NonNull RadioButton rbApartment,
      @NonNull RadioButton rbHouse, @NonNull RadioGroup rgAddressType,
      @NonNull TextView tvAddressType, @NonNull TextView tvCustomerCountTip,
      @NonNull CardView viewAddressForm) {
    this.rootView = rootView;
    this.etAddressInst = etAddressInst;
    this.etBuilding = etBuilding;
    this.etCity = etCity;
    this.etCityChina = etCityChina;
    this.etContactName = etContactName;
    this.etPhoneNumber = etPhoneNumber;
    this.etPostalCode = etPostalCode;
    this.etProvince = etProvince;
    this.etRoom = etRoom;
    this.etStreetAddress = etStreetAddress;
    this.ivClear = ivClear;
    this.ivLocation = ivLocation;
    this.ivShowcity = ivShowcity;
    this.ivShowprovince = ivShowprovince;
    this.layoutAddressInst = layoutAddressInst;
    this.layoutBuilding = layoutBuilding;
    this.layoutCity = layoutCity;
    this.layoutContactName = layoutContactName;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutPostalCode = layoutPostalCode;
    this.layoutRoom = layoutRoom;
    this.layoutStreetAddress = layoutStreetAddress;
    this.llCnCity = llCnCity;
    this.rbApartment = rbApartment;
    this.rbHouse = rbHouse;
    this.rgAddressType = rgAddressType;
    this.tvAddressType = tvAddressType;
    this.tvCustomerCountTip = tvCustomerCountTip;
    this.viewAddressForm = viewAddressForm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only lends layout parameters. The
    // optional addView below then attaches it and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Twenty-eight lookups run in field order, and each sets id first, so a break leaves the id of
    // the first view not found. For example, with et_city and iv_clear both absent the message
    // names et_city, and iv_clear is never searched.
    missingId: {
      id = R.id.et_address_inst;
      // A view of the wrong class under this id throws ClassCastException at the assignment rather
      // than breaking out, so type mismatches never reach the missing-id message. The same holds
      // for every lookup below.
      TextInputEditText etAddressInst = ViewBindings.findChildViewById(rootView, id);
      if (etAddressInst == null) {
        break missingId;
      }

      id = R.id.et_building;
      TextInputEditText etBuilding = ViewBindings.findChildViewById(rootView, id);
      if (etBuilding == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_city_china;
      EditText etCityChina = ViewBindings.findChildViewById(rootView, id);
      if (etCityChina == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      TextInputEditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.et_province;
      EditText etProvince = ViewBindings.findChildViewById(rootView, id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.et_room;
      TextInputEditText etRoom = ViewBindings.findChildViewById(rootView, id);
      if (etRoom == null) {
        break missingId;
      }

      id = R.id.et_street_address;
      TextInputEditText etStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (etStreetAddress == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_showcity;
      AppCompatImageView ivShowcity = ViewBindings.findChildViewById(rootView, id);
      if (ivShowcity == null) {
        break missingId;
      }

      id = R.id.iv_showprovince;
      AppCompatImageView ivShowprovince = ViewBindings.findChildViewById(rootView, id);
      if (ivShowprovince == null) {
        break missingId;
      }

      id = R.id.layout_address_inst;
      TextInputLayout layoutAddressInst = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInst == null) {
        break missingId;
      }

      id = R.id.layout_building;
      TextInputLayout layoutBuilding = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuilding == null) {
        break missingId;
      }

      id = R.id.layout_city;
      TextInputLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_contact_name;
      TextInputLayout layoutContactName = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactName == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      TextInputLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_postal_code;
      TextInputLayout layoutPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostalCode == null) {
        break missingId;
      }

      id = R.id.layout_room;
      TextInputLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.layout_street_address;
      TextInputLayout layoutStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreetAddress == null) {
        break missingId;
      }

      id = R.id.ll_cn_city;
      LinearLayout llCnCity = ViewBindings.findChildViewById(rootView, id);
      if (llCnCity == null) {
        break missingId;
      }

      id = R.id.rb_apartment;
      RadioButton rbApartment = ViewBindings.findChildViewById(rootView, id);
      if (rbApartment == null) {
        break missingId;
      }

      id = R.id.rb_house;
      RadioButton rbHouse = ViewBindings.findChildViewById(rootView, id);
      if (rbHouse == null) {
        break missingId;
      }

      id = R.id.rg_address_type;
      RadioGroup rgAddressType = ViewBindings.findChildViewById(rootView, id);
      if (rgAddressType == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_customer_count_tip;
      TextView tvCustomerCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCountTip == null) {
        break missingId;
      }

      // Read only after every child is found. The cast throws ClassCastException if the root is
      // not a CardView.
      CardView viewAddressForm = (CardView) rootView;

      // rootView is cast again for the private root field, so the first two constructor arguments
      // are the same object.
      return new ViewAddressFormBinding((CardView) rootView, etAddressInst, etBuilding, etCity,
          etCityChina, etContactName, etPhoneNumber, etPostalCode, etProvince, etRoom,
          etStreetAddress, ivClear, ivLocation, ivShowcity, ivShowprovince, layoutAddressInst,
          layoutBuilding, layoutCity, layoutContactName, layoutPhoneNumber, layoutPostalCode,
          layoutRoom, layoutStreetAddress, llCnCity, rbApartment, rbHouse, rgAddressType,
          tvAddressType, tvCustomerCountTip, viewAddressForm);
    }
    // Reached only through a break. The stored id becomes its package:type/entry name, so a
    // missing tv_customer_count_tip yields a message ending in id/tv_customer_count_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
