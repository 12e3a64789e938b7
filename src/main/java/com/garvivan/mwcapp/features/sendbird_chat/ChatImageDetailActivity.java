/*
 * Shows a local image file, passed by path in an intent extra, under a toolbar, and lets the user
 * share it. onCreate reads the path into imagePath, checks storage permission on older Android
 * versions and decodes the file into the image view. A missing extra or path, or a denied
 * permission, shows an error dialog and finishes with RESULT_CANCELED. The share menu item turns
 * imagePath into a FileProvider content URI and offers it through a chooser.
 */
package com.garvivan.mwcapp.features.sendbird_chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.BaseCompatActivity;

import java.io.File;

import app.core.Analytics;
import app.core.DialogFactory;
import app.core.StringResources;

public class ChatImageDetailActivity extends BaseCompatActivity {
    /**
     * Intent extra key under which callers put the path of the image file.
     */
    public static String imagePathKey = "image_detail_path";
    /**
     * Empty until onCreate reads the extra; the share action uses whatever value it holds.
     */
    public String imagePath = "";

    public final boolean hasStoragePermission() {
        // On API 29 and below, the image is shown only if WRITE_EXTERNAL_STORAGE is granted.
        // Above that level no check is made.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return permissionCheck == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned both on back and from the home button.
        setResult(RESULT_OK, new Intent());
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // Each failure path shows the cannot-load dialog and sets RESULT_CANCELED.
        if (getIntent().getExtras() == null) {
            supportFinishAfterTransition();
            DialogFactory.create(this, StringResources.getString("common.error.image.detail.cannot_load")).show();
            setResult(RESULT_CANCELED, new Intent());
            supportFinishAfterTransition();
            return;
        }
        String stringExtra = getIntent().getExtras().getString(imagePathKey);
        this.imagePath = stringExtra;
        if (stringExtra == null) {
            supportFinishAfterTransition();
            DialogFactory.create(this, StringResources.getString("common.error.image.detail.cannot_load")).show();
            setResult(RESULT_CANCELED, new Intent());
            supportFinishAfterTransition();
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(StringResources.getString("common.image_detail.title"));
        ImageView imageView = (ImageView) findViewById(R.id.imageDetail);
        // The toolbar and title are set before this check, yet a denied permission still ends the
        // screen with the error dialog.
        if (!hasStoragePermission()) {
            supportFinishAfterTransition();
            DialogFactory.create(this, StringResources.getString("common.error.image.detail.cannot_load")).show();
            setResult(RESULT_CANCELED, new Intent());
            supportFinishAfterTransition();
            return;
        }
        File imgFile = new File(this.imagePath);
        // A missing file shows no dialog and leaves the image view empty; BitmapFactory returns
        // null for a file it cannot decode, which also leaves the view empty.
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("nwk_conv_img", getClass());
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes with RESULT_OK, share opens a chooser, and any other item goes to the
        // superclass.
        int ID = item.getItemId();
        if (ID != android.R.id.home) {
            if (ID != R.id.action_share) {
                return super.onOptionsItemSelected(item);
            }
            File mediaStorageDir = new File(this.imagePath);
            // The authority is the package name plus .fileprovider, and it must match the provider
            // declared for the app.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mediaStorageDir);
            Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type is always image/jpeg, whatever format the file actually has.
            shareImageIntent.setType("image/jpeg");
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
            shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareImageIntent, StringResources.getString("common.image_detail.share_image")));
            return true;
        }
        setResult(RESULT_OK, new Intent());
        supportFinishAfterTransition();
        return true;
    }
}
