/*
 * A click listener that holds one position from construction and posts it to the guide view
 * model's pageEvent on each click.
 */
package app.verifycode;

import android.view.View;

import com.zenraren.cms.hnsrst.viewmodel.GuideViewModel;

public final class GuideTabClickListener implements View.OnClickListener {

    public final GuideViewModel viewModel;

    public final int position;

    public GuideTabClickListener(GuideViewModel Instance, int position) {
        this.viewModel = Instance;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        viewModel.pageEvent.postValue(position);
    }
}
