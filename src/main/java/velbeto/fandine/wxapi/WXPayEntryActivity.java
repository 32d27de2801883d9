/*
 * Receives WeChat payment results and routes them by the string in extData. The application's
 * shared WeChat API parses the launch or new intent and calls onResp. On success that closes an
 * order or posts an EventBus event for each known tag. A communication error is logged and
 * toasted, and any other result does nothing. The activity finishes after every response.
 */
package velbeto.fandine.wxapi;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.event.MemberPaySuccessEvent;
import velbeto.fandine.event.ParticipateActivitySuccessEvent;
import velbeto.fandine.event.ReloadWalletEvent;
import velbeto.fandine.event.Solution4OaPaySuccessEvent;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		FanDineApplication.getAppContext().wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
		FanDineApplication.getAppContext().wxApi.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
		L.d("onPayFinish, errCode = " + resp.errCode);
		
		switch (resp.errCode) {
				
			case BaseResp.ErrCode.ERR_OK:
				
				PayResp payResp = (PayResp) resp;
				
				// extData is compared by calling equals on the constant, so a null or unknown tag
				// matches no branch and the activity just finishes.
				if ("ORDER".equals(payResp.extData)) {
					
					// Terminate an order
					OrderService.getInstance().closeOrderAfterPaid();
				}
				else if ("RECHARGE".equals(payResp.extData)) {
					
					// Update balance displayed
					EventBus.getDefault().post(new ReloadWalletEvent());
				}
				else if ("ACTIVITY".equals(payResp.extData)) {
					
					EventBus.getDefault().post(new ParticipateActivitySuccessEvent(getString(R.string.attend_the_event_successfully)));
				}
				else if ("UNIFY_ORDER".equals(payResp.extData)) {
					
					// Terminate an order
					OrderService.getInstance().closeOrderAfterPaid();
					
					// UNIFY_ORDER closes the order as ORDER does and also posts its own success
					// event.
					EventBus.getDefault().post(new Solution4OaPaySuccessEvent());
				}
				// Become a VIP
				else if ("VIP_RECHARGE".equals(payResp.extData)) {
					
					EventBus.getDefault().post(new MemberPaySuccessEvent());
				}
				
				break;
				
			case BaseResp.ErrCode.ERR_COMM:
				
				// errStr is both logged and shown to the user unchanged.
				L.e(resp.errStr);
				
				Utils.toast(resp.errStr);
				
				break;
				
			// Other results, such as the user cancelling, show nothing.
			default:
				
				break;
		}
		
		// Close the Activity after the payment is finished.
		finish();
	}
}
