/*
 * Builds each choosing view in a started Activity and drives it through clicks, setters and a
 * ViewPager. Each test checks what reaches the view's listener and what the view shows afterwards.
 * The chosen-lines test goes through SharedPrefsStrListUtil alone.
 */
package com.example.fanrun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.example.fanrun.share.SharedPrefsStrListUtil;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.IndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The choosing parts the shopping jobs rest on: the colour/size radio group of the goods and
 * brand screens, the region picker of the address form, the cart's chosen-lines list and the
 * home banner's page dots.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Ids are set by hand so that CustomRadioGroup.check can address a button by id. Id 0 is
     * reused after the rebuild.
     */
    private RadioButton button(String text, int id) {
        RadioButton b = new RadioButton(activity);
        b.setText(text);
        b.setId(id);
        return b;
    }

    @Test
    public void radioGroupChecksOneButtonEvenInNestedLayoutsAndReportsTaps() {
        CustomRadioGroup group = new CustomRadioGroup(activity);
        final List<String> picked = new ArrayList<>();
        group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                picked.add(text);
            }
        });
        RadioButton red = button("红色", 0);
        LinearLayout nested = new LinearLayout(activity);
        RadioButton blue = button("蓝色", 1);
        nested.addView(blue);
        // blue sits inside a LinearLayout, yet the group still treats it as one of its buttons.
        group.addView(red);
        group.addView(nested);

        // Each tap reports the button's text through OnText and leaves only the tapped button
        // checked.
        red.performClick();
        blue.performClick();
        assertEquals(Arrays.asList("红色", "蓝色"), picked);
        assertFalse(red.isChecked());
        assertTrue(blue.isChecked());

        // check and clearCheck set the state quietly, as the screens restore an earlier choice.
        group.check(0);
        assertTrue(red.isChecked());
        assertFalse(blue.isChecked());
        group.clearCheck();
        assertFalse(red.isChecked());
        assertEquals(2, picked.size());

        // Rebuilt buttons (a new colour's sizes) work the same.
        group.removeAllViews();
        RadioButton small = button("S", 0);
        group.addView(small);
        // The new button, again with id 0, reports as the third pick.
        small.performClick();
        assertEquals("S", picked.get(2));
    }

    @Test
    public void regionPickerStartsAtTheDefaultAndHandsBackTheChoice() {
        ChangeAddressPopwindow popup = new ChangeAddressPopwindow(activity);
        // setAddress before showing sets the starting province, city and area, and the city column
        // then lists only that province's cities.
        popup.setAddress("广东", "深圳", "福田区");
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertTrue(popup.isShowing());
        final String[] chosen = new String[3];
        popup.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area) {
                chosen[0] = province;
                chosen[1] = city;
                chosen[2] = area;
            }
        });

        NumberPicker cities = (NumberPicker) popup.getContentView().findViewById(R.id.address_city);
        assertArrayEquals(new String[]{"广州", "深圳"}, cities.getDisplayedValues());

        // Calling setAddress while the popup shows reloads the city column for the new province.
        popup.setAddress("四川", "成都", "武侯区");
        assertArrayEquals(new String[]{"成都", "绵阳"}, cities.getDisplayedValues());
        // The confirm button hands the three current values to the listener and dismisses the
        // popup.
        popup.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        assertArrayEquals(new String[]{"四川", "成都", "武侯区"}, chosen);
        assertFalse(popup.isShowing());
    }

    @Test
    public void cartKeepsEachChosenLineOnceUnderPoint() {
        SharedPrefsStrListUtil util = new SharedPrefsStrListUtil();
        // The second "12" is ignored, and the first order is kept: "12" then "7".
        util.addStrListItem(activity, "point", "12");
        util.addStrListItem(activity, "point", "7");
        util.addStrListItem(activity, "point", "12");
        // A new util instance sees the same list, since the list lives in SharedPreferences.
        assertEquals(Arrays.asList("12", "7"), new SharedPrefsStrListUtil().getStrListValue(activity, "point"));
        util.removeStrListItem(activity, "point", "12");
        // Removing an absent item, 99, changes nothing.
        util.removeStrListItem(activity, "point", "99");
        assertEquals(Arrays.asList("7"), util.getStrListValue(activity, "point"));
    }

    @Test
    public void bannerDotsFollowTheRepeatingPager() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A large count lets the pager run on for many pages while only 3 dots stand for
                // them.
                return 10000;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(activity);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        IndicatorView dots = new IndicatorView(activity);
        // Creates one dot per item, here 3, and follows this pager.
        dots.setViewPager(3, pager);
        // Page 300 is set before the listener is attached, so that selection is not recorded.
        pager.setCurrentItem(300);
        final List<Integer> selected = new ArrayList<>();
        dots.setOnPageChangeListener(new IndicatorView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        assertEquals(3, dots.getChildCount());

        // The recorded positions fit the page modulo 3: 301 gives 1 and 305 gives 2.
        pager.setCurrentItem(301);
        pager.setCurrentItem(305);
        assertEquals(Arrays.asList(1, 2), selected);
        // Comparing constant states checks that dot 2 uses the focused drawable resource, whatever
        // the instance.
        assertEquals(activity.getDrawable(R.drawable.dot_focused).getConstantState(),
                dots.getChildAt(2).getBackground().getConstantState());

        // A reload replaces the dots.
        dots.setViewPager(4, pager);
        // Four dots remain, not 7, so the old dots are removed before the new ones are added.
        assertEquals(4, dots.getChildCount());
    }
}
