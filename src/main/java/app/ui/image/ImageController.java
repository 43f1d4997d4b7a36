/*
 * Confirmation listener for the image screen that calls clear on the AppUtil singleton when
 * confirmed. The constructor keeps no reference to the activity passed in.
 */
package app.ui.image;

import app.widget.dialog.OnConfirmListener;
import app.util.AppUtil;

import com.zenraren.cms.hnsrst.base.BaseImageActivity;

/**
 * 图片详情界面逻辑控制器
 *
 */
public class ImageController extends OnConfirmListener {
    public ImageController(BaseImageActivity activity) {
        super();
    }

    @Override
    public void onConfirm() {
        AppUtil.getInstance().clear();
    }
}
