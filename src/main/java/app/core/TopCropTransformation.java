/*
 * Glide-style transformation that scales the source to fill the output width and keeps its top
 * edge, cutting off what falls below the output height. The digest update gives every instance the
 * same cache key.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import app.core.Yv;
import app.core.bw;
import app.core.hO;
import app.core.pp1;

public final class TopCropTransformation extends bw {
    public static final TopCropTransformation INSTANCE = new TopCropTransformation();

    @Override
    public void b(MessageDigest messageDigest) {
        pp1.l(messageDigest, "messageDigest");
        byte[] bytes = "top_crop_transformation".getBytes(hO.b);
        pp1.k(bytes, "getBytes(...)");
        messageDigest.update(bytes);
    }

    @Override
    public Bitmap c(Yv bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        pp1.l(bitmapPool, "pool");
        pp1.l(toTransform, "toTransform");
        // A zero dimension would make the scale factor infinite, so such bitmaps are returned
        // untransformed.
        if (toTransform.getWidth() == 0 || toTransform.getHeight() == 0) {
            return toTransform;
        }
        // One factor for both axes keeps the aspect ratio; e.g. a 200x400 source into 100x100
        // scales by 0.5 to 100x200 and shows only its top 100 rows.
        float fWidth = (float) outWidth / toTransform.getWidth();
        Bitmap bitmapCreate = bitmapPool.d(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        pp1.k(bitmapCreate, "get(...)");
        bitmapCreate.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmapCreate);
        Matrix matrix = new Matrix();
        matrix.setScale(fWidth, fWidth);
        // A zero offset anchors the image at the top-left, which is what makes this a top crop
        // rather than a centre crop.
        matrix.postTranslate(0.0f, 0.0f);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, smoothing edges when the shader is scaled.
        Paint paint = new Paint(1);
        // CLAMP repeats edge pixels, so if the scaled image is shorter than the output its last
        // row is stretched downward instead of leaving the rest transparent.
        BitmapShader bitmapShader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        canvas.drawRect(0.0f, 0.0f, outWidth, outHeight, paint);
        return bitmapCreate;
    }
}
