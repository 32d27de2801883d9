/*
 * Exposes the views of the activity_create_event layout, whose root is a BottomSheetLayout, as
 * typed public fields. inflate creates the tree and passes its root to bind. bind resolves each
 * required descendant by resource ID, in a fixed order, and fails fast on the first one that is
 * absent. Three included sub-layouts are not stored as raw views: each is found as a plain View
 * and then wrapped by its own binding class. The root is stored twice, as rootView and as
 * bottomsheet. Callers inflate a new tree or bind an existing one, then read the fields directly.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.warkiz.widget.IndicatorSeekBar;

import jp.wasabeef.richeditor.RichEditor;

public final class ActivityCreateEventBinding implements ViewBinding {
  /**
   * Same object as bottomsheet: bind casts the view it is given to BottomSheetLayout and passes
   * that reference in both positions.
   */
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final FlexboxLayout aceFlexBox;

  @NonNull
  public final TextView activityResult;

  /**
   * Not found by lookup; bind sets it to the root itself, so any change made through this field
   * also affects getRoot().
   */
  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final EditText etFromTime;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRestaurantName;

  @NonNull
  public final EditText etToTime;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final ImageButton ibtnClear;

  @NonNull
  public final ImageButton ibtnToTime;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPlanHelp;

  @NonNull
  public final ImageView ivSelectTopic;

  /**
   * Holds a nested binding, not a view, so the bar's own child views are reached through this
   * object's fields.
   */
  @NonNull
  public final ViewButtonBarBinding layoutAction;

  @NonNull
  public final LinearLayout llAddThemeImage;

  @NonNull
  public final LinearLayout llSeekBarTip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlFree;

  @NonNull
  public final RelativeLayout rlMask;

  @NonNull
  public final RelativeLayout rlRestaurantName;

  @NonNull
  public final RelativeLayout rlSendRedPackage;

  @NonNull
  public final RelativeLayout rlToTime;

  @NonNull
  public final IndicatorSeekBar seekBarTip;

  /**
   * stepperGuests and stepperLottery share one binding type but come from two distinct view IDs,
   * so each wraps its own copy of the included layout.
   */
  @NonNull
  public final LayoutStepperBinding stepperGuests;

  @NonNull
  public final LayoutStepperBinding stepperLottery;

  @NonNull
  public final Switch tbPeopleMoney;

  @NonNull
  public final Switch tbPeopleNum;

  @NonNull
  public final Switch tbPhoneNumber;

  @NonNull
  public final Switch tbPromotion;

  @NonNull
  public final Switch tbSendRedPackage;

  @NonNull
  public final TextView tvAny;

  @NonNull
  public final TextView tvConfidentiality;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvHeadCount;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvSendRedPackage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null by the
   * time it is stored.
   */
  private ActivityCreateEventBinding(@NonNull BottomSheetLayout rootView,
      @NonNull FlexboxLayout aceFlexBox, @NonNull TextView activityResult,
      @NonNull BottomSheetLayout bottomsheet, @NonNull Button btnEdit, @NonNull RichEditor editor,
      @NonNull EditText etFromTime, @NonNull EditText etLocation, @NonNull EditText etPhone,
      @NonNull EditText etRestaurantName, @NonNull EditText etToTime, @NonNull EditText etTopic,
      @NonNull ImageButton ibtnClear, @NonNull ImageButton ibtnToTime, @NonNull ImageView ivEdit,
      @NonNull ImageView ivHelp, @NonNull ImageView ivPhoto, @NonNull ImageView ivPlanHelp,
      @NonNull ImageView ivSelectTopic, @NonNull ViewButtonBarBinding layoutAction,
      @NonNull LinearLayout llAddThemeImage, @NonNull LinearLayout llSeekBarTip,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlFree,
      @NonNull RelativeLayout rlMask, @NonNull RelativeLayout rlRestaurantName,
      @NonNull RelativeLayout rlSendRedPackage, @NonNull RelativeLayout rlToTime,
      @NonNull IndicatorSeekBar seekBarTip, @NonNull LayoutStepperBinding stepperGuests,
      @NonNull LayoutStepperBinding stepperLottery, @NonNull Switch tbPeopleMoney,
      @NonNull Switch tbPeopleNum, @NonNull Switch tbPhoneNumber, @NonNull Switch tbPromotion,
      @NonNull Switch tbSendRedPackage, @NonNull TextView tvAny,
      @NonNull TextView tvConfidentiality, @NonNull TextView tvFree, @NonNull TextView tvHeadCount,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPromotion,
      @NonNull TextView tvSendRedPackage, @NonNull TextView tvTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.aceFlexBox = aceFlexBox;
    this.activityResult = activityResult;
    this.bottomsheet = bottomsheet;
    this.btnEdit = btnEdit;
    this.editor = editor;
    this.etFromTime = etFromTime;
    this.etLocation = etLocation;
    this.etPhone = etPhone;
    this.etRestaurantName = etRestaurantName;
    this.etToTime = etToTime;
    this.etTopic = etTopic;
    this.ibtnClear = ibtnClear;
    this.ibtnToTime = ibtnToTime;
    this.ivEdit = ivEdit;
    this.ivHelp = ivHelp;
    this.ivPhoto = ivPhoto;
    this.ivPlanHelp = ivPlanHelp;
    this.ivSelectTopic = ivSelectTopic;
    this.layoutAction = layoutAction;
    this.llAddThemeImage = llAddThemeImage;
    this.llSeekBarTip = llSeekBarTip;
    this.nestedScrollView = nestedScrollView;
    this.rlFree = rlFree;
    this.rlMask = rlMask;
    this.rlRestaurantName = rlRestaurantName;
    this.rlSendRedPackage = rlSendRedPackage;
    this.rlToTime = rlToTime;
    this.seekBarTip = seekBarTip;
    this.stepperGuests = stepperGuests;
    this.stepperLottery = stepperLottery;
    this.tbPeopleMoney = tbPeopleMoney;
    this.tbPeopleNum = tbPeopleNum;
    this.tbPhoneNumber = tbPhoneNumber;
    this.tbPromotion = tbPromotion;
    this.tbSendRedPackage = tbSendRedPackage;
    this.tvAny = tvAny;
    this.tvConfidentiality = tvConfidentiality;
    this.tvFree = tvFree;
    this.tvHeadCount = tvHeadCount;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPromotion = tvPromotion;
    this.tvSendRedPackage = tvSendRedPackage;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  /**
   * Returns the same BottomSheetLayout instance that bottomsheet holds.
   */
  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The explicit addView below then attaches it only when attachToParent is true, and bind
    // runs on the root in both cases.
    View root = inflater.inflate(R.layout.activity_create_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEventBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before it searches, so a break from any step leaves id
    // pointing at the view that was not found. The code after the labelled block relies on that to
    // build its message. If you reorder the steps, you change which view is reported when several
    // are missing.
    missingId: {
      id = R.id.ace_flex_box;
      FlexboxLayout aceFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (aceFlexBox == null) {
        break missingId;
      }

      id = R.id.activity_result;
      TextView activityResult = ViewBindings.findChildViewById(rootView, id);
      if (activityResult == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only descendants of the given view, so the root
      // cannot be found by its own ID. It is cast directly instead, which throws
      // ClassCastException if the root is not a BottomSheetLayout.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.et_from_time;
      EditText etFromTime = ViewBindings.findChildViewById(rootView, id);
      if (etFromTime == null) {
        break missingId;
      }

      id = R.id.et_location;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_restaurant_name;
      EditText etRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (etRestaurantName == null) {
        break missingId;
      }

      id = R.id.et_to_time;
      EditText etToTime = ViewBindings.findChildViewById(rootView, id);
      if (etToTime == null) {
        break missingId;
      }

      id = R.id.et_topic;
      EditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.ibtn_clear;
      ImageButton ibtnClear = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClear == null) {
        break missingId;
      }

      id = R.id.ibtn_to_time;
      ImageButton ibtnToTime = ViewBindings.findChildViewById(rootView, id);
      if (ibtnToTime == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_plan_help;
      ImageView ivPlanHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanHelp == null) {
        break missingId;
      }

      id = R.id.iv_select_topic;
      ImageView ivSelectTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTopic == null) {
        break missingId;
      }

      // The include is located as a generic View because only ViewButtonBarBinding knows its inner
      // structure.
      id = R.id.layout_action;
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // The nested bind runs on the found subtree only after it is confirmed non-null. Any failure
      // inside it propagates out of this method, not through the missingId path.
      ViewButtonBarBinding binding_layoutAction = ViewButtonBarBinding.bind(layoutAction);

      id = R.id.ll_add_theme_image;
      LinearLayout llAddThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddThemeImage == null) {
        break missingId;
      }

      // Resource names such as ll_seekBarTip and seekBarTip are used exactly as declared in the
      // layout. The field names are derived from them, so renaming an ID in the layout also
      // renames the field.
      id = R.id.ll_seekBarTip;
      LinearLayout llSeekBarTip = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBarTip == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_free;
      RelativeLayout rlFree = ViewBindings.findChildViewById(rootView, id);
      if (rlFree == null) {
        break missingId;
      }

      id = R.id.rl_mask;
      RelativeLayout rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      id = R.id.rl_restaurant_name;
      RelativeLayout rlRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurantName == null) {
        break missingId;
      }

      id = R.id.rl_send_red_package;
      RelativeLayout rlSendRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (rlSendRedPackage == null) {
        break missingId;
      }

      id = R.id.rl_to_time;
      RelativeLayout rlToTime = ViewBindings.findChildViewById(rootView, id);
      if (rlToTime == null) {
        break missingId;
      }

      id = R.id.seekBarTip;
      IndicatorSeekBar seekBarTip = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTip == null) {
        break missingId;
      }

      // The two stepper includes are bound one after the other, each on its own found view.
      // Swapping their IDs in the layout would silently swap which stepper each field controls.
      id = R.id.stepper_guests;
      View stepperGuests = ViewBindings.findChildViewById(rootView, id);
      if (stepperGuests == null) {
        break missingId;
      }
      // Wrapping happens right after each null check, so a missing stepper_guests is reported
      // before stepper_lottery is even searched.
      LayoutStepperBinding binding_stepperGuests = LayoutStepperBinding.bind(stepperGuests);

      id = R.id.stepper_lottery;
      View stepperLottery = ViewBindings.findChildViewById(rootView, id);
      if (stepperLottery == null) {
        break missingId;
      }
      LayoutStepperBinding binding_stepperLottery = LayoutStepperBinding.bind(stepperLottery);

      // The Switch type here must match the widget declared in the layout. findChildViewById
      // returns a generic view that is assigned to this type, so a mismatched widget would fail
      // with a ClassCastException at this point.
      id = R.id.tb_people_money;
      Switch tbPeopleMoney = ViewBindings.findChildViewById(rootView, id);
      if (tbPeopleMoney == null) {
        break missingId;
      }

      id = R.id.tb_people_num;
      Switch tbPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tbPeopleNum == null) {
        break missingId;
      }

      id = R.id.tb_phone_number;
      Switch tbPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tbPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tb_promotion;
      Switch tbPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tbPromotion == null) {
        break missingId;
      }

      id = R.id.tb_send_red_package;
      Switch tbSendRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (tbSendRedPackage == null) {
        break missingId;
      }

      id = R.id.tv_any;
      TextView tvAny = ViewBindings.findChildViewById(rootView, id);
      if (tvAny == null) {
        break missingId;
      }

      id = R.id.tv_confidentiality;
      TextView tvConfidentiality = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidentiality == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_head_count;
      TextView tvHeadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadCount == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_send_red_package;
      TextView tvSendRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPackage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_to is the last required lookup; reaching the constructor below means every earlier
      // search found its view.
      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomsheet, keeping the two fields
      // identical. The nested bindings, not their raw views, fill the layoutAction and stepper
      // positions.
      return new ActivityCreateEventBinding((BottomSheetLayout) rootView, aceFlexBox, activityResult,
          bottomsheet, btnEdit, editor, etFromTime, etLocation, etPhone, etRestaurantName, etToTime,
          etTopic, ibtnClear, ibtnToTime, ivEdit, ivHelp, ivPhoto, ivPlanHelp, ivSelectTopic,
          binding_layoutAction, llAddThemeImage, llSeekBarTip, nestedScrollView, rlFree, rlMask,
          rlRestaurantName, rlSendRedPackage, rlToTime, seekBarTip, binding_stepperGuests,
          binding_stepperLottery, tbPeopleMoney, tbPeopleNum, tbPhoneNumber, tbPromotion,
          tbSendRedPackage, tvAny, tvConfidentiality, tvFree, tvHeadCount, tvPhoneNumber,
          tvPromotion, tvSendRedPackage, tvTitle, tvTo);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name signals a layout that does not match the
    // fields this class expects. The caller gets no partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
