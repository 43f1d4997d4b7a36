/*
 * A click listener bound to one fixed position: every click on its view posts that same position
 * to the guide view model's pageEvent.
 */
package app.verifycode;

import android.view.View;

import com.zenraren.cms.hnsrst.viewmodel.GuideViewModel;

public final class GuideClickListener implements View.OnClickListener {

    public final GuideViewModel viewModel;

    public final int position;

    public GuideClickListener(GuideViewModel Instance, int position) {
        this.viewModel = Instance;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        viewModel.pageEvent.postValue(position);
    }
}
