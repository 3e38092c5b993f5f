/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity). Plain: no cropping UI. On
 * start it copies the source picture to the destination Uri unchanged and finishes with RESULT_OK
 * and the destination (UCrop.getOutput); if either Uri is missing or the copy fails it finishes
 * with UCrop.RESULT_ERROR and the error (UCrop.getError).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IOException("Both input and output Uri must be specified");
            }
            copy(input, output);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void copy(Uri input, Uri output) throws IOException {
        try (InputStream in = open(input);
             OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                     ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (in == null || out == null) {
                throw new IOException("Cannot open " + (in == null ? input : output));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private InputStream open(Uri uri) throws IOException {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }
}
