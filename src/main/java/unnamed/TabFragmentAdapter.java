package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * A pager adapter of fragment pages, one per tab. Each page shows this adapter's own fragment: one
 * that an earlier adapter left under the page's tag (pages rebuilt with new fragments) is removed.
 */
public abstract class TabFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter's tag for the page.
        Fragment old = fm.findFragmentByTag("android:switcher:" + container.getId() + ":" + position);
        if (old != null && old != getItem(position)) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return super.instantiateItem(container, position);
    }
}
