/*
 * Opens CityListActivity from the office hall fragment so that a city can be picked; the result
 * returns to the fragment under request code 11.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.zenraren.cms.hnsrst.activity.CityListActivity;
import com.zenraren.cms.hnsrst.fragment.OfficeHallFragment;

/**
 * 服务大厅 - 选择城市
 */
public final class OfficeHallClickListener implements View.OnClickListener {

    public final OfficeHallFragment fragment;

    public OfficeHallClickListener(OfficeHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        OfficeHallFragment target = fragment;
        Intent intent = new Intent(target.getActivity(), CityListActivity.class);
        target.startActivityForResult(intent, 11);
    }

}
