package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.fanrun.activity.ClassificationInfoActivity;
import com.example.fanrun.pinpai.AiDeLiActivity;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home and catalogue job, through its screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Before
    public void start() {
        Screens.freshServer();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void homeOpensACategoryAndABrandPageFillsTheCart() {
        Screens.signIn(2);
        MainActivity main = Screens.open(MainActivity.class);
        ViewPager grid = main.findViewById(R.id.home_viewpager);
        ListView brands = main.findViewById(R.id.home_pinpai_list);
        Screens.idleUntil("the home tab", () -> grid.getAdapter() != null && brands.getAdapter() != null);
        System.out.println(Screens.texts(main.getWindow().getDecorView()));

        GridView firstPage = (GridView) grid.getChildAt(0);
        firstPage.performItemClick(null, 0, 0);
        Intent category = Screens.started(main);
        ClassificationInfoActivity info = Screens.open(ClassificationInfoActivity.class, category);
        ListView goods = info.findViewById(R.id.classification_info_list);
        Screens.idleUntil("the category's goods", () -> goods.getAdapter().getCount() > 3);
        System.out.println(Screens.texts(info.getWindow().getDecorView()));

        brands.performItemClick(null, 0, 0);
        AiDeLiActivity brand = Screens.open(AiDeLiActivity.class, Screens.started(main));
        RecyclerView list = brand.findViewById(R.id.aideli_special_list);
        Screens.idleUntil("the brand's goods", () -> list.getAdapter() != null && list.getChildCount() > 0);
        System.out.println(Screens.texts(brand.getWindow().getDecorView()));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discount_item_shoppingcarta).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup colours = pop.getContentView().findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
        colours.getChildAt(0).performClick();
        pop.getContentView().findViewById(R.id.shop_pop_addshopping_btn).performClick();
        Store store = StubServer.start().store();
        Screens.idleUntil("the cart line", () -> {
            synchronized (store) {
                return !store.cartOf(2).isEmpty();
            }
        });
    }
}
