/*
 * Launch screen that first honours a store-link extra, then checks the remove-ads purchase, then
 * reloads the local idiom store from the server before moving to MainActivity. The purchase
 * check's callback triggers the idiom download. On success the rows are rewritten on a worker
 * thread and the next screen opens on the main thread. On failure the screen waits two seconds and
 * moves on with whatever was stored before.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.models.Idiom;
import com.lorvilio.virtualenglishteacher.models.VirtualEnglishTeacherRequestListener;
import com.lorvilio.virtualenglishteacher.models.parse_objects.ParseIdiom;
import com.raldato.rdapurchaselibrary.PurchaseChecker;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    /**
     * Kept so onDestroy can close the checker's service connection.
     */
    private PurchaseChecker purchaseChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_splash);

        //Eğer gönderilen bir package name varsa Play Store açılsın
        if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("PACKAGE_NAME")){
            // A launch carrying the PACKAGE_NAME extra, the same key MessagingService uses, opens
            // that store page and then kills the process, so the purchase check and idiom load
            // below never run for it.
            RDAIntentHelpers.openMarket(getActivity(),getIntent().getExtras().getString("PACKAGE_NAME"));
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        checkAds();

    }

    //Reklamalr kaldırıldı mı gösterilecek mi kontrolüne gidiyoruz
    private void checkAds(){
        // Checks ownership of the remove_ads product; a purchase that is found is recorded
        // locally, and the idiom load starts only after this check finishes, whatever its outcome.
        purchaseChecker=new PurchaseChecker(this, "remove_ads", new PurchaseChecker.CheckFinish() {
            @Override
            public void onFinish(boolean built) {
                RDALogger.info("Remove ads buying : "+built);
                if (built)
                    PurchaseChecker.setPurchaseBought(getApplicationContext(),"remove_ads");

                //Idiomlar çekiliyor
                getDayOfIdiom();
            }
        });
    }


    @Override
       public void onDestroy() {
        super.onDestroy();
        if (purchaseChecker!=null)
            try {
                purchaseChecker.closeServiceConnection();
             } catch (Exception e) {}
    }

    //Idiomlar ve deyimler veritabanından çekiliyor
    private void getDayOfIdiom(){

        ParseIdiom.getAllIdioms(new VirtualEnglishTeacherRequestListener<ArrayList<ParseIdiom>>(getActivity()) {
            @Override
            public void onSuccess(final ArrayList<ParseIdiom> idioms) {
                //Idiomlar yerel veritabanına kaydediliyor
                Thread saveIdiom=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Old rows are cleared before the loop so the local store mirrors the
                        // fetched list; this runs off the main thread to keep the database writes
                        // away from the UI.
                        Idiom.clearIdiomsFromDB(getApplicationContext());
                        for (ParseIdiom parseIdiom : idioms) {
                            Idiom idiom = new Idiom();
                            idiom.setDayNo(parseIdiom.getDayNo());
                            idiom.setIdiom(parseIdiom.getIdiom());
                            idiom.setEnglishDefinition(parseIdiom.getEnglishDescription());
                            idiom.setTurkishDefinition(parseIdiom.getTurkishDescription());
                            idiom.saveIdiomsToDB(getApplicationContext());
                        }

                        // passScreen starts an activity, so it is posted back to the main thread
                        // after all rows are saved.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                passScreen();
                            }
                        });

                    }
                });
                saveIdiom.start();
            }
            @Override
            public void onFail(Exception error) {
                error.printStackTrace();
                // Waits 2000 ms with 1000 ms ticks that do nothing, then continues; the previous
                // local idioms remain because clearing only happens on success.
                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        passScreen();
                    }
                }.start();
            }
        });
    }

    private void passScreen(){
        Intent intent=RDAIntentHelpers.getClearCacheIntent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setViews() {

    }
}
