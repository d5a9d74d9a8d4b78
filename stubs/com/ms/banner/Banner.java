package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** Stand-in for the banner library, on the real ViewPager. */
public class Banner extends ViewPager {

    private PagerAdapter pages;
    private int firstPage;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void y(List<T> items, com.ms.banner.c.a<T> creator) {
        pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = creator.a(getContext(), position, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    public void w(int limit) {
        setOffscreenPageLimit(limit);
    }

    public void s(int page) {
        firstPage = page;
    }

    public void B() {
        setAdapter(pages);
        setCurrentItem(firstPage);
    }
}
