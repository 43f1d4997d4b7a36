/*
 * Bottom tab bar that swaps fragments in a container above it. addTab appends a tab view, and also
 * its fragment class name and a click handler, to two parallel lists. setCheckedIndex marks the
 * tab as selected, then showFragment shows that tab's fragment in one synchronous transaction: it
 * creates the fragment on first use and hides the others. fragmentManager must be set before any
 * fragment can appear. saveState and restoreState carry the checked index through a Bundle.
 */
package cn.melvirio.afui.widget.index;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar with a fragment container above it. Each tab has a title, an icon (a selector
 * drawable that follows the selected state) and the class name of the fragment it shows; checking
 * a tab shows its fragment, hides the others and tells the listener.
 */
public class IndexView extends LinearLayout {

    public interface OnIndexChangeListener {
        void onIndexChange(int index);
    }

    public static final String KEY_INDEX = "index_view_checked_index";

    public FrameLayout container;
    public LinearLayout tabLayout;
    /**
     * Set by the owner; while it is null, checking a tab changes the selection but shows no
     * fragment.
     */
    public FragmentManager fragmentManager;
    public int defaultIndex;
    public int pendingIndex;
    /**
     * -1 until a tab is checked, and saved as -1 if none ever is.
     */
    public int checkedIndex = -1;
    /**
     * Indexed like tabs: entry i is the fragment class name for tab i.
     */
    public final List<String> fragmentNames = new ArrayList<>();
    public final List<View> tabs = new ArrayList<>();
    public OnIndexChangeListener listener;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        // A generated id gives the fragment transactions a container to add into.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 gives the container all the space the tab bar leaves.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(String title, int iconRes, String fragmentName) {
        // The index is fixed when the tab is added and captured by its click handler. Nothing
        // removes tabs, so the index stays valid.
        final int index = tabs.size();
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        tab.addView(icon);
        TextView text = new TextView(context);
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        // An empty title hides the text, leaving an icon-only tab.
        text.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tab.addView(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedIndex(index);
            }
        });
        tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
        fragmentNames.add(fragmentName);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * An index outside the tabs does nothing.
     */
    public void setCheckedIndex(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            // setSelected on a tab also reaches its icon and text, so selector drawables follow
            // it.
            tabs.get(i).setSelected(i == index);
        }
        checkedIndex = index;
        // Checking the current index again still reruns the transaction and the listener.
        showFragment(index);
        if (listener != null) {
            listener.onIndexChange(index);
        }
    }

    public String fragmentTag(int index) {
        // For index 2 the tag is "index_2_" plus the class name. Fragments that the manager
        // restores keep these tags, so they are found again instead of being added twice.
        return "index_" + index + "_" + fragmentNames.get(index);
    }

    public void showFragment(int index) {
        // Committing after the state is saved would throw, so the call is skipped; the tab
        // selection has already changed by then.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentNames.size(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag(i));
            if (i == index) {
                if (fragment == null) {
                    // Created only on first show, through the manager's FragmentFactory, from the
                    // class name given to addTab.
                    fragment = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), fragmentNames.get(i));
                    transaction.add(container.getId(), fragment, fragmentTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow runs synchronously, so the next showFragment finds this fragment by its tag.
        transaction.commitNow();
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt(KEY_INDEX, checkedIndex);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_INDEX)) {
            // This only stores the index in pendingIndex; no tab is checked here.
            pendingIndex = savedInstanceState.getInt(KEY_INDEX);
        }
    }
}
