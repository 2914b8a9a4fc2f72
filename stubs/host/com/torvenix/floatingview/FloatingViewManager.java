// Stand-in for the manager of the floating-view library that no registry
// serves: one magnet view put into the attached activity's content frame.
package com.torvenix.floatingview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvenix.sdk.utils.ResourceUtils;

import java.lang.ref.WeakReference;

public class FloatingViewManager {

    private static volatile FloatingViewManager instance;
    private FloatingMagnetView magnetView;
    private WeakReference<FrameLayout> container;
    private FloatingListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FloatingViewManager get() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    public static FloatingViewManager getInstance() {
        return get();
    }

    /** Creates the view if needed and puts it into the attached activity's content frame. */
    public FloatingViewManager add() {
        if (magnetView == null) {
            FrameLayout root = getContainer();
            if (root == null) {
                return this;
            }
            magnetView = new FloatingMagnetView(root.getContext().getApplicationContext());
            ImageView icon = new ImageView(root.getContext());
            icon.setImageResource(ResourceUtils.getDrawable("bm_logo"));
            magnetView.addView(icon);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            magnetView.setLayoutParams(params);
            magnetView.setMagnetViewListener(listener);
            addViewToContainer(root);
        }
        return this;
    }

    /** Takes the view off the screen on the main looper. */
    public FloatingViewManager remove() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (magnetView == null) {
                    return;
                }
                magnetView.removeFromParent();
                magnetView = null;
            }
        });
        return this;
    }

    public FloatingViewManager attach(Activity activity) {
        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null) {
            return this;
        }
        if (magnetView != null && magnetView.getParent() != root) {
            magnetView.removeFromParent();
            root.addView(magnetView);
        }
        container = new WeakReference<>(root);
        return this;
    }

    public FloatingViewManager detach(Activity activity) {
        FrameLayout root = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (magnetView != null && root != null && magnetView.getParent() == root) {
            root.removeView(magnetView);
        }
        if (getContainer() == root) {
            container = null;
        }
        return this;
    }

    public FloatingViewManager setListener(FloatingListener listener) {
        this.listener = listener;
        if (magnetView != null) {
            magnetView.setMagnetViewListener(listener);
        }
        return this;
    }

    /** Removes the view at once and forgets the listener and the container. */
    public void destroy() {
        if (magnetView != null) {
            magnetView.removeFromParent();
            magnetView.onRemove();
            magnetView = null;
        }
        listener = null;
        container = null;
    }

    private void addViewToContainer(FrameLayout root) {
        if (magnetView.getParent() == null) {
            root.addView(magnetView);
        }
    }

    private FrameLayout getContainer() {
        return container == null ? null : container.get();
    }
}
