package net.norlanex.mwc.mapping.visioglobemwc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.visioglobe.libVisioMove.VgIApplication;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The view the VisioMove map is drawn in. It owns the VisioMove application of the map, runs the
 * events queued for the map engine in order on the render thread (one for all map views, as the
 * map engine's work must not block the UI thread, which waits for some of it), and tells its
 * listeners when its surface is created, resized or destroyed. Rendering can be paused and resumed.
 */
public class VgMySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Told about the life of the map surface.
     */
    public interface VgMySurfaceViewListener {
        void onSurfaceCreated();

        void onSurfaceChanged(GL10 gl, int pWidth, int pHeight);

        void onSurfaceDestroyed();
    }

    private final VgIApplication mApplication = new VgIApplication();
    private final List<VgMySurfaceViewListener> mListeners = new ArrayList<>();
    private static Handler sRenderHandler;
    private final Handler mEventHandler = renderHandler();
    private boolean mRendering = true;

    public VgMySurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    private static synchronized Handler renderHandler() {
        if (sRenderHandler == null) {
            HandlerThread thread = new HandlerThread("VgMyRenderThread");
            thread.start();
            sRenderHandler = new Handler(thread.getLooper());
        }
        return sRenderHandler;
    }

    public VgIApplication getApplication() {
        return mApplication;
    }

    public void addSurfaceViewListener(VgMySurfaceViewListener pListener) {
        if (!mListeners.contains(pListener)) {
            mListeners.add(pListener);
        }
    }

    /**
     * Runs the event after the ones queued before it.
     */
    public void queueEvent(Runnable pEvent) {
        mEventHandler.post(pEvent);
    }

    public void pauseRendering() {
        mRendering = false;
    }

    public void resumeRendering() {
        mRendering = true;
        invalidate();
    }

    public void onPause() {
        pauseRendering();
    }

    public void onResume() {
        resumeRendering();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (VgMySurfaceViewListener listener : new ArrayList<>(mListeners)) {
            listener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (VgMySurfaceViewListener listener : new ArrayList<>(mListeners)) {
            listener.onSurfaceChanged(null, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (VgMySurfaceViewListener listener : new ArrayList<>(mListeners)) {
            listener.onSurfaceDestroyed();
        }
    }
}
