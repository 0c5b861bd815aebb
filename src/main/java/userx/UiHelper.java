package userx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import pro.userx.Bounds;
import pro.userx.server.model.request.DeviceScreenType;

import app.monitor.NativeViewInfo;
import app.monitor.UserXSdk;
import app.monitor.ActivityInfo2;
import app.monitor.ActivityTracker;
import app.monitor.DeviceScreenObserver;
import app.monitor.UserXLog;
import app.monitor.WindowSnapshot;
import app.monitor.ReflectionUtils;
import app.monitor.ViewInfo;

public final class UiHelper {

    public static final List<String> scrollViewClassNames = new ArrayList<String>() {{
        add("android.support.v7.widget.RecyclerView");
        add("android.widget.AdapterView");
        add("androidx.recyclerview.widget.RecyclerView");
    }};

    public static long getRootViewsHash(Activity activity) {
        if (activity == null || activity.getWindowManager() == null) {
            return 0;
        }

        WindowManager mWindowManager = activity.getWindowManager();
        Object mGlobal = ReflectionUtils.getFieldValue(mWindowManager, "mGlobal");
        @SuppressWarnings("unchecked")
        List<Object> mRoots = (List<Object>) ReflectionUtils.getFieldValue(mGlobal, "mRoots");

        Object[] rootsArray = mRoots.toArray();
        StringBuilder builder = new StringBuilder();
        for (Object root : rootsArray) {
            builder.append(root.hashCode());
        }
        return builder.toString().hashCode();
    }

    /*
     * helper functions for UI hierarchy inspection
	 */
    public static View findViewAt(View view, final int x, final int y) {
        if (!view.isShown()) {
            return null;
        }

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;

			/* On a DrawerLayout shown as drawer screen only the last child is searched */
            int startIndex = 0;
            if (view.getClass().getName().equals("androidx.drawerlayout.widget.DrawerLayout") && DeviceScreenObserver.currentScreen != null && DeviceScreenType.DRAWER_LAYOUT == DeviceScreenObserver.currentScreen.type) {
                startIndex = parent.getChildCount() - 1;
            }

			/* RelativeLayout children are searched in reverse order so the topmost child is found first */
            if (view instanceof RelativeLayout) {
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    if (!child.isShown()) continue;

                    Rect rect = new Rect();
                    child.getGlobalVisibleRect(rect);
                    if (rect.contains(x, y)) {
                        View foundView = findViewAt(child, x, y);
                        return (foundView != null && foundView.isShown()) ? foundView : child;
                    }
                }
            } else {
                for (int i = startIndex; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (!child.isShown()) continue;

                    Rect rect = new Rect();
                    child.getGlobalVisibleRect(rect);
                    if (rect.contains(x, y)) {
                        View foundView = findViewAt(child, x, y);
                        return (foundView != null && foundView.isShown()) ? foundView : child;
                    }
                }
            }
        } else {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (rect.contains(x, y)) {
                return view;
            }
        }
        return null;
    }

    public static View findViewByClass(View view, Class<? extends View> viewClass) {
        if (viewClass.isInstance(view)) {
            return view;
        }

        if (!(view instanceof ViewGroup)) {
            return null;
        }

        ViewGroup parent = (ViewGroup) view;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View foundView = findViewByClass(parent.getChildAt(i), viewClass);
            if (foundView != null) {
                return foundView;
            }
        }
        return null;
    }

    public static NativeViewInfo describeViewAt(View motionView, int x, int y, boolean scrolling) {
        try {
            if (motionView != null) {
                final Rect rect = new Rect(0, 0, 0, 0);
                return UiHelper.describeView(UiHelper.findViewAt(motionView, x - rect.left, y - rect.top), rect, scrolling);
            } else {

                List<ViewInfo> windows = getRootWindows(ActivityTracker.getCurrentActivity());

                // topmost window first
                for (int i = windows.size() - 1; i >= 0; i--) {
                    ViewInfo w = windows.get(i);
                    Rect rect = w.rect;
                    View foundView = UiHelper.findViewAt(w.view, x - rect.left, y - rect.top);
                    if (foundView != null) {
                        return UiHelper.describeView(foundView, rect, scrolling);
                    }
                }
                return NativeViewInfo.empty();
            }
        } catch (Exception t) {
            UserXLog.logExceptionError("ViewsUtils", t);
        }
        return NativeViewInfo.empty();
    }

    public static NativeViewInfo describeView(View view, Rect rect, boolean scrolling) {
        if (view == null) {
            return NativeViewInfo.empty();
        }

        try
        {
            NativeViewInfo nativeViewInfo;

            String className = view.getClass().getSimpleName();

            boolean isClickable = view.isClickable();
            boolean hasNoClickableParent = !isClickable;

            // path of all parents, used when nothing clickable was found
            StringBuilder insensitiveHierarchy = new StringBuilder();
            // path ending at the clickable view or its clickable parent
            StringBuilder sensitiveHierarchy = new StringBuilder();

            if (!hasNoClickableParent) {
                sensitiveHierarchy.append(className);
            }

            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);

            Bounds bounds = new Bounds(rect.left + rect2.left, rect.top + rect2.top, rect.left + rect2.right, rect.top + rect2.bottom);

            ViewGroup candidate;
            boolean inScrollView = false;
            ViewParent parent = view.getParent();

            View clickableFoundDescendant = null;
            boolean hasIgnoredDescendant = false;

            int indexInSensitiveParent = -1; // index of the view in its direct parent
            int indexInNearestParent = -1; // index of the clickable element in its parent

            boolean firstParent = true;
            while (true) {
                if (!(parent instanceof ViewGroup)) {
                    break;
                }

                candidate = (ViewGroup) parent;
                if (isIgnoredView(candidate)) {
                    hasIgnoredDescendant = true;
                }

                final String parentClass = parent.getClass().getName();
                final String simpleParentClass = parent.getClass().getSimpleName();

                insensitiveHierarchy.insert(0, simpleParentClass + (insensitiveHierarchy.length() == 0 ? "" : "."));

				/* also check if the view is inside a RecyclerView or AdapterView */
                if (UiHelper.scrollViewClassNames.contains(parentClass)) {
                    inScrollView = true;
                }

                if (firstParent) {
                    indexInSensitiveParent = candidate.indexOfChild(view);
                    if (!hasNoClickableParent) {
                        indexInNearestParent = indexInSensitiveParent;
                    }
                }

                if (candidate.isClickable()) {
                    clickableFoundDescendant = candidate;
                    isClickable = true;
                    hasNoClickableParent = false;
                }

                if (isClickable) {
                    sensitiveHierarchy.insert(0, simpleParentClass + (sensitiveHierarchy.length() == 0 ? "" : "."));

                    if (indexInNearestParent == -1) {
                        ViewParent grandParent = candidate.getParent();
                        if (grandParent instanceof ViewGroup) {
                            indexInNearestParent = (((ViewGroup) grandParent).indexOfChild(candidate));
                        }
                    }
                }
                firstParent = false;

                parent = candidate.getParent();
            }

            String vText = "";

            if (hasIgnoredDescendant || isIgnoredView(view) || isIgnoredView(clickableFoundDescendant) || scrolling) {
                // do nothing
            } else {
                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    // text of editable fields is never recorded
                    editText.getInputType();
                } else if (view instanceof TextView) {
                    TextView tView = (TextView) view;
                    CharSequence text = tView.getText();
                    vText = (text != null) ? text.toString() : "";
                }

				/* if view has no interesting text, maybe it has a helpful id that we can read */
                if (TextUtils.isEmpty(vText)) {
                    int viewId = view.getId();
                    if (viewId != View.NO_ID) {
                        vText = getResourceName(ActivityTracker.getCurrentActivity(), viewId);
                    } else if (clickableFoundDescendant != null) {
                        int clickableId = clickableFoundDescendant.getId();
                        if (clickableId != View.NO_ID) {
                            vText = getResourceName(ActivityTracker.getCurrentActivity(), clickableId);
                        }
                    }

                }
            }

            nativeViewInfo = new NativeViewInfo(hasNoClickableParent ? insensitiveHierarchy.toString() : sensitiveHierarchy.toString(), className, vText,
                    hasNoClickableParent, inScrollView, bounds, hasNoClickableParent ? indexInSensitiveParent : indexInNearestParent);

            return nativeViewInfo;
        }
        catch (Exception  e) {
            UserXLog.logExceptionError("ViewsUtils", e);
            return NativeViewInfo.empty();
        }
    }

    private static String getResourceName(Activity currentActivity, final int viewId)  {
        try {
            return currentActivity.getResources().getResourceEntryName(viewId);
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static void accumulateTextHash(View view, AtomicInteger hash) {
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) view;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                CharSequence text = ((TextView) child).getText();
                if (!TextUtils.isEmpty(text)) {
                    hash.addAndGet(text.toString().hashCode());
                }
            }

            UiHelper.accumulateTextHash(child, hash);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<ViewInfo> getRootWindows(Activity activity) {
        if (activity == null || activity.getWindowManager() == null)
            return Collections.emptyList();

        ActivityInfo2 activityInfo = ActivityTracker.lastActivityInfo;
        WindowSnapshot snapshot = null;
        if (activityInfo != null) {
            Activity trackedActivity = activityInfo.activity;
            if (trackedActivity != null) {
                snapshot = activityInfo.windowSnapshot;
                if (snapshot == null || snapshot.global == null || snapshot.roots == null || snapshot.params == null) {
                    Object mGlobal = ReflectionUtils.getFieldValue(trackedActivity.getWindowManager(), "mGlobal");
                    Object mRoots = ReflectionUtils.getFieldValue(mGlobal, "mRoots");
                    Object mParams = ReflectionUtils.getFieldValue(mGlobal, "mParams");

                    snapshot = new WindowSnapshot(mGlobal, mRoots, mParams);

                    ActivityTracker.lastActivityInfo.windowSnapshot = snapshot;
                }
            }
        }

        if (snapshot == null)
            return Collections.emptyList();

        Object[] roots = ((List<Object>) snapshot.roots).toArray();
        List<WindowManager.LayoutParams> paramsList = (List<WindowManager.LayoutParams>) snapshot.params;
        WindowManager.LayoutParams[] layoutParams = paramsList.toArray(new WindowManager.LayoutParams[paramsList.size()]);

        List<ViewInfo> viewInfos = new ArrayList<>();
        for (int i = 0; i < roots.length; i++) {
            Object dynamicRoot = roots[i];
            View dynamicView = (View) ReflectionUtils.getFieldValue(dynamicRoot, "mView");

            if (dynamicView == null) {
                UserXLog.logDebugError("ViewsUtils", "null View stored as root in Global window manager, skipping");
                continue;
            }

            if (!dynamicView.isShown()) {
                continue;
            }

            Object mAttachInfo = ReflectionUtils.getFieldValue(dynamicRoot, "mAttachInfo");
            Object wTop = ReflectionUtils.getFieldValue(mAttachInfo, "mWindowTop");
            int top = (wTop == null) ? dynamicView.getTop() : (Integer) wTop;
            Object wLeft = ReflectionUtils.getFieldValue(mAttachInfo, "mWindowLeft");
            int left = wLeft == null ? dynamicView.getLeft() : (Integer) wLeft;
            Rect mWinFrame = (Rect) ReflectionUtils.getFieldValue(dynamicRoot, "mWinFrame");

            int width = mWinFrame == null ? dynamicView.getWidth() : mWinFrame.width();
            int height = mWinFrame == null ? dynamicView.getHeight() : mWinFrame.height();

            Rect rect = new Rect(left, top, left + width, top + height);

			/* without a window offset, use the view's location on screen */
            if (wTop == null) {
                int[] loc = new int[2];
                dynamicView.getLocationOnScreen(loc);
                rect = new Rect(loc[0], loc[1], loc[0] + dynamicView.getWidth(), loc[1] + dynamicView.getHeight());
            }

            WindowManager.LayoutParams params = layoutParams[i];
            viewInfos.add(new ViewInfo(dynamicView, rect, params));
        }

        if (viewInfos.isEmpty()) {
            return Collections.emptyList();
        }

        int minTop = Integer.MAX_VALUE, minLeft = Integer.MAX_VALUE;
        for (ViewInfo viewInfo : viewInfos) {
            Rect rect = viewInfo.rect;
            if (rect.top < minTop) {
                minTop = rect.top;
            }
            if (rect.left < minLeft) {
                minLeft = rect.left;
            }
        }

		/* normalize rects to be relative to the top left corner of all windows */
        for (ViewInfo viewInfo : viewInfos) {
            viewInfo.rect.offset(-minLeft, -minTop);
        }

        /*
			Move a later base application window in front of an application window,
			so the application window stays above it
		 */
        if (viewInfos.size() > 1) {
            for (int i = 0; i < viewInfos.size() - 1; i++) {
                ViewInfo candidate = viewInfos.get(i);
                if (candidate.layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                    Context context = candidate.view.getContext();
                    /* Walk the parent chain of the view's Context looking for the Activity that owns it */
                    Activity viewActivity = null;
                    cycle:
                    while (context != null) {
                        if (context instanceof Activity) {
                            viewActivity = (Activity) context;
                            break cycle;
                        }
                        if (!(context instanceof ContextWrapper))
                            break;
                        if (context instanceof Application) {
                            break;
                        }

                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (viewActivity == null) {
                        return viewInfos;
                    }

                    for (int j = i + 1; j < viewInfos.size(); j++) {
                        ViewInfo dialog = viewInfos.get(j);
                        if (dialog.layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                            viewInfos.remove(dialog);
                            viewInfos.add(i, dialog);
                            break;
                        }
                    }
                }
            }
        }

        return viewInfos;
    }

    public static boolean isIgnoredView(final View view)
    {
        if (view == null) {
            return false;
        }

        for (WeakReference trackedView : UserXSdk.trackedViews) {
            if (trackedView.get() == view) {
                return true;
            }
        }

        return false;
    }

    // findViewByClass for a class known only at run time (a raw Class), and typed as the caller's class.
    public static View findViewOfType(View view, Class cls) { return findViewByClass(view, cls); }
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, Class<T> cls) { return (T) findViewByClass(view, cls); }
}
