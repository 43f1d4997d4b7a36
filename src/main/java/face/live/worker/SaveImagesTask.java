/*
 * Turns each captured frame of the face activity into a cropped JPEG file and appends its path to
 * the activity's pendingActions. CallbackTask later hands that list to the result listener. The
 * host must be a FaceDetector.
 */
package face.live.worker;

import android.content.Context;

import com.zenratix.facelive.face.FaceliveActivity.FaceDetector;
import com.zenratix.silentliveface.ImageProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

public class SaveImagesTask implements Callable {
    public final BackgroundHost host;

    public SaveImagesTask(BackgroundHost host) {
        this.host = host;
    }

    @Override
    public Object call() {
        FaceDetector detector = (FaceDetector) host;
        // The frame count is read once before the loop, so frames added during saving are not
        // processed.
        for (int i = 0, l = detector.activity.capturedFrames.size();
            i < l;
            i++) {
            int width = detector.activity.frameSize.width;
            int height = detector.activity.frameSize.height;
            byte[] data = detector.activity.capturedFrames.get(i);
            // The output buffer holds four bytes per pixel, so 640x480 gives 1,228,800 bytes. Only
            // the retSize bytes reported by the compressor are written out.
            byte[] jpegData = new byte[width * height * 4];
            int retSize = ImageProcess.CompressYuv2JpegWithCrop(
                    data,
                    detector.activity.faceFeatures,
                    jpegData,
                    0x64,
                    width,
                    height,
                    detector.activity.alignMode,
                    width,
                    height);
            // Names come from the current millisecond. Two frames saved in the same millisecond
            // share one file, and its path is listed twice.
            String filePath = saveJpegData(detector.activity,
                    String.valueOf(new Date().getTime()) + ".jpg",
                    jpegData,
                    retSize);
            detector.activity.pendingActions.add(filePath);
        }
        return null;
    }

    private String saveJpegData(Context context, String fileName, byte[] jpegData, int dataSize) {
        String savedPath = null;
        try {
            // getExternalFilesDir returns null when external storage is unavailable. The resulting
            // exception is caught, and null is returned and added to the list.
            File filesDir = context.getExternalFilesDir("kankan_face");
            String imagePath = filesDir.getAbsolutePath() + "/" + fileName;
            File jpegFile = new File(imagePath);
            if (!jpegFile.exists()) {
                jpegFile.getParentFile().mkdirs();
                try {
                    jpegFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The path is taken before writing, so a failed write still returns it.
            savedPath = jpegFile.getAbsolutePath();
            FileOutputStream jpegWriter = new FileOutputStream(jpegFile);
            jpegWriter.write(jpegData, 0, dataSize);
            jpegWriter.flush();
            jpegWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savedPath;
    }
}
