/*
 * Shows the bottom VIP purchase dialog, with five feature slides and the configured price, and
 * runs purchase or restore through PayUtil. showPayDialog stores the entry point in payType and
 * the built dialog in payDialog; the payment callbacks, the success dialog and dismissPayDialog
 * all read this shared state later. On success, both purchase and restorePurchase store isVip as
 * true, call j() on payDialog when its m() is true, send the "assistant_screenshot_cut_vip_update"
 * broadcast and open the success dialog. Analytics events are chosen by entry point: one event
 * when the buy button is tapped and another when payment succeeds.
 */
package com.wm7.e7eo.n5m.util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ms.banner.Banner;
import com.rd.PageIndicatorView;
import com.wm7.e7eo.n5m.MainActivity;
import com.wm7.e7eo.n5m.R;
import com.wm7.e7eo.n5m.base.BaseActivity;
import com.wm7.e7eo.n5m.bean.ProBannerItem;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.f_2;
import per.goweii.anylayer.g_2;
import per.goweii.anylayer.i_2;

public class VipPayManager {

    /**
     * Lazily created singleton. The dialog state lives on it, so all callers must go through
     * getInstance.
     */
    private static VipPayManager instance;
    /**
     * The dialog built by the latest showPayDialog call. It is never set back to null, so the
     * later checks depend on m() rather than on null.
     */
    private g_2 payDialog;
    /**
     * Overwritten on every showPayDialog call, even one that returns early. The success callback
     * and the success dialog read it at the time they run.
     */
    private int payType;

    private VipPayManager() {

    }

    /**
     * Builds one banner page per ProBannerItem from item_pro_banner and fills in its background,
     * icon, title and content. The index argument is not used.
     */
    private class ProBannerCreator implements com.ms.banner.c.a<ProBannerItem> {
        @SuppressLint("InflateParams")
        @Override
        public View a(Context context, int index, ProBannerItem item) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_pro_banner, null);
            ImageView viewBg = v.findViewById(R.id.viewBg);
            ImageView imageView = v.findViewById(R.id.img_icon);
            TextView tv_title = v.findViewById(R.id.tv_title);
            TextView tv_content = v.findViewById(R.id.tv_content);
            viewBg.setImageResource(item.bgResId);
            imageView.setImageResource(item.iconResId);
            tv_title.setText(item.title);
            tv_content.setText(item.content);
            return v;
        }
    }

    /**
     * Called from the i_2.n callback set in showPayDialog, with that callback's layer, to fill the
     * banner and the two price views.
     */
    private void initBanner(Context context, g_2 anyLayer) {
        // Five fixed slides. The list size also sets the banner count and the indicator count, so
        // both stay in step.
        List<ProBannerItem> mList = new ArrayList<>();
        mList.add(new ProBannerItem(R.mipmap.ic_open_pro_bg_1, R.mipmap.ic_open_pro_1, context.getResources().getString(R.string.open_pro_tip_1), context.getResources().getString(R.string.open_pro_tip_2)));
        mList.add(new ProBannerItem(R.mipmap.ic_open_pro_bg_2, R.mipmap.ic_open_pro_2, context.getResources().getString(R.string.open_pro_tip_3), context.getResources().getString(R.string.open_pro_tip_4)));
        mList.add(new ProBannerItem(R.mipmap.ic_open_pro_bg_3, R.mipmap.ic_open_pro_3, context.getResources().getString(R.string.open_pro_tip_5), context.getResources().getString(R.string.open_pro_tip_6)));
        mList.add(new ProBannerItem(R.mipmap.ic_open_pro_bg_4, R.mipmap.ic_open_pro_4, context.getResources().getString(R.string.open_pro_tip_7), context.getResources().getString(R.string.open_pro_tip_8)));
        mList.add(new ProBannerItem(R.mipmap.ic_open_pro_bg_5, R.mipmap.ic_open_pro_5, context.getResources().getString(R.string.open_pro_tip_9), context.getResources().getString(R.string.open_pro_tip_10)));
        Banner banner = (Banner) anyLayer.k(R.id.picker);
        banner.y(mList, new ProBannerCreator());
        banner.w(mList.size());
        banner.s(0);
        banner.B();
        PageIndicatorView pageIndicatorView = (PageIndicatorView) anyLayer.k(R.id.pageIndicatorView);
        pageIndicatorView.setCount(mList.size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the banner's selected page on the indicator.
                pageIndicatorView.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TextView mTvOriginalPrice = (TextView) anyLayer.k(R.id.tvOriginalPrice);
        TextView moneyTV = (TextView) anyLayer.k(R.id.tvLimitPrice);
        // Both prices are strings read by key, with "18" and "38" passed as the supplied defaults.
        String money = BFYConfig.getOtherParamsForKey("money", "18");
        String original_price = BFYConfig.getOtherParamsForKey("original_price", "38");
        // The prices are compared as strings, so "18" and "18.0" count as different. With the
        // defaults, the view shows "¥18" plus the forever text, and "¥38元" struck through.
        if (money.equals(original_price)) {
            //原价与vip价格相同时只显示vip价格
            mTvOriginalPrice.setVisibility(View.GONE);
            moneyTV.setText(String.format("¥%s元", money));
        } else {
            moneyTV.setText(String.format("¥%s%s", money, context.getString(R.string.forever)));
            //添加删除线
            mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvOriginalPrice.setText(String.format("¥%s元", original_price));
        }
    }

    /**
     * Reported when the buy button is tapped, using the entry point captured for that dialog.
     * Values 2, 3 and 4 share one event, and any value outside 0 to 5 reports nothing.
     */
    private void trackPayPrimary(BaseActivity activity, int payType) {
        switch (payType) {
            case 0:
                activity.reportEvent("012_2.0.0_paid4");
                break;
            case 1:
                activity.reportEvent("015_2.0.0_paid6");
                break;
            case 2:
            case 3:
            case 4:
                activity.reportEvent("009_2.0.0_paid2");
                break;
            case 5:
                activity.reportEvent("024_2.0.0_paid8");
                break;
        }
    }

    /**
     * Reported from the payment success callback using the payType field, which holds the entry
     * point of the latest showPayDialog call. The grouping is the same as in trackPayPrimary.
     */
    private void trackPaySecondary(BaseActivity activity, int payType) {
        switch (payType) {
            case 0:
                activity.reportEvent("013_2.0.0_paid5");
                break;
            case 1:
                activity.reportEvent("016_2.0.0_paid7");
                break;
            case 2:
            case 3:
            case 4:
                activity.reportEvent("010_2.0.0_paid3");
                break;
            case 5:
                activity.reportEvent("025_2.0.0_paid9");
                break;
        }
    }

    // 单例
    public static VipPayManager getInstance() {
        if (instance == null) {
            instance = new VipPayManager();
        }
        return instance;
    }

    /**
     * 成功购买弹框
     */
    private void showSuccessDialog(Context context) {
        // A new layer is built on each call. Its tvOpen handler reads payType at click time: for
        // entry point 1 it finishes every activity except MainActivity, and for other entry points
        // it does nothing.
        g_2 successDialog = g_2.u(context);
        successDialog.e(false);
        successDialog.d(false);
        successDialog.g(R.layout.dialog_pro);
        successDialog.a(0.05f);
        successDialog.b(context.getResources().getColor(R.color.bg_30000));
        successDialog.p(R.id.tvOpen, new i_2.o() {
            @Override
            public void a(@NonNull g_2 layer, @NonNull View v) {
                if (payType == 1) ActivityUtils.finishOtherActivities(MainActivity.class, true);
            }
        });
        successDialog.t();
    }

    /**
     * 恢复购买
     */
    public void restorePurchase(BaseActivity activity) {
        // With no network, a toast is shown and PayUtil is never called.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        PayUtil.restorePay(activity, () -> {
            // isVip is stored before the broadcast, so receivers that read the flag already see
            // true.
            SPUtils.getInstance().put("isVip", true);
            if (payDialog != null && payDialog.m()) {
                payDialog.j();
            }
            Intent intent = new Intent();
            intent.setAction("assistant_screenshot_cut_vip_update");
            activity.sendBroadcast(intent);
            showSuccessDialog(activity);
        });
    }

    /**
     * 显示购买弹窗
     */
    public void showPayDialog(BaseActivity activity, int from) {
        // payType is set before the early return. Calling again while payDialog.m() is true still
        // changes which success event and success-dialog behaviour apply.
        payType = from;
        if (payDialog != null && payDialog.m()) {
            return;
        }
        g_2 bottomDialog = g_2.u(activity);
        bottomDialog.e(false);
        bottomDialog.g(R.layout.dialog_bottom_pay);
        bottomDialog.b(ContextCompat.getColor(activity, R.color.color_4d000000));
        bottomDialog.l(Gravity.BOTTOM);
        bottomDialog.f(new i_2.m() {
            @Override
            public Animator inAnim(View target) {
                return f_2.d(target);
            }

            @Override
            public Animator outAnim(View target) {
                return f_2.e(target);
            }
        });
        // The banner and price views are filled from this callback, using the layer it receives.
        bottomDialog.c(new i_2.n() {
            @Override
            public void a(@NonNull g_2 layer) {
                initBanner(activity, layer);
            }
        });
        // Restore sets the same goods info as the buy button, then runs restorePurchase.
        bottomDialog.o((layer, v) -> {
            PayUtil.setGoodInfo("Screenshot_Cut_vip", "截图拼接助手_VIP");
            restorePurchase(activity);
        }, R.id.tvRestore);
        bottomDialog.q(R.id.ivPageBack, R.id.view_null);
        // Buy reports the tap event with this dialog's from value, starts purchase, then calls j()
        // on the layer without waiting for the payment result.
        bottomDialog.o((layer, v) -> {
            PayUtil.setGoodInfo("Screenshot_Cut_vip", "截图拼接助手_VIP");
            trackPayPrimary(activity, from);
            purchase(activity);
            layer.j();
        }, R.id.tvOpenProNow);
        bottomDialog.o((layer, v) -> {
            BFYMethod.openUrl(activity, UrlType.UrlTypeUserAgreement);
        }, R.id.tvTermUse);
        bottomDialog.o((layer, v) -> {
            BFYMethod.openUrl(activity, UrlType.UrlTypePrivacy);
        }, R.id.tvPrivacyPolicy);
        // Stored before t(), so the success callbacks and dismissPayDialog refer to this layer.
        payDialog = bottomDialog;
        bottomDialog.t();
    }

    /**
     * 购买操作
     */
    public void purchase(BaseActivity activity) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }

        // The amount sent is the "money" config string, with the same "18" fallback as the price
        // shown in initBanner.
        String money = BFYConfig.getOtherParamsForKey("money", "18");
        PayUtil.pay(activity, BFYConfig.getOtherParamsForKey("money", money), () -> {
            // This uses the payType field, not the from value reported at tap time. The two differ
            // if showPayDialog was called again in between.
            trackPaySecondary(activity, payType);
            SPUtils.getInstance().put("isVip", true);
            if (payDialog != null && payDialog.m()) {
                payDialog.j();
            }

            Intent intent = new Intent();
            intent.setAction("assistant_screenshot_cut_vip_update");
            activity.sendBroadcast(intent);
            showSuccessDialog(activity);
        });
    }

    /**
     * Does nothing if no dialog was ever shown or if m() returns false.
     */
    public void dismissPayDialog() {
        if (payDialog != null && payDialog.m()) {
            payDialog.j();
        }
    }
}
