/*
 * Each run is one tick of the resend countdown held in the view model. While countdownSeconds is
 * positive, it disables sending and shows the seconds left. At zero, it re-enables sending,
 * restores the resend label and shuts down countdownExecutor.
 */
package app.verifycode;

import com.zenraren.cms.hnsrst.viewmodel.VerifyCodeViewModel;

public final class CountdownTask implements Runnable {
    public final VerifyCodeViewModel viewModel;
    public CountdownTask(VerifyCodeViewModel viewModel) { this.viewModel = viewModel; }

    @Override public final void run() {
        VerifyCodeViewModel vm = viewModel;
        if(vm.countdownSeconds <= 0){
            vm.sendEnabled.set(true);
            vm.sendCodeText.set("重新发送");
            if(vm.countdownExecutor != null && !vm.countdownExecutor.isShutdown()){
                vm.countdownExecutor.shutdownNow();
                vm.countdownExecutor = null;
            }
        } else {
            vm.sendEnabled.set(false);
            // The post-decrement shows the value before the decrement: from 60 the label reads 60
            // and the field becomes 59, so the labels run 60 down to 1.
            int sec = vm.countdownSeconds--;
            vm.sendCodeText.set(sec + "秒后重发");
        }
    }
}
