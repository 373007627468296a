/*
 * Embeds an online dictionary site in a WebView and shows a long toast each time the screen opens.
 * The views must be found before setViews runs, since setViews configures and loads the page
 * through the webview field.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.fragments.BaseFragment;
import com.dalrivo.rdalibrary.toast.RDAToast;

public class DictionaryFragment extends BaseFragment {
	private WebView webview;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		setViews();
		// The toast is shown after the page load has been started, so it appears while the page is
		// still loading.
		RDAToast.makeToastLong(getActivity(), R.string.dictionary_sorry_for_webview);
	}

	@Override
	protected void getData() {

	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_dictionary;
	}

	@Override
	protected void initViews() {
		// The cast requires the layout's dictionary_webview element to be a WebView.
		webview = (WebView) getViewById(R.id.dictionary_webview);
	}

	@Override
	protected void setViews() {
		// Enable Javascript
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Force links and redirects to open in the WebView instead of in a browser
		webview.setWebViewClient(new WebViewClient());

		// Load a web page
		webview.loadUrl("https://www.seslisozluk.net/");
	}
}
