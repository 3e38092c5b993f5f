package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.welbedex.shinephone.activity.ShineApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

/** Taking, picking and cropping a picture; the crop comes back under UCrop.REQUEST_CROP. */
public class PhotoUtil {

    /** A new, empty picture file of the app's. */
    public static File getFile() throws IOException {
        File dir = new File(ShineApplication.context.getCacheDir(), "photos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return File.createTempFile("photo_", ".jpg", dir);
    }

    /** A content Uri of the app's file provider, which the camera app may write to. */
    public static Uri getImageUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The camera writes its picture to uri. */
    public static void takePicture(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The album; the picked picture is the result's data. */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Crops source into a square picture at dest. */
    public static void startCrop(Activity activity, Uri source, Uri dest) {
        UCrop.of(source, dest).withAspectRatio(1, 1).withMaxResultSize(480, 480).start(activity);
    }

    /** Crops a picked picture into a new file of the app's, whose Uri it returns. */
    public static Uri startCropImageAct(Activity activity, Uri source) throws IOException {
        Uri dest = Uri.fromFile(getFile());
        startCrop(activity, source, dest);
        return dest;
    }
}
