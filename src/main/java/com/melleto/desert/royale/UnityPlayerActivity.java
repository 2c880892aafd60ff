/*
 * Hosts the Unity player as the app's only activity and bridges Unity scripts to Android services:
 * in-app billing, several ad networks, Google Play Games leaderboards and a remote promotion list.
 * Unity calls the public UnitySendToAndroidWith* methods, which dispatch by item code to ad,
 * purchase, rating and leaderboard flows, and results go back to named game objects through
 * UnityPlayer.UnitySendMessage. A background fetch of a JSON list fills list_app and overrides
 * four settings fields (ad frequency, network priority, game mode, promotion switch) that later ad
 * and mode decisions read. Purchases and rewarded ads end in buySuccessJava and
 * buySuccessJavaVideo, and a NoAds value in SharedPreferences turns off interstitials. onCreate
 * must run first, because it builds the billing helper, ad objects, preferences editor and game
 * helper that the other methods use.
 */
package com.melleto.desert.royale;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.creativedroids.util.IabHelper;
import com.creativedroids.util.IabResult;
import com.creativedroids.util.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GameHelperListener so sign-in results arrive in onSignInSucceeded and onSignInFailed,
 * and IUnityAdsListener so a finished Unity Ads video can grant a reward.
 */
public class UnityPlayerActivity extends Activity implements GameHelper.GameHelperListener, IUnityAdsListener
{
    private static String  SKU_PREMIUM;
    private static String  SKU_HINT1;
    private static String  SKU_HINT2;
    private static String  SKU_HINT3;
    /**
     * onCreate replaces this with the bill_key string resource before the IabHelper is built, so
     * the helper never receives this initial value.
     */
    private static String billkey = "YOUR_BILLING_PUBLIC_KEY";
    /**
     * Records which SKU the last successful purchase was: 0 for buysku[0], 1 for buysku[1] and 30
     * for any other SKU. mConsumeFinishedListener reads it to choose the SKU it reports.
     */
    private static int purchaseNumber=30;
    protected UnityPlayer mUnityPlayer;
    Dialog loading_dialog;
    /**
     * Set to this in onCreate. Anonymous listeners and runnables use it as their Context and to
     * reach instance members.
     */
    private UnityPlayerActivity _instance;
    private IabHelper mHelper;
    /**
     * The third entry of the remote list overwrites this. Item 59 reports "multiple" when the
     * value contains that word and "single" otherwise.
     */
    private String showGameMode="single";
    /**
     * The interstitial shown on demand by displayInterstitial. After each show, initialads_0
     * replaces it with a new one that starts loading.
     */
    private InterstitialAd init_interstitial_0;
    private InterstitialAd init_interstitial_1;
    private InterstitialAd init_interstitial_2;
    /**
     * Launch-time interstitial from showads, shown as soon as it finishes loading.
     */
    private InterstitialAd interstitial;
    /**
     * AdMob rewarded video. It is the first choice in ShowVideoAds and is loaded again each time
     * it closes.
     */
    private RewardedVideoAd mAd;

    private SharedPreferences sharedPreferences;
    /**
     * Editor for the "google" preferences file, which holds the "logined" flag and the NoAds
     * marker. commit() writes synchronously.
     */
    private SharedPreferences.Editor editor;

    /**
     * Gates every leaderboard call. onSignInSucceeded sets it and onSignInFailed clears it.
     */
    private boolean googleLoginSuccess = false;
    /**
     * The last score Unity reported. onSignInSucceeded submits it again, so a score earned while
     * signed out still reaches the leaderboard.
     */
    private int gamescores = 0;
    /**
     * Together with overcount, limits how many times submitscoresUI shows the login dialog before
     * it switches to a toast.
     */
    private boolean firstgameover = true;
    private int overcount = 0;

    private String TAG = "Guns";

    private int RewardAdsTag = 0;
    protected GameHelper mGameHelper;
    /**
     * Counts UnitySendToAndroidWithStringInfo calls. Only the first call, while the count is 0,
     * can start the promotion fetch.
     */
    public int gameadscount = 0;
    /**
     * Hex MD5 of the app's first signing certificate, computed once in onCreate and sent to Unity
     * for item 24.
     */
    private String codesignstr;
    /**
     * Address of the promotion list. Set from the first string Unity sends and read by the
     * setdata1 thread.
     */
    String ADS_URL1 = "";
    public String buyskutemp;

    String totalstr = "";
    /**
     * Promotion data as desc;url;jifen triples joined by ";". GetAllPicLink appends to it and
     * showTiuguang sends it to Unity.
     */
    String totalstr2 = "";
    private int countads=0;
    /**
     * Static and shared: the setdata1 background thread clears and fills it, and handler1 reads it
     * on the main thread after the fetch posts its message.
     */
    public static List<App> list_app = new ArrayList<App>();
    String desExit = null;
    /**
     * Four remote settings with local defaults. The first four entries of the fetched list replace
     * them, and entries the list lacks keep these values.
     */
    private String showtuiguang = "false";
    private String showAdsCount = "0";
    private String showAdsPriority = "Admob";
    /**
     * Shared by showResumeControlAds and showControlAds. Both increment it on every call, even
     * when the remote setting turns their ads off.
     */
    private int alladscount=0;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Index 0 is the diamond pack (item 16) and index 1 the no-ads purchase (item 17). The
     * listeners compare SKUs against these entries.
     */
    private String[] buysku = {"desertdiamondpurchase","desertnoads"};

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // On failure both Unity panels receive DiamondPageFailed, with "20" and "6", and a
            // toast tells the player.
            if (result.isFailure()) {
                UnityPlayer.UnitySendMessage("GetDiamondPanel", "DiamondPageFailed", "20");
                UnityPlayer.UnitySendMessage("MainPanel", "DiamondPageFailed", "6");
                Toast.makeText(_instance, "Failed In Purchasing!", Toast.LENGTH_SHORT).show();
            }
            else {
                Log.d(TAG, "Purchase successful.");
                // Both known SKUs are consumed right away, so the consume listener, not this one,
                // delivers the goods.
                if (info.getSku().equals(buysku[0])) {
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                    purchaseNumber = 0;
                }
                else if (info.getSku().equals(buysku[1])) {
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                    purchaseNumber = 1;
                }
                else {
                    // An unknown SKU is not consumed, so mConsumeFinishedListener never runs for
                    // it.
                    purchaseNumber = 30;
                }
            }
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            // onDestroy disposes and nulls mHelper. A consume that finishes after that point is
            // dropped here.
            if (mHelper == null) return;
            if (result.isSuccess()) {
                // Chooses the SKU to report from purchaseNumber. The value 30 falls through to
                // buyskutemp, the SKU that buymessage last launched.
                if (purchaseNumber == 0) {
                    _instance.backtogame(1, buysku[0]);
                }
                else if (purchaseNumber == 1) {
                    _instance.backtogame(1, buysku[1]);
                }
                else {
                    _instance.backtogame(1, buyskutemp);
                }
            }
            else {
                Toast.makeText(_instance, "Purchased failed!", Toast.LENGTH_SHORT).show();
            }
            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Builds the Unity view and then starts every service in order: billing, signature hash,
     * interstitials, rewarded video, Unity Ads, Vungle, Chartboost, preferences and Play Games.
     * Later callbacks depend on all of these fields being set.
     */
    @Override protected void onCreate (Bundle savedInstanceState)
    { requestWindowFeature(Window.FEATURE_NO_TITLE);super.onCreate(savedInstanceState);
        // Gives the window that hosts the Unity view an opaque 32-bit pixel format.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Requests focus so key events reach the Unity view through the overrides at the end of
        // the class.
        mUnityPlayer.requestFocus();
        _instance=this;
        loading_dialog = new AlertDialog.Builder(_instance).create();

        billkey = getResources().getString(R.string.bill_key);
        mHelper = new IabHelper(_instance, billkey);
        // Billing setup is asynchronous. buymessage can run before it completes, and this callback
        // only logs the outcome.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                if(result.isSuccess()){
                    Log.d(TAG, "In-app Billing is set up OK");
                    Log.d(TAG, "Setup successful. Querying inventory.");
                }

            }
        });

        // Computed once here. Item 24 only sends the stored string.
        codesignstr=getSignMd5Str(_instance);


        // Preloads the on-demand interstitial so that the first displayInterstitial has one ready.
        initialads_0();

        // Starts a separate interstitial that shows itself at launch as soon as it loads.
        showads();
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(admobRewardAdListener);
        // Starts loading the first rewarded video. Later loads happen in onRewardedVideoAdClosed.
        loadRewardedVideoAd();

        // Registers this activity as the Unity Ads listener, so onUnityAdsFinish receives every
        // finish event.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",this);

        final String appID = "YOUR_VUNGLE_APP_ID";
        // Vungle placements are loaded only from onSuccess, because LoadVungleAds does nothing
        // until Vungle reports that it is initialized.
        Vungle.init(appID, getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                LoadVungleAds("YOUR_VUNGLE_DEFAULT_PLACEMENT_ID");
                LoadVungleAds("YOUR_VUNGLE_REWARDED_PLACEMENT_ID");
            }

            @Override
            public void onError(Throwable cause) {
                // Initialization error
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                // Callback to notify when an ad becomes available for the auto-cached placement
            }
        });

        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);
        // Caches the rewarded video and both interstitial locations up front, so hasRewardedVideo
        // in ShowVideoAds can already be true on first use.
        Chartboost.cacheRewardedVideo(CBLocation.LOCATION_GAME_OVER);
        Chartboost.cacheInterstitial(CBLocation.LOCATION_PAUSE);
        Chartboost.cacheInterstitial(CBLocation.LOCATION_HOME_SCREEN);

        sharedPreferences = getSharedPreferences("google", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // A player who signed in on an earlier launch is signed in again 4000 ms later.
        // mGameHelper is assigned synchronously further down in onCreate, so it exists by the time
        // the runnable runs.
        if (sharedPreferences.getBoolean("logined", false)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mGameHelper.beginUserInitiatedSignIn();

                }}, 4000);
        }

        if (mGameHelper == null) {
            getGameHelper();
        }
        // Registers this activity as the listener that receives onSignInSucceeded and
        // onSignInFailed.
        mGameHelper.setup(this);
    }

    /**
     * Shows the first rewarded video that is available, in this order: AdMob, the Unity
     * "rewardedVideo" placement, the Chartboost game-over location, then the Vungle rewarded
     * placement. Each network's own completion callback grants the reward through
     * buySuccessJavaVideo.
     */
    private void ShowVideoAds(final int adspoint){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    if(mAd.isLoaded()) {
                        mAd.show();
                    }
                    else{
                        if (UnityAds.isReady()){
                            UnityAds.show(_instance,"rewardedVideo");
                        }
                        else{
                            if(Chartboost.hasRewardedVideo(CBLocation.LOCATION_GAME_OVER)){
                                Chartboost.showRewardedVideo(CBLocation.LOCATION_GAME_OVER);
                            }
                            else {
                                // Vungle is the last fallback. If its placement is not playable
                                // either, nothing is shown and no reward is granted.
                                PlayRewardVungleAds("YOUR_VUNGLE_REWARDED_PLACEMENT_ID");
                            }
                        }

                    }

                    // Runs after every attempt, whichever network was used, so the Chartboost
                    // location is requested again for the next call.
                    Chartboost.cacheRewardedVideo(CBLocation.LOCATION_GAME_OVER);
                }
            });}
        catch(Exception e){
            Log.e("djjd","error",e);
        }
    }
    /**
     * Common reward path for all rewarded networks (AdMob onRewarded, Unity COMPLETED, Chartboost
     * completion, Vungle completed). Each reward sends "50" to the diamond panel.
     */
    public void buySuccessJavaVideo(final int realIndex){

        UnityPlayer.UnitySendMessage("GetDiamondPanel", "DiaAndroidVideosSes", "50");

    }
    /**
     * Entry point that Unity calls with an item code. Codes that are not listed do nothing, and
     * several codes share a handler, for example 6 and 12, 9 and 15, and 21 and 22.
     */
    public void UnitySendToAndroidWithItemInfo(final int item){
        if(item == 0){
            // Item 0 shows an interstitial on every other call and also pushes the promotion list
            // if it is turned on.
            showResumeControlAds();
            showTiuguang();
        }
        else if(item == 2){
            // Item 2 shows an interstitial once the shared counter has passed 1.
            showControlAds();
        }
        else if(item == 6){
            showadmobadsUI();
        }
        else if(item == 8){
            showadmobadsUI();
            showTiuguang();
        }
        else if(item == 9){
            showRateUI();
        }
        else if(item == 12){
            showadmobadsUI();
        }
        else if(item == 15){
            showRateUI();
        }
        else if(item == 16){
            // Items 16 and 17 start a purchase of buysku[0] or buysku[1]. The result comes back
            // through the purchase and consume listeners.
            buymessage(0,buysku[0]);
        }
        else if(item == 17){
            buymessage(1,buysku[1]);
        }
        else if(item == 20){
            showleaderboardsUI();
        }
        else if(item == 21){
            // Items 21 and 22 both request a rewarded video.
            RewardAdsTag = 1;
            ShowVideoAds(1);
        }
        else if(item == 22){
            RewardAdsTag = 1;
            ShowVideoAds(1);
        }
        else if(item == 24){
            // Sends the stored certificate hash back to the UIAndroid object.
            UnityPlayer.UnitySendMessage("UIAndroid", "OnReceiveConfirmMSG", codesignstr);
        }
        else if(item == 59){
            // A substring test, so any remote value that contains "multiple" selects multiplayer
            // mode.
            if(showGameMode.contains("multiple")){
                UnityPlayer.UnitySendMessage("Main Camera","ReceivedGameModeStr","multiple");
            }
            else{
                UnityPlayer.UnitySendMessage("Main Camera","ReceivedGameModeStr","single");
            }
        }

    }
    /**
     * Called from the consume listener after a successful consume. It hops to the UI thread and
     * grants goods according to buyskutemp.
     */
    public void backtogame(final int num, String from){
        try
        {
            runOnUiThread(new Runnable()
            {
                public void run()
                {



                    // Compares references. buymessage stored the same array element that the item
                    // 16 and 17 branches passed in, so a purchase started there matches its entry
                    // here.
                    if(_instance.buyskutemp == _instance.buysku[0]){
                        buySuccessJava(0);
                    }
                    else if(_instance.buyskutemp == _instance.buysku[1]){
                        buySuccessJava(1);
                    }


                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, "Purchase Error", e);
        }
    }
    /**
     * Delivers a purchase on the UI thread. Index 0 sends "60000" to the diamond panel. Index 1
     * stores the NoAds marker and sends MainPanel the same DiamondPageFailed "6" message that the
     * failure path also sends.
     */
    public void buySuccessJava(final int realIndex){
        try
        {
            runOnUiThread(new Runnable()
            {
                public void run() {
                    if (realIndex == 0) {
                        UnityPlayer.UnitySendMessage("GetDiamondPanel", "DiaAndroidVideosSes", "60000");
                    } else if (realIndex == 1) {
                        // displayInterstitial checks for exactly 97 and skips every interstitial
                        // once this value is written.
                        editor.putInt("NoAds", 97);
                        editor.commit();
                        UnityPlayer.UnitySendMessage("MainPanel", "DiamondPageFailed", "6");
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e("error", "error", e);
        }
    }
    /**
     * Stores the SKU before launching, so the consume and delivery steps can fall back on it.
     */
    public void buymessage(final int num,String from){
        buyskutemp=from;
        // onActivityResult hands results with request code 10001 to mHelper.handleActivityResult,
        // which completes this flow. buyskutemp is also passed as the call's last argument.
        mHelper.launchPurchaseFlow(_instance, from, 10001,mPurchaseFinishedListener,buyskutemp);
    }
    /**
     * Only kill is used as the score. It is submitted first and then stored, so a later sign-in
     * can submit it again.
     */
    public void UnitySendToAndroidWithStatisticInfo(final int kill,final int head,final int current){
        submitscoresUI(kill);
        gamescores = kill;
    }
    /**
     * The first call takes the string as the promotion-list address and fetches it on a background
     * thread. Every later call only pushes the data already fetched to Unity.
     */
    public void UnitySendToAndroidWithStringInfo(final String items){
        if(gameadscount==0){
            // If the first string matches the stored address, no fetch starts, and the count still
            // rises so no later call fetches either.
            if(ADS_URL1.equals(items)){

            }else{
                ADS_URL1 = items;
                new setdata1().start();
            }
        }
        else if(gameadscount > 0){
            showTiuguang();
        }
        gameadscount++;


    }


    /**
     * Downloads the promotion JSON array off the main thread, keeps entries for apps that are not
     * installed, and reads the four remote settings. It then posts message 1 (list parsed) or 2
     * (no response) to handler1.
     */
    private class setdata1 extends Thread{
        public void run(){
            try {
                // Waits 50 ms before the request. An interrupt is only printed and the fetch still
                // goes ahead.
                sleep( 50 );
            } catch ( InterruptedException e ) {e.printStackTrace();}


            // Clears entries from any earlier fetch so the list reflects only this response.
            if( list_app.isEmpty() == false){
                list_app.clear();
            }
            desExit = sendGet(ADS_URL1, "");
            if(desExit!=null){

                try {
                    // Any JSONException, whether in parsing or in a missing field, stops the loop.
                    // Apps and settings read before it are kept, and message 1 is still sent.
                    JSONArray js = new JSONArray(desExit);
                    int len = js.length();

                    CheckPackage cp = new CheckPackage();
                    for(int i = 0 ;i < len ; i++){
                        JSONObject jsb = js.getJSONObject(i);
                        String url = jsb.getString("url");
                        // The package name is whatever follows the last "=" in the url. For
                        // example, ".../details?id=com.example.game" gives "com.example.game".
                        String pkg = url.substring(url.lastIndexOf("=")+1 ,url.length());
                        // Entries whose package cp.isInstall reports for this device are left out
                        // of list_app. Their type field is still read as a setting below.
                        if(cp.isInstall(pkg, _instance)){

                        }else{
                            App app = new App();
                            app.setName(jsb.getString("name"));
                            app.setImg(jsb.getString("img"));
                            app.setType(jsb.getString("type"));
                            app.setUrl(jsb.getString("url"));
                            app.setJifen(jsb.getString("jifen"));
                            app.setDesc(jsb.getString("desc"));
                            list_app.add(app);
                            System.out.println(pkg);
                        }


                        // The "type" field of the first four entries carries remote settings
                        if(i == 0){
                            // Settings are read whether or not the entry was added to list_app.
                            showAdsCount = jsb.getString("type");

                        }
                        else if(i == 1){
                            showAdsPriority = jsb.getString("type");

                        }
                        else if(i == 2){
                            showGameMode = jsb.getString("type");
                        }
                        else if(i == 3){
                            showtuiguang = jsb.getString("type");

                        }
                        System.out.println(jsb.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Message 1 is sent even after a parse error. handler1 then builds promotion data
                // only if list_app has entries.
                Message msg = new Message();
                msg.what = 1;
                handler1.sendMessage(msg);

            }else{
                Message msg = new Message();
                msg.what = 2;
                handler1.sendMessage(msg);
            }


        }
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs there and can
     * call into Unity and the UI.
     */
    Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg){

            switch(msg.what){
                case 1:
                    if(list_app.isEmpty() ){
                        Log.v( "empty","" );
                    }else{
                        // An empty list is only logged, so totalstr2 stays as it was and
                        // showTiuguang is not called from here.
                        GetAllPicLink(list_app.size());

                    }


                    break;
                case 2:
                    Log.v( "null","" );

                    break;
            }
            super.handleMessage( msg );


        }

        // Appends desc;url;jifen for each app, with ";" between apps but none after the last. Two
        // apps A and B give "dA;uA;jA;dB;uB;jB". totalstr2 is not cleared first, so the text is
        // added to any earlier content.
        private void GetAllPicLink(int count) {
            for(int i = 0 ;i < count ; i ++){
                if(i< count -1 )totalstr2 = totalstr2 + list_app.get( i ).getDesc() + ";" + list_app.get( i ).getUrl() + ";" +list_app.get( i ).getJifen()+";";
                else totalstr2 = totalstr2 + list_app.get( i ).getDesc() + ";" + list_app.get( i ).getUrl() + ";" +list_app.get( i ).getJifen();
            }

            showTiuguang();
        }

    };
    /**
     * Performs a blocking HTTP GET and returns the body with its line breaks removed. Any
     * exception is printed, and the text read so far is returned, which is "" if nothing was read.
     */
    public static String sendGet(String url, String param) {
        String result = "";
        BufferedReader in = null;
        try {
            URL realUrl = new URL(url);
            URLConnection connection = realUrl.openConnection();


            // Sets generic accept, keep-alive and browser user-agent headers before connecting.
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            connection.connect();

            // Prints every response header to standard output, for logging only.
            Map<String, List<String>> map = connection.getHeaderFields();

            for (String key : map.keySet()) {
                System.out.println(key + "--->" + map.get(key));
            }

            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String line;
            // Concatenates lines without separators. This does not change JSON parsing, because
            // newlines between JSON tokens are insignificant.
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        }

        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sends the promotion string to both the main and end panels only when the remote switch is
     * exactly "true". The comparison is case-sensitive.
     */
    public void showTiuguang(){
        if(showtuiguang.equals("true")){
            UnityPlayer.UnitySendMessage("MainPanel", "OnGetPicLink", totalstr2);  // 发送主界面
            UnityPlayer.UnitySendMessage("End_Panel", "OnGetPicLink", totalstr2);
        }
        else{

        }
    }



    /**
     * AdMob rewarded-video callbacks. Only the reward and close events act.
     */
    private final RewardedVideoAdListener admobRewardAdListener = new RewardedVideoAdListener() {

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Grants the reward as soon as AdMob reports it, before the ad closes.
            buySuccessJavaVideo(1);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Loads the next video on every close, whether or not a reward was earned.
            loadRewardedVideoAd();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdLoaded() {
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }
    };
    /**
     * Shows a short toast from any thread by posting it to the UI thread.
     */
    private void ShowMSG(final String msg){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(_instance, msg, Toast.LENGTH_SHORT).show();
                }
            });}
        catch(Exception e){
            Log.e("error","error",e);
        }
    }
    /**
     * Returns the MD5 of the bytes as 32 lowercase hex digits. If MD5 is unavailable, the buffer
     * stays empty and "" is returned.
     */
    public static String encryptionMD5(byte[] byteStr ){
        StringBuffer md5StrBuff =new StringBuffer();

        try {
            //如果是 MD5加密
            MessageDigest messageDigest =MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray =messageDigest.digest();
            for (int i =0; i <byteArray.length; i++) {
                // Pads single-digit bytes to two digits. Byte 0x0A gives "a", which becomes "0a",
                // so the output is always 2 characters per byte.
                if (Integer.toHexString(0xFF & byteArray[i]).length() ==1){
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                }
                else{
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    /**
     * Hashes the first signing certificate of this package. If the package lookup fails, it
     * returns "".
     */
    public String getSignMd5Str(Context context) {
        String s = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature sign = packageInfo.signatures[0];
            s = encryptionMD5(sign.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Scans every installed package for this app's own name and returns its first signature as a
     * character string. Returns null if the name is not found.
     */
    private String getSign(Context context){
        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> iter = apps.iterator();
        while(iter.hasNext()){
            PackageInfo packageinfo = iter.next();
            String packageName = packageinfo.packageName;
            if(packageName.equals(_instance.getPackageName())){
                return packageinfo.signatures[0].toCharsString();

            }
        }
        return null;
    }

    /**
     * Returns the UTF-8 MD5 of the string as lowercase hex, or null if MD5 or UTF-8 is
     * unavailable.
     */
    public static String stringToMD5(String string){
        byte[] hash;
        try{
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
            return null;
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
            return null;}
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for(byte b: hash){
            // Values below 16 get a leading "0". For example, 0x05 becomes "05", which keeps every
            // byte at two hex digits.
            if((b & 0xFF) < 16)
                hex.append("0");
            hex.append(Integer.toHexString((b & 0xFF)));
        }
        return hex.toString();

    }
    /**
     * Requests an ad for a placement, but only after Vungle has initialized. Both load callbacks
     * ignore the outcome.
     */
    public void LoadVungleAds(String strID){
        if(Vungle.isInitialized()) {
            // Init Succeeded, move on to loadAd(), playAd(), etc

            Vungle.loadAd(strID, new LoadAdCallback(){
                @Override
                public void onAdLoad(String placementReferenceId) {
                    // AdLoad for given placement id
                }

                @Override
                public void onError(String placementReferenceId, Throwable throwable) {

                }
            });

        }

    }
    /**
     * Plays a Vungle placement only if one is ready. Unlike PlayRewardVungleAds, its end callback
     * grants nothing, so it serves the interstitial fallbacks.
     */
    public void PlayVungleAds(String strID){
        if(Vungle.canPlayAd(strID)){
            Vungle.playAd(strID, null,              // Ad configuration is nullable.
                    new PlayAdCallback() {
                        @Override
                        public void onAdStart(String placementReferenceId) {
                            // onAdStart for given placement id
                        }

                        @Override
                        public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {

                        }

                        @Override
                        public void onError(String placementReferenceId, Throwable throwable) {

                        }
                    });
        }

    }

    /**
     * Replaces init_interstitial_0 with a new ad that starts loading right away, so a shown ad is
     * never shown again.
     */
    public void initialads_0(){
        init_interstitial_0 = new InterstitialAd(this);
        init_interstitial_0.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        init_interstitial_0.loadAd(adRequest);
    }

    /**
     * Shows one interstitial unless the NoAds marker 97 is stored. The remote priority decides
     * whether AdMob or Unity Ads is tried first.
     */
    public void displayInterstitial() {

        int noadsInt = sharedPreferences.getInt("NoAds", 0);

        if(noadsInt == 97){

        }
        else{

            // Only the exact value "UnityAds" puts Unity first. Any other value, including the
            // default "Admob", keeps AdMob first.
            if(showAdsPriority.equals("UnityAds")){
                showUnityFirst();
            }
            else{
                showAdmobFirst();
            }
        }

    }
    /**
     * Tries AdMob, then Unity Ads, then the Vungle default placement, and stops at the first one
     * that can show.
     */
    private void showAdmobFirst(){
        if (init_interstitial_0.isLoaded()) {
            init_interstitial_0.show();

            // Starts loading the replacement right after the show, so the next call can find it
            // already loaded.
            initialads_0();

        }
        else{
            if (UnityAds.isReady()){
                UnityAds.show(_instance);

            }
            else{
                PlayVungleAds("YOUR_VUNGLE_DEFAULT_PLACEMENT_ID");
            }
        }
    }
    /**
     * Same fallback chain as showAdmobFirst, with Unity Ads and AdMob swapped.
     */
    private void showUnityFirst(){
        if (UnityAds.isReady()){
            UnityAds.show(_instance);

        }
        else{
            if (init_interstitial_0.isLoaded()) {
                init_interstitial_0.show();

                initialads_0();

            }
            else{
                PlayVungleAds("YOUR_VUNGLE_DEFAULT_PLACEMENT_ID");
            }
        }
    }
    /**
     * Loads into the single rewarded instance. Its listener shows nothing on load, so ShowVideoAds
     * decides when to play it.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }



    /**
     * Plays the Vungle rewarded placement if it is ready. Only a completed view grants the reward.
     */
    public void PlayRewardVungleAds(String strID){
        if(Vungle.canPlayAd(strID)){
            Vungle.playAd(strID, null,              // Ad configuration is nullable.
                    new PlayAdCallback() {
                        @Override
                        public void onAdStart(String placementReferenceId) {
                            // onAdStart for given placement id
                        }

                        @Override
                        public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
                            if(completed) buySuccessJavaVideo(1);
                        }

                        @Override
                        public void onError(String placementReferenceId, Throwable throwable) {

                        }
                    });
        }

    }
    /**
     * Builds a second interstitial that shows itself from onAdLoaded, which gives the app-start
     * ad. If loading fails, it falls back to Unity Ads when that is ready.
     */
    public void showads() {
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // Checks isLoaded again before showing, which should already be true inside
                // onAdLoaded.
                if (interstitial.isLoaded()) {
                    interstitial.show();

                } else {
                    Log.d("aa", "Interstitial ad was not ready to be shown.");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (UnityAds.isReady()){
                    UnityAds.show(_instance);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

    }
    /**
     * Shows an ad when the shared counter is odd, unless the remote count is "1". Calls with
     * counter values 0, 1, 2 and 3 show on 1 and 3 only.
     */
    private void showResumeControlAds(){

        if(showAdsCount.equals("1") == false){
            if( alladscount % 2 == 1){
                showadmobadsUI();
            }

        }
        // Increments on every call, so turning ads off remotely still moves the counter on.
        alladscount++;



    }

    /**
     * Shows on every call once the counter has reached 2, unless the remote count is "1". Because
     * the counter is shared, earlier item 0 calls can bring the point forward.
     */
    private void showControlAds(){
        if(showAdsCount.equals("1") == false){
            if( alladscount> 1){
                showadmobadsUI();
            }

        }
        alladscount++;

    }
    /**
     * Wraps displayInterstitial in runOnUiThread, because Unity calls the item handler from its
     * own thread.
     */
    private void showadmobadsUI(){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    displayInterstitial();
                }
            });}
        catch(Exception e){
            Log.e("djjd","error",e);
        }
    }
    /**
     * Runs showControlAds on the UI thread, so it follows the same counter rules.
     */
    private void showUnityadsUI(){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    showControlAds();
                }
            });}
        catch(Exception e){
            Log.e("djjd","error",e);
        }
    }
    /**
     * Posts the rating dialog to the UI thread, because a dialog must be built there.
     */
    private void showRateUI(){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    dialogRate();
                }
            });
        }
        catch(Exception e){
            Log.e("djjd","error",e);
        }
    }
    /**
     * Posts a one-button message dialog to the UI thread.
     */
    private void ShowDialogStringsUI(final String str){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    ShowDialogStrings(str);
                }
            });}
        catch(Exception e){
            Log.e("djjd","error",e);
        }
    }
    /**
     * Shows str in a dialog titled "Tips" with a single OK button that dismisses it.
     */
    protected void ShowDialogStrings(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("Tips");
        builder.setNegativeButton("OK",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Asks for a rating. "Rate" opens the store page through Rate() and "Cancel" only closes the
     * dialog.
     */
    protected void dialogRate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Can you rate for us? Thank you very much!");
        builder.setTitle("Tips");
        builder.setPositiveButton("Rate",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Rate();
                    }
                });

        builder.setNegativeButton("Cancel",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Posts the exit dialog to the UI thread.
     */
    private void showExitUI(){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    dialogExit();
                }
            });}
        catch(Exception e){
            Log.e("djjd","error",e);
        }
    }
    public void Rate(){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());//接入跳转协议（market），如安卓手机的android
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // NEW_TASK starts the store in its own task, apart from the game's task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            startActivity(it);
        }
        catch(ActivityNotFoundException e){
            Log.e("djjd","error",e);
        }
    }
    /**
     * Three-button dialog: "Exit" finishes the activity, "Rate" opens the store and "Cancel"
     * dismisses.
     */
    protected void dialogExit() {//退出
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Want to Exit?");
        builder.setTitle("Tips");
        builder.setPositiveButton("Exit",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Ends this activity. onDestroy then shuts down Unity, Chartboost and
                        // billing.
                        _instance.finish();
                    }
                });
        builder.setNegativeButton("Rate",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Rate();
                    }
                });

        builder.setNeutralButton("Cancel",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Chartboost callbacks. The should* methods allow every request and display, and only
     * didCompleteRewardedVideo changes game state.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate(){

        // Called before requesting an interstitial via the Chartboost API.
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        // Called before an interstitial will be displayed on the screen.
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        // Called after an interstitial has been loaded from the Chartboost API
        // servers and cached locally.
        public void didCacheInterstitial(String location) {
        }

        // Passes in an error message if an interstitial fails to load.
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        }

        // Called before an interstitial will be displayed.
        public void willDisplayInterstitial(String location) {
        }

        // Called after an interstitial has been dismissed
        public void didDismissInterstitial(String location) {
        }

        // Called after an interstitial has been closed.
        public void didCloseInterstitial(String location) {
        }

        // Called after an interstitial has been clicked.
        public void didClickInterstitial(String location) {
        }

        // Called after an interstitial has been displayed on the screen.
        public void didDisplayInterstitial(String location) {
        }

        // Called when a click could not be recorded.
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
        }

        // Called before a rewarded video will be displayed on the screen.
        public boolean shouldDisplayRewardedVideo(String location){
            return true;
        }

        // Called after a rewarded video has been loaded from the Chartboost API
        // servers and cached locally.
        public void didCacheRewardedVideo(String location){
        }

        // Passes in an error message if a rewarded video fails to load.
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error){
        }

        // Called after a rewarded video has been dismissed.
        public void didDismissRewardedVideo(String location){
        }

        // Called after a rewarded video has been closed.
        public void didCloseRewardedVideo(String location){
        }

        // Called after a rewarded video has been clicked.
        public void didClickRewardedVideo(String location){
        }

        // Called after a rewarded video has been viewed completely and user is eligible for reward.
        public void didCompleteRewardedVideo(String location, int reward){
            // Grants the same reward as the other networks. The reward amount from Chartboost is
            // not used.
            buySuccessJavaVideo(1);
        }

        // Called after a rewarded video has been displayed on the screen.
        public void didDisplayRewardedVideo(String location){
        }

        // Called after a video has started playing and will continue until video finished playing or ad is clicked
        public void willDisplayVideo(String location){
        }

        // Called after an InPlay has been loaded from the Chartboost API
        // servers and cached locally.
        public void didCacheInPlay(String location){
        }

        // Passes in an error message if an InPlay fails to load.
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error){
        }

        // Called after initialization of the Chartboost instance is complete.
        public void didInitialize(){
        }
    };

    /**
     * Forwards lifecycle events to Chartboost, which onCreate registered through
     * Chartboost.onCreate.
     */
    @Override
    public void onStart(){
        super.onStart();
        Chartboost.onStart(this);
    }
    /**
     * Quits Unity, tells Chartboost, then disposes billing and nulls mHelper. The billing
     * callbacks test for that null so they return early after this point.
     */
    @Override protected void onDestroy ()
    { mUnityPlayer.quit();super.onDestroy();Chartboost.onDestroy(this);mHelper.dispose();mHelper = null;}
    @Override
    public void onStop(){
        super.onStop();
        Chartboost.onStop(this);
    }
    /**
     * Pauses the Unity player and forwards the event to the Umeng and Chartboost sessions.
     */
    @Override protected void onPause ()
    {super.onPause();mUnityPlayer.pause();MobclickAgent.onPause(this);Chartboost.onPause(this);}
    /**
     * Resumes the Unity player and forwards the event to Umeng and Chartboost, mirroring onPause.
     */
    @Override protected void onResume ()
    {super.onResume();mUnityPlayer.resume();MobclickAgent.onResume(this);Chartboost.onResume(this); }

    /**
     * Creates the Games-only helper on first use with debug logging off, and returns the same
     * instance afterwards.
     */
    public GameHelper getGameHelper() {
        if (mGameHelper == null) {
            mGameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
            mGameHelper.enableDebugLog(false);
        }
        return mGameHelper;
    }

    /**
     * These accessors pass calls straight to mGameHelper, so they require onCreate to have run.
     */
    protected GoogleApiClient getApiClient() {
        return mGameHelper.getApiClient();
    }

    protected String getInvitationId() {
        return mGameHelper.getInvitationId();
    }

    protected void reconnectClient() {
        mGameHelper.reconnectClient();
    }

    protected boolean hasSignInError() {
        return mGameHelper.hasSignInError();
    }

    protected GameHelper.SignInFailureReason getSignInError() {
        return mGameHelper.getSignInError();
    }

    /**
     * Saves "logined" so the next launch signs in automatically, then submits the last reported
     * score.
     */
    @Override
    public void onSignInSucceeded() {
        googleLoginSuccess = true;
        editor.putBoolean("logined", true);
        editor.commit();
        submitscoresUI(gamescores);
    }

    @Override
    public void onSignInFailed() {
        // Only clears the flag. The "logined" preference stays set, so the next launch still tries
        // the delayed sign-in.
        googleLoginSuccess = false;
    }

    /**
     * The billing helper sees each result first and the superclass only gets results it declines.
     * mGameHelper receives every result in any case.
     */
    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        // pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(request, response, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(request, response, data);
        }
        mGameHelper.onActivityResult(request, response, data);
    }

    protected void beginUserInitiatedSignIn() {
        mGameHelper.beginUserInitiatedSignIn();
    }

    /**
     * Posts showleaderboards to the UI thread for calls from Unity.
     */
    public void showleaderboardsUI(){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    showleaderboards();
                }
            });}
        catch(Exception e){
            Log.e("error","error",e);
        }
    }
    /**
     * Opens the leaderboard when signed in. Otherwise it starts sign-in, and the player must ask
     * again after signing in.
     */
    public void showleaderboards() {

        // Players must be signed in to access UI
        if (googleLoginSuccess) {
            // Request code for the leaderboard screen. onActivityResult passes its result to both
            // helpers.
            final int RC_LEADERBOARD_UI=11;

            // Display leaderboard UI
            Intent leaderboardIntent = Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_leaderboards));

            startActivityForResult(leaderboardIntent, RC_LEADERBOARD_UI);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * When signed in, submits the score. Otherwise the first calls show the login dialog:
     * overcount goes 1, 2, 3, 4, and at 4 (greater than 3) firstgameover turns off, so four
     * dialogs appear before later calls show only the toast.
     */
    public void submitscoresUI(final int score){
        try{
            runOnUiThread(new Runnable() {
                public void run() {
                    if(googleLoginSuccess){
                        Games.Leaderboards.submitScore(mGameHelper.getApiClient(), _instance.getResources()
                                .getString(R.string.leaderboard_leaderboards), score);
                    }
                    else{
                        if(firstgameover){
                            dialog();
                            overcount++;
                            if(overcount>3) firstgameover = false;
                        }
                        else {
                            Toast.makeText(_instance, "Please Login Google", Toast.LENGTH_SHORT).show();
                            overcount = 4;
                        }
                    }
                }
            });}
        catch(Exception e){
            Log.e("error","error",e);
        }
    }

    /**
     * Shows a custom login dialog whose button starts sign-in and closes it.
     */
    protected void dialog() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.logingoogle, null);
        final Dialog dialog = new AlertDialog.Builder(_instance).create();
        dialog.show();
        // show() comes first so that the dialog window exists when its content view is replaced
        // with the inflated layout.
        dialog.getWindow().setContentView(layout);
        Button btnOK = layout.findViewById(R.id.login_btn);
        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                beginUserInitiatedSignIn();
                dialog.dismiss();
            }
        });
    }
    /**
     * Shows or hides the shared loading dialog on the UI thread. The layout is inflated on every
     * call but used only when showing.
     */
    protected void loading_dialog(final boolean show) {

        try {
            runOnUiThread(new Runnable() {


                public void run() {

                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(_instance)
                            .inflate(R.layout.loading, null);

                    if (show) {

                        loading_dialog.show();
                        loading_dialog.getWindow().setContentView(layout);
                    } else if (!show) {

                        loading_dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("error", "error", e);
        }

    }
    /**
     * Same submit as submitscoresUI without the login dialog. It must run on the UI thread because
     * it may show a toast.
     */
    public void submitscores(int score){
        if(googleLoginSuccess){
            Games.Leaderboards.submitScore(mGameHelper.getApiClient(), getResources().getString(R.string.leaderboard_leaderboards), score);
        }
        else{
            Toast.makeText(_instance, "Login Google on Menu Rank!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same behavior as showleaderboards, calling the helper directly to sign in.
     */
    public void getleaderboards(){

        // Players must be signed in to access UI
        if (googleLoginSuccess) {
            final int RC_LEADERBOARD_UI=11;
            // Display leaderboard UI
            Intent leaderboardIntent = Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(),
                    getResources().getString(R.string.leaderboard_leaderboards));

            startActivityForResult(leaderboardIntent, RC_LEADERBOARD_UI);
        }
        else {
            mGameHelper.beginUserInitiatedSignIn();
        }
    }

    // Called when an ad is ready to be displayed.
    // This method may not be called on the main thread.
    public void onUnityAdsReady (String zoneId){

    }

    // Called when a video starts playing.
    // This method may not be called on the main thread.
    public void onUnityAdsStart (String zoneId){

    }

    // Called when an ad finishes; only a completed rewarded video is rewarded.
    // This method may not be called on the main thread.
    public void onUnityAdsFinish (String zoneId,UnityAds.FinishState result) {
        switch (result) {
            case ERROR:
                break;
            case COMPLETED: // User finished the video. Reward!
                // Only the placement that ShowVideoAds shows by name grants diamonds. Interstitial
                // shows through UnityAds.show(activity) name no placement.
                if ("rewardedVideo".equals(zoneId)) buySuccessJavaVideo(1);
                break;
            case SKIPPED: // User skipped the video. Do not reward!
                break;
        }
    }

    // Called when there is an error in initialization, the ad request, or while playing an ad.
    // This method may not be called on the UI thread.
    public void onUnityAdsError (UnityAds.UnityAdsError error, String message){

    }
    /**
     * Passes configuration and focus changes on to the Unity player.
     */
    @Override
    public void onConfigurationChanged (Configuration newConfig)
    { super.onConfigurationChanged(newConfig);mUnityPlayer.configurationChanged(newConfig);}
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    { super.onWindowFocusChanged(hasFocus);mUnityPlayer.windowFocusChanged(hasFocus); }
    /**
     * Multi-character key events go to Unity. All other key events take the normal path, which
     * reaches onKeyDown and onKeyUp below.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }
    /**
     * Key and motion events are handed to Unity, and its return value reports whether the event
     * was consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    { return mUnityPlayer.injectEvent(event); }

}
