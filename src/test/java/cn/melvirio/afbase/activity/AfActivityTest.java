/*
 * Starts FeedBackActivity under Robolectric with the app's static context holders pointed at the
 * test application. It checks the binding and view model the activity sets up. It follows a posted
 * view-model event through to the image-picker dialog. It also checks that an empty permission
 * result starts nothing.
 */
package cn.melvirio.afbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseApplication;
import app.core.AppContext;

import com.zenraren.cms.hnsrst.activity.FeedBackActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackBinding;
import com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An AfActivity of the app (the feedback screen) starts with its layout bound to the view model it
 * creates, and an event its view model posts reaches the handler its AfObserver names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AfActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // All three static holders are set before any activity is built, so nothing read during
        // creation finds them empty.
        BaseApplication.application = app;
        BaseApplication.appContext = app;
        AppContext.context = app;
    }

    @Test
    public void screenStartsBoundAndItsViewModelEventReachesItsHandler() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        // The view model the activity created is the same object the layout binding holds, so
        // bindings and code work on one instance.
        assertTrue(activity.viewModel instanceof FeedBackViewModel);
        assertSame(activity.viewModel, ((ActivityFeedBackBinding) activity.binding).mViewModel);

        // The add-image tap posts submitEvent; the screen's handler (AfObserver id 1) opens the
        // image picker of AfImageActivity.
        ((FeedBackViewModel) activity.viewModel).submitEvent.postValue(null);
        // postValue only queues the value for the main thread; idling delivers it to the observer.
        shadowOf(Looper.getMainLooper()).idle();

        // The picker is an AlertDialog, identified here by the text of its first list entry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("从相册选择", ((AlertDialog) dialog).getListView().getAdapter().getItem(0));
    }

    @Test
    public void anInterruptedCameraPromptOpensNoCamera() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // openCamera first asks for the camera permission; Robolectric records that request as a
        // started activity with the request-permissions action.
        activity.imagePicker.openCamera();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // the system hands back empty arrays when the prompt is dismissed or interrupted
        activity.onRequestPermissionsResult(AfActivity.PERMISSION_REQUEST_CODE, new String[0], new int[0]);

        // Empty arrays carry no grant, so nothing further is started; the permission intent was
        // already taken off the queue by the earlier getNextStartedActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
