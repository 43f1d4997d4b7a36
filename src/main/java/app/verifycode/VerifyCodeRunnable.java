package app.verifycode;

import app.cache.ThreadUtils;

import com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel;

/**
 * Each run submits a new CountdownTask through ThreadUtils rather than doing the work on the
 * calling thread.
 */
public final class VerifyCodeRunnable implements Runnable {

    public final VerifyCodeViewModel viewModel;

    public VerifyCodeRunnable(VerifyCodeViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void run() {
        ThreadUtils.execute(new CountdownTask(viewModel));
    }
}
