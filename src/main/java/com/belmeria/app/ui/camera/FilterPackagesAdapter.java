package com.belmeria.app.ui.camera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.CameraActivity;

/**
 * One empty page per filter package of the active bundle, titled with the package name. The
 * camera view behind the pager shows the package; a page change only picks it.
 */
public class FilterPackagesAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(container.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CameraActivity.sFilterPackages[position].name;
    }

    @Override
    public int getCount() {
        return CameraActivity.sFilterPackages.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
