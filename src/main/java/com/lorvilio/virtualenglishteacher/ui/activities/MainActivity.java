/*
 * Hosts the app's shell: a header, a left navigation drawer whose entries each close the drawer
 * and open a fragment, and an optional bottom banner advert. onCreate sets up adverts, finds views
 * and wires listeners. It then shows the idiom-of-the-day fragment as the home screen, may raise a
 * store-review prompt and, once the remote settings arrive, an update prompt. The back button
 * closes the drawer first, leaves the app from the home fragment, and otherwise defers to default
 * back-stack handling.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.constants.SettingsForEnablesConstants;
import com.lorvilio.virtualenglishteacher.constants.SharedKeyConstants;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.lorvilio.virtualenglishteacher.models.parse_objects.ParseAppSettings;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.AboutFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.DictionaryFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.OtherAppsFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.RemoveAdsFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomOfTheDayFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomsFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.questions.SubjectTypeFragment;
import com.dalrivo.rdaadvertslibrary.BannerAdvert;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListener;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonClickListenerDontAskMeAgain;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.ButtonType;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class MainActivity extends BaseActivity{


    //Header viewleri
    private RDATextView headerTitleTextView;
    private ImageView menuImageView;
    private ImageView backgroundImageView;
    private ImageView infoImageView;


    //Drawer viewleri
    private DrawerLayout drawerLayout;
    /**
     * Drawer panel passed to closeDrawer; openDrawer opens by gravity instead, so this panel must
     * be the left drawer for both to act on the same view.
     */
    private LinearLayout drawerMenuLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout to BaseActivity, which also locks portrait orientation before any
        // views are looked up.
        super.onCreate(savedInstanceState, R.layout.activity_main);

        initAdverts();
        // initViews must run before setViews, because the listeners and closeDrawer use the fields
        // it fills; a null drawerLayout would throw there.
        initViews();
        setViews();

        // The home fragment opens before the dialogs so they appear over it; the version check is
        // asynchronous and may show its dialog later, possibly stacked over the review dialog.
        openFirstScreen();
        showGoToMarketDialog();
        checkAppVersion();
    }

    /**
     * With adverts enabled a banner is created in the bottom slot; otherwise the slot is hidden
     * and the fragment area is stretched to the screen bottom.
     */
    private void initAdverts(){

        if (SettingsForEnablesConstants.showAdverts(getApplicationContext())){
            new BannerAdvert(getActivity(),R.id.main_adview_banner_bottom);
        }
        else
        {
           View adBanner=findViewById(R.id.main_adview_banner_bottom);
            adBanner.setVisibility(View.GONE);
            LinearLayout fragmentPart=(LinearLayout)findViewById(R.id.main_linearlayout_fragment_part);
            // The cast requires the fragment container's parent to be a RelativeLayout; aligning
            // it to the parent bottom lets it take the space the hidden banner left.
            RelativeLayout.LayoutParams relativeLayout=(RelativeLayout.LayoutParams)fragmentPart.getLayoutParams();
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fragmentPart.setLayoutParams(relativeLayout);
        }
    }

    @Override
    protected void initViews() {

        headerTitleTextView= (RDATextView) findViewById(R.id.main_textview_header_title);

        drawerLayout= (DrawerLayout) findViewById(R.id.main_drawer_layout);
        drawerMenuLinearLayout= (LinearLayout) findViewById(R.id.main_linearlayout_drawer_layout);
        // Only these views are looked up here; the header title view must be found before
        // setHeaderTitle is used.
        menuImageView= (ImageView) findViewById(R.id.main_imageview_menu);
    }
    @Override
    protected void setViews() {

        setClickables();
        setDrawerLayout();

    }

    private void setClickables(){
         //Menüyü açan butonun click listeneri
        menuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

    }

    /**
     * Lets hosted screens replace the header text; initViews must have run first.
     */
    public void setHeaderTitle(String title){
        headerTitleTextView.setText(title);
    }

    private void setDrawerLayout(){
       // Starts with the drawer closed, then gives each menu entry a listener that closes the
       // drawer before opening its fragment, so the new screen is not hidden behind it.
       closeDrawer();

        findViewById(R.id.drawer_layout_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                // Each tap creates a fresh fragment instance, and the library open call receives
                // this activity to host it.
                new SubjectTypeFragment().open(getActivity());

            }
        });

        findViewById(R.id.drawer_menu_dictionary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                new DictionaryFragment().open(getActivity());
            }
        });

        findViewById(R.id.drawer_layout_idioms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                new IdiomsFragment().open(getActivity());
            }
        });

        findViewById(R.id.drawer_menu_mainpage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                // The main-page entry reopens the same fragment that openFirstScreen shows and
                // onBackPressed treats as home.
                new IdiomOfTheDayFragment().open(getActivity());
            }
        });
        // The remove-ads entry is only wired when adverts are shown; with adverts off it is
        // hidden, matching the banner hidden in initAdverts.
        if (SettingsForEnablesConstants.showAdverts(getActivity())){
            findViewById(R.id.drawer_layout_remove_ads).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDrawer();
                    new RemoveAdsFragment().open(getActivity());
                }
            });}
         else{
             findViewById(R.id.drawer_layout_remove_ads).setVisibility(View.GONE);
        }
        findViewById(R.id.drawer_layout_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                new AboutFragment().open(getActivity());
            }
        });
        findViewById(R.id.drawer_layout_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                new AboutFragment().open(getActivity());
            }
        });
        findViewById(R.id.drawer_layout_other_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                new OtherAppsFragment().open(getActivity());
            }
        });
    }

    /**
     * Opens whichever drawer sits at the left edge, which is expected to be
     * drawerMenuLinearLayout.
     */
    public void openDrawer(){
        drawerLayout.openDrawer(Gravity.LEFT);
    }
    public void closeDrawer(){
        drawerLayout.closeDrawer(drawerMenuLinearLayout);
    }
    //------------------------------------------------//

    private void openFirstScreen(){


       // Opens the idiom of the day as the first screen every time this activity is created.
       new IdiomOfTheDayFragment().open(MainActivity.this);

    }

    //------------------------------------------------//

    //Uygulama 10 kereden fazla açıldıysa ve kullanıcı tekrar gösterilmemesini seçmediyse mağazada yorum yapmasını isteyen dialog
    private void showGoToMarketDialog() {
        // Shows the review prompt from the eleventh stored opening onward: a count of 10 shows
        // nothing and 11 shows it, unless the user earlier ticked don't-ask-again.
        if (RDASharedHelpers.getInt(getApplicationContext(), SharedKeyConstants.OPENING_COUNT) > 10 && !RDASharedHelpers.getBoolean(getApplicationContext(), SharedKeyConstants.DONT_SHOW_WRITING_COMMENT_DIALOG)) {

            RDADialog dialog = new RDADialog(getActivity());
            // The checkbox value is stored on either button, so ticking it and choosing not now
            // also stops future prompts, while leaving it unticked stores false again.
            dialog.setButtonListener(new ButtonClickListenerDontAskMeAgain() {
                @Override
                public void onClick(RDADialog dialog, ButtonType type, boolean checkboxChecked) {
                    //Checkbox işaretli ise tekrar gösterme
                    RDASharedHelpers.putBoolean(getApplicationContext(), SharedKeyConstants.DONT_SHOW_WRITING_COMMENT_DIALOG,
                            checkboxChecked);
                    dialog.dismiss();
                    switch (type) {
                        case POSITIVE:
                            // Opens this app's own store page so the user can rate it.
                            RDAIntentHelpers.openMarket(getActivity(), RDAApplicationHelpers.getPackageName(getApplicationContext()));
                            break;
                        case NEGATIVE:
                            break;
                    }
                }
            });
            dialog.setTitle(R.string.commenting_on_store_dialog_title);
            dialog.setBody(RDAResourcesHelpers.getString(getApplicationContext(), R.string.commenting_on_store_dialog_body));
            dialog.setPositiveButton(R.string.commenting_on_store_dialog_go);
            dialog.setNegativeButton(R.string.commenting_on_store_dialog_not_now);
            dialog.show();
        }
    }

    private void checkAppVersion(){

        // The listener gets this activity for the connectivity check; when offline or on any query
        // error, onFail does nothing, so no update prompt appears.
        ParseAppSettings.getAppSettings(new VirtualEnglishTeacherRequestListener<ParseAppSettings>(getActivity()) {

            @Override
            public void onSuccess(ParseAppSettings parseAppSetting) {

                // Prompts only when the installed version code is below the store value: installed
                // 12 against store 13 prompts, while 13 against 13 does not.
                if(RDAApplicationHelpers.getAppVersionCode(getApplicationContext())               <parseAppSetting.getPlayStoreVersion()){
                    RDADialog dialog = new RDADialog(getActivity());
                    dialog.setButtonListener(new ButtonClickListener() {
                        @Override
                        public void onClick(RDADialog dialog, ButtonType type) {
                            dialog.dismiss();
                            switch (type) {
                                case POSITIVE:
                                    RDAIntentHelpers.openMarket(getActivity(), RDAApplicationHelpers.getPackageName(getApplicationContext()));
                                    break;
                                case NEGATIVE:
                                    break;
                            }
                        }
                    });
                    dialog.setTitle(R.string.update_app_dailog_title);
                    dialog.setBody(RDAResourcesHelpers.getString(getApplicationContext(), R.string.update_app_dialog_message));
                    dialog.setPositiveButton(R.string.update_app_dialog_update);
                    // The dismiss button reuses the review dialog's not-now text.
                    dialog.setNegativeButton(R.string.commenting_on_store_dialog_not_now);
                    dialog.show();
                }
            }

            @Override
            public void onFail(Exception error) {

            }
        });
    }


    //Geri basıldığında: drawer açıksa kapatılır, anasayfa fragmenti aktifse uygulamadan çıkılır, değilse bir önceki ekrana dönülür
    @Override
    public void onBackPressed() {
        // The drawer is checked first so back closes it even on the home fragment; only after that
        // does the home fragment finish the activity instead of popping the back stack.
        if(drawerLayout.isDrawerOpen(Gravity.LEFT))
            drawerLayout.closeDrawers();
        else if(RDAFragmentHelpers.getActiveFragment(this) instanceof IdiomOfTheDayFragment)
            finish();
        else
            super.onBackPressed();

    }


}
