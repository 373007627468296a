/*
 * Offers an in-app purchase that removes ads. A button click creates a MakePurchase for the
 * "remove_ads" product. When a result reaches onActivityResult and that helper confirms it, a
 * thank-you dialog is shown. onDestroy closes the helper's service connection. makePurchase stays
 * null until the first click, so both later methods check for null first.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.raldato.rdapurchaselibrary.MakePurchase;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListener;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonType;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;

public class RemoveAdsFragment extends BaseFragment {
	private RDAButton removeAdsButton;
	/**
	 * Every click replaces this with a new instance, so only the latest purchase attempt is
	 * checked in onActivityResult and closed in onDestroy.
	 */
	private MakePurchase makePurchase;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		setCLickables();
	}

	@Override
	protected void getData() {

	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_remove_ads;
	}

	@Override
	protected void initViews() {
		removeAdsButton = (RDAButton) getViewById(R.id.remove_ads_button_remove_ads);
	}

	@Override
	protected void setViews() {

	}

	private void setCLickables() {
		removeAdsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNoAdPopup();
			}
		});
	}

	private void showNoAdPopup() {
		makePurchase = new MakePurchase(getActivity(), "remove_ads");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The null check covers results that arrive before any purchase was started. The helper
		// decides from the request and result codes whether they mark a completed purchase.
		if(makePurchase != null && makePurchase.checkResult(getActivity(), requestCode, resultCode)) {
			RDADialog rdaDialog = new RDADialog(getActivity());
			rdaDialog.setButtonListener(new ButtonClickListener() {
				@Override
				public void onClick(RDADialog rdaDialog, ButtonType buttonType) {
					rdaDialog.dismiss();
				}
			});
			rdaDialog.setTitle(R.string.ads_thanks);
			rdaDialog.setBody(R.string.ads_thanks_info);
			rdaDialog.setPositiveButton(R.string.ads_thanks_close);
			// Touching outside does not close the dialog; the positive button's listener dismisses
			// it.
			rdaDialog.setCanceledOnTouchOutside(false);
			rdaDialog.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if(makePurchase != null) {
			makePurchase.closeServiceConnection();
		}
	}
}
