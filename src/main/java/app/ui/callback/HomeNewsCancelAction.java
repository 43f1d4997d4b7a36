/*
 * Confirm action that removes the current news item from the user's collection. It deletes the
 * stored record by its cimid, sets shareEnabled to false and fontSize to -1 on the view model,
 * shows a success dialog that cannot be cancelled, and posts a ResultEntry with code 2 on the
 * default EventBus.
 */
package app.ui.callback;

import app.data.ResultEntry;
import app.db.DatabaseProvider;
import app.db.dao.UserCollectDao;
import app.db.dao.UserCollectDaoImpl;
import app.dialog2.MaterialHintDialog;
import app.widget.dialog.OnConfirmListener;
import org.greenrobot.eventbus.EventBus;

import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

public class HomeNewsCancelAction extends OnConfirmListener {
    public final HomeNewsDetailsActivity activity;

    public HomeNewsCancelAction(HomeNewsDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The provider must return a UserCollectDaoImpl, because the next line casts to it. The
        // delete is keyed only by the cimid of the details being shown.
        UserCollectDao dao = DatabaseProvider.provideUserCollectDao(activity.activity);
        ((UserCollectDaoImpl) dao).deleteByCimid(activity.newsDetails.getCimid());
        ((HomeNewsDetailsViewModel) activity.viewModel).shareEnabled.set(false);
        ((HomeNewsDetailsViewModel) activity.viewModel).fontSize.set(-1);
        MaterialHintDialog dialog = new MaterialHintDialog(activity.activity);
        dialog.setDialogCancelable(false);
        dialog.showTitleMessage(null, "取消成功！",
                new HomeNewsDefaultAction(activity));
        // 发送取消事件
        EventBus.getDefault().post(new ResultEntry(2, activity.newsDetails.getCimid(), null));
    }
}
