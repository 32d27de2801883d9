/*
 * Bottom sheet for checking in at a table. It shows the restaurant name and table number and
 * offers buttons to be seated, scan again or cancel. onCreateView reads the table from the
 * arguments, takes the callbacks from the host activity if none were set, and adjusts the seat
 * button to the order state: it is disabled when a current order exists, and its label warns when
 * the cart must be cleared. Clicks report to ScanCheckInCallbacks through seatMe or setAction.
 * Closing the sheet reports onBottomSheetDismiss unless the host is changing configuration.
 */
package velbeto.fandine.ui.fragments;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.order.Table;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.activities.InputInvitationCodeDialogActivity;
import velbeto.fandine.view.ExpandedBottomSheetDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ScanCheckInBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Action codes passed to callbacks.setAction just before the sheet dismisses itself.
     */
    private static final int ACTION_SCAN_AGAIN = 1;
    private static final int ACTION_CANCEL = 2;

    /**
     * Set by newInstance. If it is missing in onCreateView, for example after the system recreates
     * the sheet, the host activity is used instead.
     */
    ScanCheckInCallbacks callbacks;

    Table table;

    Button btnSeatMe;
    Button btnScanAgain;
    Button btnCancel;

    TextView tv_restaurant_name;
    TextView tv_table_no;
    TextView tv_table_seated;

    /**
     * Set by hasOtherItemsInCart, which runs only when there is no current order; otherwise the
     * field keeps its previous value.
     */
    boolean hasOtherRestaurantItemsInCart;

    /**
     * The table travels in the arguments, so a sheet that the system recreates still has it; the
     * callbacks are then the host activity. The fragment must be built through this method.
     */
    public static ScanCheckInBottomSheetFragment newInstance(Table table, ScanCheckInCallbacks callbacks) {
        Bundle args = new Bundle();
        ScanCheckInBottomSheetFragment fragment = new ScanCheckInBottomSheetFragment();
        args.putSerializable("table", table);
        fragment.callbacks = callbacks;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ExpandedBottomSheetDialog(getActivity(), this.getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_check_in_verify, container, false);
        table = (Table) getArguments().getSerializable("table");
        // If the host activity does not implement ScanCheckInCallbacks, this cast throws
        // ClassCastException.
        if (callbacks == null) callbacks = (ScanCheckInCallbacks) getActivity();

        btnSeatMe = (Button) view.findViewById(R.id.btn_seat_me);
        btnScanAgain = (Button) view.findViewById(R.id.btn_scan_again);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_restaurant_name = (TextView) view.findViewById(R.id.tv_restaurant_name);
        tv_table_no = (TextView) view.findViewById(R.id.tv_table_no);
        tv_table_seated = (TextView) view.findViewById(R.id.tv_table_seated);

        btnSeatMe.setOnClickListener(this);
        btnScanAgain.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // A current order blocks seating, so the button is disabled and explains why. The cart is
        // checked only when no current order exists; if it holds conflicting items, the label adds
        // a note that the cart will be cleared.
        if (OrderService.getInstance().getCurrentOrder() != null) {
            btnSeatMe.setText(getString(R.string.has_unpay_order));
            btnSeatMe.setEnabled(false);
        } else if(hasOtherItemsInCart(table)) {
            btnSeatMe.setText(getString(R.string.restaurant_seat_me)+getString(R.string.clear_current_cart));
        }

        tv_restaurant_name.setText(table.getRestaurant_name());
        tv_table_no.setText(FanDineApplication.getResourceString(R.string.table_no_template, table.getTable_no()));

        // A table that is already seated hides the seat button and offers Scan again instead. On a
        // free table, Scan again is hidden.
        tv_table_seated.setVisibility(table.is_table_seated() ? View.VISIBLE : View.GONE);
        btnSeatMe.setVisibility(table.is_table_seated() ? View.GONE : View.VISIBLE);
        btnScanAgain.setVisibility(table.is_table_seated() ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * The result is also stored for isHasOtherRestaurantItemsInCart. Only the first cart item is
     * checked.
     */
    private boolean hasOtherItemsInCart(Table table) {
        OrderService orderService = OrderService.getInstance();
        if(!orderService.isCartEmpty()) {
            // The cart holds items from another restaurant or is set up for take-out or pre-order
            if (!orderService.getMyOrderList().get(0).getRestaurantId().equals(table.getRestaurant_id()) || orderService.getOrderType() == OrderService.ORDER_TYPE_TAKE_OUT
                    || orderService.getOrderType() == OrderService.ORDER_TYPE_PRE_ORDER) {
                hasOtherRestaurantItemsInCart = true;
                return true;
            }
        }
        hasOtherRestaurantItemsInCart = false;
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every click dims the sheet to 0.8 alpha; setLocked(false) sets it back to 1.
        setLocked(true);
        switch (v.getId()) {
            case R.id.btn_seat_me:
                // A user who has not entered an invitation code is sent to enter one for this
                // restaurant, and the sheet stays open.
                if (!AuthService.getInstance().getUser().is_invitation_code_entered()) {
                    InputInvitationCodeDialogActivity.launch(getActivity(), table.getRestaurant_id());
                } else {
                    OrderService orderService = OrderService.getInstance();
                    // The order state is checked again at click time. With a current order, the
                    // click acts like Cancel.
                    if (orderService.getCurrentOrder() != null) {
                        callbacks.setAction(ACTION_CANCEL);
                        dismiss();
                    } else
                        callbacks.seatMe();
                }
                break;
            case R.id.btn_scan_again:
                callbacks.setAction(ACTION_SCAN_AGAIN);
                dismiss();
                break;
            case R.id.btn_cancel:
                callbacks.setAction(ACTION_CANCEL);
                dismiss();
                break;
        }
    }

    public void setLocked(boolean isLocked) {
        // getView is null before onCreateView and after the view is destroyed, so no alpha is
        // changed then.
        View view = getView();

        if (view != null)
            view.setAlpha(isLocked ? .8f : 1f);
    }

    public boolean isHasOtherRestaurantItemsInCart() {
        return hasOtherRestaurantItemsInCart;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // a sheet closed only to be recreated with its host is not the user's choice
        if (!requireActivity().isChangingConfigurations()) callbacks.onBottomSheetDismiss();
    }


    /**
     * Receives the check-in choice. seatMe handles seating. setAction gets ACTION_SCAN_AGAIN or
     * ACTION_CANCEL just before the sheet dismisses. onBottomSheetDismiss is called on each
     * dismissal that is not caused by a configuration change.
     */
    public interface ScanCheckInCallbacks {
        void seatMe();

        void setAction(int action);

        void onBottomSheetDismiss();
    }
}
