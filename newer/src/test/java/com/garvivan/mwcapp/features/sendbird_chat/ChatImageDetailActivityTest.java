/*
 * Tests the full-screen chat image screen in both of its outcomes. Given a readable file path in
 * its imagePathKey extra, it shows that file as a bitmap. Given an intent without that extra, it
 * finishes with RESULT_CANCELED and shows an alert with the cannot-load message.
 */
package com.garvivan.mwcapp.features.sendbird_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.core.StringResources;

/**
 * A chat image opened full screen: the image of the path it is given shows; without a path
 * the screen closes, cancelled, with the cannot-load message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatImageDetailActivityTest {

    @Test
    public void aChatImageShowsAndWithoutOneTheScreenCloses() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A 4x4 PNG is written to the app's cache directory so the screen decodes a real file from
        // a plain path.
        File image = new File(app.getCacheDir(), "booth.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatImageDetailActivity shown = Robolectric.buildActivity(ChatImageDetailActivity.class,
                new Intent(app, ChatImageDetailActivity.class).putExtra(ChatImageDetailActivity.imagePathKey, image.getPath())).setup().get();
        // The cast to BitmapDrawable means any other kind of drawable fails the test with an
        // exception rather than an assertion message.
        assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imageDetail)).getDrawable()).getBitmap());

        // The unrelated "other" extra gives the intent a non-empty extras bundle that still lacks
        // the image path.
        ChatImageDetailActivity none = Robolectric.buildActivity(ChatImageDetailActivity.class,
                new Intent(app, ChatImageDetailActivity.class).putExtra("other", 1)).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        // The expected text is looked up by its string key, not written out. getLatestAlertDialog
        // returns the most recent dialog, which here is the one the second screen showed.
        assertEquals(StringResources.getString("common.error.image.detail.cannot_load"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
