/*
 * Drives OpenPay through the script runner for members, guests, Google Play and OneStore. Paid
 * purchases are checked against the game backend's charge log and the store's owned purchases.
 * Tests that need a paying store install a PaidPlayStore in Host and give its public key to the
 * server before login. Answers arrive on other threads, so the helpers poll the screen until a
 * purchase toast appears or the owned count settles. The store choice is a system property, which
 * is cleared after each test.
 */
package com.gardetor.android.ui.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Test;

import start.BackendServer;
import start.Host;
import testing.AppTest;

/** OpenPay through Google Play and OneStore, the game's backend charge and the recovery of unconsumed purchases. */
public class PurchaseTest extends AppTest {
    /**
     * The script line with the paynum left as %s; the other arguments stay fixed across tests.
     */
    private static final String PAY = "call OpenPay 101 1 0 0 7 0 '' '' '' '' 0 Hero %s '' '' ''";

    @After
    public void googleBuild() {
        // Clears the OneStore choice so a later test in the same JVM runs the default store path.
        System.clearProperty("start.store");
    }

    private String memberLogin() throws Exception {
        started.ranBefore();
        // Logs in with the own-account form, after accepting both terms, and returns the launch
        // output plus the login output.
        return started.launch() + run("tap cancel", "call OpenLogin", "tap ibtnUseLaw", "tap ibtnPrivacy", "tap ibtnChoiceLoginPang",
                "type eTextPangLoginId tester", "type eTextPangLoginPass pass1234", "tap ibtnPangLogin1");
    }

    private BackendServer backend() throws Exception {
        return Host.backend();
    }

    /**
     * Registers the order the backend looks up by paynum when it charges; its role and server
     * match the PAY line.
     */
    private void order(String paynum, String price) throws Exception {
        JSONObject order = new JSONObject();
        order.put("roleName", "Hero");
        order.put("serverId", "7");
        order.put("price", price);
        backend().orders.put(paynum, order);
    }

    /** Waits for what the game's backend and the store answer on their own threads. */
    private String settled(String before) throws Exception {
        StringBuilder out = new StringBuilder(before);
        // Polls at most 40 times at 50 ms, about two seconds, until output shows the toast prefix
        // shared by the completed and the failed purchase toasts.
        for (int i = 0; i < 40 && !out.toString().contains("[toast] 구매가"); i++) {
            Thread.sleep(50);
            out.append(run("screen"));
        }
        return out.toString();
    }

    /** Waits for the store's consumption thread: owned purchases left. */
    private void consumed(PaidPlayStore store, int left) throws Exception {
        // Each run("screen") lets the app's queued work go on; after about two seconds the
        // assertion reports the count actually left.
        for (int i = 0; i < 40 && store.owned.size() != left; i++) {
            Thread.sleep(50);
            run("screen");
        }
        assertEquals(left, store.owned.size());
    }

    @Test
    public void unpaidGooglePurchaseFailsAndUnknownProductsAreIgnored() throws Exception {
        memberLogin();
        String o = run(String.format(PAY, "paynum-1"));
        // No PaidPlayStore is installed, so the pay screen opens and returns to MainActivity
        // without a purchase.
        assertTrue(o, o.contains("[screen] PayGooglePlayActivity") && o.contains("[screen] MainActivity"));
        settled(o);
        assertTrue(String.valueOf(backend().charged), backend().charged.isEmpty());
        // a second purchase may start: the first has ended
        assertTrue(run(String.format(PAY, "paynum-2")).contains("[screen] PayGooglePlayActivity"));
        // The same call with 99 in place of 101 must not open the Google pay screen, the case the
        // test name calls an unknown product.
        assertFalse(run("call OpenPay 99 1 0 0 7 0 '' '' '' '' 0 Hero paynum-3 '' '' ''").contains("PayGooglePlayActivity"));
    }

    @Test
    public void guestsAreOfferedTheUpgrade() throws Exception {
        started.guestLogin();
        String o = run(String.format(PAY, "paynum-1"));
        assertTrue(o, o.contains("결제는 정회원만 가능합니다."));
        assertTrue(run("tap Yes").contains("[textGuestUpgradeTitle]"));
    }

    @Test
    public void oneStoreIsUnpaidAndRefusesASecondPurchaseWhileOneRuns() throws Exception {
        // Selects OneStore for this test only; googleBuild clears it again.
        System.setProperty("start.store", "onestore");
        memberLogin();
        String o = run(String.format(PAY, "paynum-1"));
        assertTrue(o, o.contains("[screen] PayOneStoreActivity") && o.contains("[other app] com.onestore.iap.PURCHASE"));
        // The first purchase is still waiting on the store app, so a second request only gets a
        // toast.
        assertTrue(run(String.format(PAY, "paynum-2")).contains("[toast] 결제 진행 중입니다."));
        o = run("result ok");
        assertTrue(o, o.contains("[toast] 결제할 수 없습니다") && o.contains("[screen] MainActivity"));
        settled(o);
        assertTrue(String.valueOf(backend().charged), backend().charged.isEmpty());
    }

    @Test
    public void aPaidGooglePurchaseIsChargedAndConsumed() throws Exception {
        PaidPlayStore store = new PaidPlayStore();
        Host.playStore = store;
        // Gives the app the key that verifies this store's signatures; without it the signed
        // purchase could not pass the check.
        server.operate(java.util.Arrays.asList("google_api_json.base64EncodedPublicKey", "\"" + store.publicKey() + "\""));
        memberLogin();
        order("paynum-1", "33000");
        run(String.format(PAY, "paynum-1"));
        Activity pay = started.host.top();
        assertEquals(PayGooglePlayActivity.class, pay.getClass());
        // Delivers the store's answer as the pay activity's result, as if the person had paid on
        // the buy screen.
        shadowOf(pay).callOnActivityResult(10001, Activity.RESULT_OK, store.pay());
        String o = settled("");
        assertTrue(o, o.contains("client/purchase_auth_data_insert 1"));
        assertTrue(o, o.contains("[backend] charge google GPA.0000-1 paynum paynum-1 -> 0"));
        assertTrue(o, o.contains("[toast] 구매가 완료 되었습니다."));
        // A successful charge consumes the purchase, so none is left owned.
        consumed(store, 0);
        // the backend refuses to charge an order twice: the purchase stays
        run(String.format(PAY, "paynum-1"));
        // This pay() makes token-2 and GPA.0000-2 for the already charged paynum-1.
        shadowOf(started.host.top()).callOnActivityResult(10001, Activity.RESULT_OK, store.pay());
        assertTrue(settled("").contains("[toast] 구매가 실패 되었습니다."));
        consumed(store, 1);
    }

    @Test
    public void anUnconsumedPurchaseIsChargedAtTheNextLogin() throws Exception {
        PaidPlayStore store = new PaidPlayStore();
        Host.playStore = store;
        server.operate(java.util.Arrays.asList("google_api_json.base64EncodedPublicKey", "\"" + store.publicKey() + "\""));
        // Leaves an owned, unconsumed purchase in the store before any login; getPurchases reports
        // it once the app queries the store.
        store.own("exdc12_gundo3d_google_011", "paynum-9");
        order("paynum-9", "33000");
        // The charge happens during login, so the login output is included in what settled
        // searches.
        String o = settled(memberLogin());
        assertTrue(o, o.contains("[backend] charge google GPA.0000-1 paynum paynum-9 -> 0"));
        assertTrue(o, o.contains("[toast] 구매가 완료 되었습니다."));
        consumed(store, 0);
    }
}
