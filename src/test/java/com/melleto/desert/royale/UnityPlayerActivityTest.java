package com.melleto.desert.royale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.creativedroids.util.IabHelper;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The single quotes become double quotes in fetch. The first %s fills Sniper's type with the
     * ad count and the second fills Racer's type with the ad priority. The tests expect Tank's
     * type, "multiple", to come back as the game mode.
     */
    private static final String LIST = "[{'name':'Sniper','img':'s.png','type':'%s','url':'market://details?id=com.melleto.sniper','jifen':'100','desc':'Snipe'},"
            + "{'name':'Racer','img':'r.png','type':'%s','url':'market://details?id=com.melleto.racer','jifen':'200','desc':'Race'},"
            + "{'name':'Tank','img':'t.png','type':'multiple','url':'market://details?id=com.melleto.tank','jifen':'300','desc':'Shoot'},"
            + "{'name':'Jet','img':'j.png','type':'true','url':'market://details?id=com.melleto.jet','jifen':'400','desc':'Fly'}]";
    /**
     * The promotion the tests expect: desc, url and jifen of each entry in list order, all joined
     * by semicolons.
     */
    private static final String PROMOTION = "Snipe;market://details?id=com.melleto.sniper;100;Race;market://details?id=com.melleto.racer;200;"
            + "Shoot;market://details?id=com.melleto.tank;300;Fly;market://details?id=com.melleto.jet;400";

    /**
     * JUnit makes a new instance per test, so every test starts from its own freshly set-up
     * activity.
     */
    private final ActivityController<UnityPlayerActivity> controller = Launcher.start();
    private final UnityPlayerActivity activity = controller.get();
    private HttpServer server;

    @After
    public void tearDown() {
        // IabHelper.paid is static and would otherwise stay true for later tests.
        IabHelper.paid = false;
        if (server != null) server.stop(0);
    }

    /**
     * Messages for one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    private void items(int... items) {
        for (int item : items) activity.UnitySendToAndroidWithItemInfo(item);
    }

    /**
     * Counts every Ads entry without "rewarded", including the start-up interstitial. A result of
     * 1 therefore means nothing was shown after the start.
     */
    private int interstitials() {
        int count = 0;
        for (String ad : logs("Ads")) if (!ad.contains("rewarded")) count++;
        return count;
    }

    // Serves the remote list with the given ad count and ad priority, and hands it to the activity.
    private void fetch(String adCount, String priority) throws Exception {
        byte[] body = String.format(LIST, adCount, priority).replace('\'', '"').getBytes();
        // Port 0 binds any free loopback port, so tests don't clash on a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.json", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        activity.UnitySendToAndroidWithStringInfo("http://127.0.0.1:" + server.getAddress().getPort() + "/list.json");
        // Waits for the activity's fetch thread and the main-looper work it posts before any
        // assertion.
        Launcher.settle();
    }

    @Test
    public void startShowsThePlayerAndTheStartUpInterstitial() {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // Exactly one Ads entry right after the start: the interstitial shown at launch.
        assertEquals(List.of("AdMob interstitial YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"), logs("Ads"));
    }

    @Test
    public void interstitialItemsShowAnAd() {
        items(6, 8, 12);
        // Three interstitial items plus the start-up ad give 4.
        assertEquals(4, interstitials());
    }

    @Test
    public void itemsZeroAndTwoArePaced() {
        List<Integer> shown = new ArrayList<>();
        for (int item : new int[]{2, 2, 2, 0, 0}) {
            items(item);
            // Subtracts the start-up ad. The expected 0, 0, 1, 2, 2 means the third 2 shows one
            // ad, the first 0 another, and the second 0 none.
            shown.add(interstitials() - 1);
        }
        assertEquals(List.of(0, 0, 1, 2, 2), shown);
    }

    @Test
    public void remoteAdCountOneStopsPacedInterstitials() throws Exception {
        fetch("1", "Admob");
        items(2, 2, 2, 0, 0);
        // With an ad count of "1" from the list, the same sequence shows nothing beyond the
        // start-up ad.
        assertEquals(1, interstitials());
    }

    @Test
    public void rewardedVideoTriesAdMobThenUnityAdsThenVungle() throws Exception {
        items(21, 22);
        activity.PlayRewardVungleAds("YOUR_VUNGLE_REWARDED_PLACEMENT_ID");
        Launcher.settle();
        items(21);
        assertEquals(List.of("AdMob rewarded YOUR_ADMOB_REWARDED_AD_UNIT_ID", "Unity Ads rewardedVideo", "Vungle YOUR_VUNGLE_REWARDED_PLACEMENT_ID",
                "AdMob rewarded YOUR_ADMOB_REWARDED_AD_UNIT_ID"), logs("Ads").subList(1, 5));
        // Four completed videos each send a reward of 50, so the message appears four times.
        assertEquals(4, logs("Unity").stream().filter("GetDiamondPanel.DiaAndroidVideosSes(50)"::equals).count());
    }

    @Test
    public void unpaidDiamondsFail() {
        items(16);
        assertTrue(logs("Unity").containsAll(List.of("GetDiamondPanel.DiamondPageFailed(20)", "MainPanel.DiamondPageFailed(6)")));
        assertEquals("Failed In Purchasing!", ShadowToast.getTextOfLatestToast());
        // The 60000-diamond reward must not be sent when the purchase fails.
        assertFalse(logs("Unity").contains("GetDiamondPanel.DiaAndroidVideosSes(60000)"));
    }

    @Test
    public void paidDiamondsAreGiven() {
        IabHelper.paid = true;
        items(16);
        assertTrue(logs("Unity").contains("GetDiamondPanel.DiaAndroidVideosSes(60000)"));
        assertFalse(logs("Unity").contains("MainPanel.DiamondPageFailed(6)"));
    }

    @Test
    public void paidNoAdsStopsInterstitials() {
        IabHelper.paid = true;
        items(17);
        // A paid item 17 stores 97 under NoAds. The tests expect MainPanel.DiamondPageFailed(6)
        // even on this success.
        assertEquals(97, activity.getSharedPreferences("google", 0).getInt("NoAds", 0));
        assertTrue(logs("Unity").contains("MainPanel.DiamondPageFailed(6)"));
        items(6, 8, 12, 2, 2, 2);
        // After NoAds, paced and direct interstitial items alike show nothing beyond the start-up
        // ad.
        assertEquals(1, interstitials());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        items(9);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can you rate for us? Thank you very much!", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertEquals("market://details?id=com.melleto.desert.royale", shadowOf(activity).getNextStartedActivity().getDataString());

        // From here, starting an activity with no resolving target throws. The test passes only if
        // Rate() handles that itself and records no start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.Rate();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leaderboardSignsInFirstThenOpens() {
        items(20);
        // The first item 20 only signs in and stores logined. The leaderboard opens on the next
        // item 20.
        assertTrue(activity.getSharedPreferences("google", 0).getBoolean("logined", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        items(20);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("YOUR_LEADERBOARD_ID", intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void scoreAsksToLoginThenSubmitsOnceSignedIn() {
        activity.UnitySendToAndroidWithStatisticInfo(12, 0, 0);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && login.findViewById(R.id.login_btn) != null);
        // Before sign-in, items 12 and 13 show no toast; only item 14 brings the login toast.
        for (int i = 0; i < 3; i++) activity.UnitySendToAndroidWithStatisticInfo(13, 0, 0);
        assertEquals(null, ShadowToast.getLatestToast());
        activity.UnitySendToAndroidWithStatisticInfo(14, 0, 0);
        assertEquals("Please Login Google", ShadowToast.getTextOfLatestToast());
        activity.submitscores(15);
        assertEquals("Login Google on Menu Rank!", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Games").isEmpty());

        login.findViewById(R.id.login_btn).performClick();
        assertFalse(login.isShowing());
        assertTrue(activity.getSharedPreferences("google", 0).getBoolean("logined", false));
        activity.UnitySendToAndroidWithStatisticInfo(16, 0, 0);
        activity.submitscores(17);
        // The score 14 sent before sign-in is submitted right after "signed in", ahead of 16 and
        // 17. Scores 12 and 13 are never submitted.
        assertEquals(List.of("signed in", "score 14 submitted to YOUR_LEADERBOARD_ID", "score 16 submitted to YOUR_LEADERBOARD_ID",
                "score 17 submitted to YOUR_LEADERBOARD_ID"), logs("Games"));
    }

    @Test
    public void storedLoginSignsInFourSecondsAfterStart() {
        activity.getSharedPreferences("google", 0).edit().putBoolean("logined", true).commit();
        // The stored flag is written first and the old activity destroyed before a second one
        // starts and reads it.
        controller.pause().stop().destroy();
        Launcher.start();
        // At 3900 ms nothing has happened. The next 100 ms reach 4000 ms, when sign-in and a score
        // of 0 are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(logs("Games").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("signed in", "score 0 submitted to YOUR_LEADERBOARD_ID"), logs("Games"));
    }

    @Test
    public void signatureIsTheMd5OfTheCertificate() throws Exception {
        items(24);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Launcher.CERTIFICATE);
        // %032x zero-pads to 32 lowercase hex digits. new BigInteger(1, ...) keeps a digest with a
        // high first bit positive.
        assertEquals(String.format("UIAndroid.OnReceiveConfirmMSG(%032x)", new BigInteger(1, md5)), logs("Unity").get(0));
    }

    @Test
    public void remoteListSetsModePriorityAndPromotion() throws Exception {
        fetch("0", "UnityAds");
        assertEquals(List.of("MainPanel.OnGetPicLink(" + PROMOTION + ")", "End_Panel.OnGetPicLink(" + PROMOTION + ")"), logs("Unity"));
        // A later string call resends the stored promotion to both panels instead of fetching
        // again, whatever the string.
        activity.UnitySendToAndroidWithStringInfo("ignored");
        items(59, 6);
        List<String> sent = logs("Unity");
        assertEquals(List.of("MainPanel.OnGetPicLink(" + PROMOTION + ")", "End_Panel.OnGetPicLink(" + PROMOTION + ")",
                "Main Camera.ReceivedGameModeStr(multiple)"), sent.subList(2, sent.size()));
        // With priority "UnityAds", item 6 shows a Unity Ads video as the first Ads entry after
        // the start-up ad.
        assertEquals("Unity Ads video", logs("Ads").get(1));
    }

    @Test
    public void remoteListLeavesOutInstalledApps() throws Exception {
        PackageInfo racer = new PackageInfo();
        racer.packageName = "com.melleto.racer";
        // Racer now counts as installed, so its triple is left out of both panels' promotion.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(racer);
        fetch("0", "Admob");
        assertEquals("MainPanel.OnGetPicLink(" + PROMOTION.replace("Race;market://details?id=com.melleto.racer;200;", "") + ")", logs("Unity").get(0));
    }

    @Test
    public void unreachableRemoteListChangesNothing() throws Exception {
        int port;
        // Closing the socket frees the port, so nothing listens there and the fetch fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        activity.UnitySendToAndroidWithStringInfo("http://127.0.0.1:" + port + "/list.json");
        Launcher.settle();
        activity.UnitySendToAndroidWithStringInfo("again");
        items(59);
        // With the fetch failed, no promotion is sent, the "again" call sends nothing, and the
        // mode falls back to single.
        assertEquals(List.of("Main Camera.ReceivedGameModeStr(single)"), logs("Unity"));
    }

    @Test
    public void lifecycleAndInputReachThePlayer() {
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
        controller.pause().resume().pause().stop().destroy();
        List<String> reached = new ArrayList<>();
        for (String log : logs("UnityPlayer")) reached.add(log.split(" ")[0]);
        // The first "resume" comes from setup. The two key events, touch and generic motion give
        // four events. stop reaches nothing, and destroy ends with quit.
        assertEquals(List.of("resume", "focus", "configuration", "event", "event", "event", "event", "pause", "resume", "pause", "quit"), reached);
    }

    @Test
    public void dialogsAndMessagesAreShown() throws Exception {
        // The field and the method share the name loading_dialog. The method shows or hides the
        // field's dialog.
        activity.loading_dialog(true);
        assertTrue(activity.loading_dialog.isShowing());
        activity.loading_dialog(false);
        assertFalse(activity.loading_dialog.isShowing());

        Launcher.play(activity, "ShowDialogStringsUI Out of ammo");
        assertEquals("Out of ammo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Launcher.play(activity, "ShowMSG Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        Launcher.play(activity, "showExitUI");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want to Exit?", shadowOf(exit).getMessage());
        // On the exit dialog, the negative button opens the store page and the positive button
        // finishes the activity.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launcher.settle();
        assertEquals("market://details?id=com.melleto.desert.royale", shadowOf(activity).getNextStartedActivity().getDataString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertTrue(activity.isFinishing());
    }
}
