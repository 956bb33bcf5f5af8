package gallery.photovideo.vault.copper.SavePhoto;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Smart eye: takes a photo with the front camera after a wrong unlock and keeps it as a JPEG in
 * the app's SmartEye folder, named by the time it was taken.
 */
public class SmartEye {

    public static File folder(Context context) {
        return new File(context.getExternalFilesDir(null), "SmartEye");
    }

    /**
     * Uses the front camera, or camera 0 when there is none; with no camera at all it does nothing.
     */
    public static void takePhoto(final Context context) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            Camera camera = Camera.open(id);
            // A preview is needed before takePicture; nothing shows it, so a dummy texture will do.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    File dir = folder(context);
                    dir.mkdirs();
                    try {
                        FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"));
                        out.write(data);
                        out.close();
                    } catch (IOException e) {
                    }
                    camera.release();
                }
            });
        } catch (IOException | RuntimeException e) {
            // The camera may be missing or in use by another app; the photo is then skipped.
        }
    }
}
