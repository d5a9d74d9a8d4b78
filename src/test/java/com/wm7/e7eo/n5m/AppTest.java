/*
 * Robolectric tests of HistoryManager and VipPayManager, both singletons whose state outlives a
 * test, so start clears history, SPUtils values, the paid flag and any open pay dialog before
 * building a fresh MainActivity. view and text idle the main looper before reading a view, and
 * unlockedBy runs a paid or restored purchase through its button and checks the unlock.
 */
package com.wm7.e7eo.n5m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.SPUtils;
import com.wm7.e7eo.n5m.app.App;
import com.wm7.e7eo.n5m.base.BaseActivity;
import com.wm7.e7eo.n5m.bean.HistoryRecord;
import com.wm7.e7eo.n5m.util.HistoryManager;
import com.wm7.e7eo.n5m.util.VipPayManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final HistoryManager history = HistoryManager.getInstance();
    private final VipPayManager manager = VipPayManager.getInstance();
    private BaseActivity activity;

    @Before
    public void start() throws Exception {
        history.clearHistory();
        SPUtils.getInstance().clear();
        // paid is a static field, so a test that set it true would otherwise leave every later
        // purchase succeeding.
        setPaid(false);
        // The manager outlives each activity, so a dialog left open by an earlier test is closed
        // here first.
        manager.dismissPayDialog();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private static void setPaid(boolean paid) throws Exception {
        Field field = PayUtil.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    private View view(int id) {
        // Idling a second of looper time runs posted work and lets dialog animations end, so a
        // closing layer is gone before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void startsUnderAppWithSaveFolder() {
        assertTrue(new File(App.getInstance().getSavePath()).isDirectory());
    }

    @Test
    public void addsAndQueriesNewestFirst() throws Exception {
        history.addRecord("a.png", 1);
        // The pause keeps the two records from sharing a millisecond, so newest first does not
        // rest on a tie.
        Thread.sleep(2);
        history.addRecordWithUrls("b.png", "c.png", 2);
        List<HistoryRecord> all = history.queryAll();
        // Newest first: index 0 is the addRecordWithUrls record, its urls holding c.png; index 1
        // is the older a.png record.
        assertEquals("c.png", all.get(0).getUrls());
        assertEquals("a.png", all.get(1).getUrl());
    }

    @Test
    public void deleteByIdRemovesRecordAndFile() throws Exception {
        File saved = new File(App.getInstance().getSavePath(), "a.png");
        assertTrue(saved.createNewFile());
        history.addRecord("a.png", 1);
        // An unknown id must neither throw nor remove anything, or the get(0) on the next line
        // would fail.
        history.deleteById("unknown");
        history.deleteById(history.queryAll().get(0).getId());
        assertTrue(history.queryAll().isEmpty());
        assertFalse(saved.exists());
    }

    @Test
    public void deleteAllRemovesEachAndTheCropsOfType2() throws Exception {
        // the public folder that HistoryManager names, read from its class
        String code = new String(HistoryManager.class.getResourceAsStream("HistoryManager.class").readAllBytes(), "UTF-8");
        // (?s) lets .* cross line breaks, and the greedy leading .* keeps the last run of
        // non-control characters ending in /Crop, which is then resolved under external storage.
        File crop = new File(Environment.getExternalStorageDirectory(), code.replaceAll("(?s).*[\\x00-\\x1f]([^\\x00-\\x1f]+/Crop).*", "$1"));
        File mine = new File(crop, "c_1.png");
        File other = new File(crop, "d_1.png");
        assertTrue(crop.mkdirs() && mine.createNewFile() && other.createNewFile());
        history.addRecord("c.png", 2);
        history.addRecord("d.png", 1);
        List<HistoryRecord> all = history.queryAll();
        history.deleteAll(List.of(all.get(0).getId(), all.get(1).getId()));
        assertTrue(history.queryAll().isEmpty());
        // The type 2 record c.png takes its c_1.png crop with it; d_1.png matches the type 1
        // record and stays.
        assertFalse(mine.exists());
        assertTrue(other.exists());
    }

    @Test
    public void deleteByUrlThenClearHistory() {
        history.addRecord("a.png", 1);
        history.addRecord("b.png", 1);
        history.deleteByUrl("a.png");
        assertEquals("b.png", history.queryAll().get(0).getUrl());
        assertEquals(1, history.queryAll().size());
        history.clearHistory();
        assertTrue(history.queryAll().isEmpty());
    }

    @Test
    public void payDialogShowsPagesAndPrices() {
        manager.showPayDialog(activity, 0);
        manager.showPayDialog(activity, 0);
        // MainActivity sets no content view, so the single child is the dialog layer; the second
        // show added none.
        assertEquals(1, ((ViewGroup) view(android.R.id.content)).getChildCount());
        ViewPager banner = (ViewPager) view(R.id.picker);
        assertEquals(5, banner.getAdapter().getCount());
        banner.setCurrentItem(3);
        assertTrue(((ViewGroup) view(R.id.pageIndicatorView)).getChildAt(3).isSelected());
        assertEquals("¥18永久", text(R.id.tvLimitPrice));
        assertEquals("¥38元", text(R.id.tvOriginalPrice));
        view(R.id.ivPageBack).performClick();
        assertNull(view(R.id.picker));

        // BFYConfig.getOtherParamsForKey reads this file, so money 38 sets the next dialog's price
        // and hides the original price.
        activity.getSharedPreferences("BFYConfig", 0).edit().putString("money", "38").commit();
        manager.showPayDialog(activity, 0);
        assertEquals("¥38元", text(R.id.tvLimitPrice));
        assertEquals(View.GONE, view(R.id.tvOriginalPrice).getVisibility());
        manager.dismissPayDialog();
        assertNull(view(R.id.picker));
    }

    @Test
    public void offlinePaysNothing() throws Exception {
        // paid is true, so the result rests on the null active network, which makes both calls
        // toast instead of paying.
        setPaid(true);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        manager.purchase(activity);
        manager.restorePurchase(activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.toast_no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidUnlocksAndSuccessLeadsBackToMain() throws Exception {
        activity = Robolectric.setupActivity(BaseActivity.class);
        // Second argument 1 makes a successful purchase finish the activity; the next test passes
        // 0 and the activity stays open.
        manager.showPayDialog(activity, 1);
        unlockedBy(R.id.tvOpenProNow);
        assertEquals("016_2.0.0_paid7", ShadowLog.getLogsForTag("reportEvent").get(1).msg);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoreUnlocksAndSuccessStaysWhenNotFromMain() throws Exception {
        activity = Robolectric.setupActivity(BaseActivity.class);
        manager.showPayDialog(activity, 0);
        unlockedBy(R.id.tvRestore);
        assertFalse(activity.isFinishing());
    }

    private void unlockedBy(int button) throws Exception {
        setPaid(true);
        view(button).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("isVip"));
        assertEquals("assistant_screenshot_cut_vip_update", shadowOf(activity).getBroadcastIntents().get(0).getAction());
        assertNull(view(R.id.picker));
        view(R.id.tvOpen).performClick();
        assertNull(view(R.id.tvOpen));
    }
}
