/*
 * Works out which screen the user is on from the live window and fragment hierarchy, keeps it in
 * the static currentScreen, and pushes a ScreenStreamEvent when it changes. collectScreens fills
 * the caller's list with root windows and runs detectPopups to spot dialogs and popup menus. When
 * a dialog closes it restores the screen behind it. Otherwise it tries an open drawer, the
 * navigation destination, a pager page and a visible fragment, in that order. reportManualScreen
 * lets the app set a screen by title, and all state is static and shared by every caller.
 */
package app.monitor;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.helpers.Helpers;
import b4.FragmentTracker;
import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.streaming.events.ScreenStreamEvent;
import userx.UiHelper;

/*
 * Our device screen observing component.
 * Tracks the screen currently shown and publishes screen updates:
 * * drawer layout opened
 * * fragment changed (including navigation destinations and view pager pages)
 * * modal dialog opened
 * * popup menu opened
 * * manual screen reported
 */
public final class DeviceScreenObserver {
    /**
     * Wall-clock time at which a popup window was first seen; null while fewer than two windows
     * are shown.
     */
    public static AtomicLong popupOpenedAt = null;
    /**
     * Simple class names whose screens are never reported, checked through isIgnoredClass.
     */
    public static final Set<String> ignoredClasses = Collections.synchronizedSet(new HashSet<>());
    /**
     * Last ignored name that was logged, so an ignored class is logged again only after a
     * different one was seen.
     */
    public static String lastIgnoredName = null;
    /**
     * Gates popup and dialog detection; while it is false, isModalActive returns false.
     */
    public static final AtomicBoolean observing = new AtomicBoolean(false);
    /**
     * Gates drawer and fragment detection. Manual reports and popup detection do not check it.
     */
    public static final AtomicBoolean autoDetectEnabled = new AtomicBoolean(true);
    public static String lastManualTitle = null;
    /**
     * Screen last set. A dialog or menu screen carries the screen behind it as backgroundScreen.
     */
    public static DeviceScreenHolder currentScreen;
    public static ScreenState pendingScreen = null;

    /**
     * Adds nothing to the list when recording is not allowed. The drawer, navigation, pager and
     * fragment checks run only while no modal or menu is current, and each path sets at most one
     * screen per call.
     */
    public static void collectScreens(Activity root, ArrayList<ViewInfo> screens) {
        if (!UserXSdk.isSessionRecordingAllowed()) {
            return;
        }
        List<ViewInfo> views = UiHelper.getRootWindows(root);
        screens.addAll(views);
        // Read before detectPopups so a dialog that closes during this call shows up as true
        // before and false after. previous is read early for the same reason, since detectPopups
        // may replace currentScreen.
        final boolean hasModals = isModalActive();
        DeviceScreenHolder previous = currentScreen == null ? null : currentScreen.backgroundScreen;
        if (observing.get()) {
            try {
                detectPopups(screens);
            } catch (Exception ex) { }
        }
        boolean active = isModalActive();
        // When only one window remains, detectPopups restores the background screen without
        // publishing; this branch publishes a fresh copy of it with a new tick. Example: an
        // AlertDialog over HomeFragment closes, the modal flag goes from true to false, and
        // HomeFragment is published again.
        if (hasModals && !active && previous != null) {
            DeviceScreenHolder reverted = new DeviceScreenHolder(
                    previous.identifier,
                    previous.title,
                    previous.className,
                    previous.type,
                    SystemClock.elapsedRealtime());
            currentScreen = reverted;
            publishScreen(reverted);
            return;
        }
        // While a dialog or menu is current, the screen behind it is not re-detected.
        if (active) {
            return;
        }

        if (autoDetectEnabled.get()) {
            if (!views.isEmpty()) {
                // check for drawer layout
                Class dl = ReflectionUtils.forName("androidx.drawerlayout.widget.DrawerLayout");
                if (dl != null) {
                    // Only the first root window is searched for the drawer.
                    View dv = UiHelper.findView(views.get(0).view, dl);
                    if (dv != null) {
                        Object res = ReflectionUtils.invokeMethod(dv, "hasVisibleDrawer");
                        if (res != null && (Boolean) res) {
                            String dln = dl.getSimpleName();
                            int dvi = dv.getId();
                            // The identifier joins the class simple name and the view id, so view
                            // id 42 gives DrawerLayout_42. An unchanged identifier returns without
                            // publishing.
                            String screenId = new StringBuilder(dln).append('_').append(dvi).toString();
                            DeviceScreenHolder screen;
                            if (currentScreen == null) {
                                screen = new DeviceScreenHolder(screenId, null, dln, DeviceScreenType.DRAWER_LAYOUT, SystemClock.elapsedRealtime());
                            } else {
                                if (currentScreen.identifier.equals(screenId)) {
                                    return;
                                }
                                screen = new DeviceScreenHolder(screenId, null, dln, DeviceScreenType.DRAWER_LAYOUT, SystemClock.elapsedRealtime());
                                screen.replaceWithPrevious = isSameScreen(currentScreen, screen);
                            }
                            currentScreen = screen;
                            publishScreen(screen);
                            return;
                        }
                    }
                }
            }
        }

        if (autoDetectEnabled.get() && FragmentTracker.rootFragment != null) {
            Object itemZero = null;
            Object it = FragmentTracker.rootFragment;
            // Only the first fragment is inspected for a navigation controller.
            Object fl = ReflectionUtils.invokeMethod(it, "getFragments"); // public
            List<Object> fragments = fl instanceof List ? (List<Object>) fl : null;
            if (fragments != null && !fragments.isEmpty()) {
                Object item = Helpers.getItemAt(fragments, 0);
                Object navController = ReflectionUtils.getFieldValue(item, "mNavController");
                if (navController != null) {
                    Object currentDestination = ReflectionUtils.invokeMethod(navController, "getCurrentDestination");
                    if (currentDestination != null) {
                        Object con = ReflectionUtils.getFieldValue(currentDestination, "mClassName");
                        if (con != null) {
                            String method = (String) con;
                            // Keeps the part after the last dot, so a.b.HomeFragment becomes
                            // HomeFragment.
                            if (method.contains(".")) {
                                int index = method.lastIndexOf('.');
                                method = method.substring(index + 1);
                            }
                            // An ignored destination falls through to the pager and
                            // visible-fragment checks below.
                            if (!isIgnoredClass(method)) {
                                Object didx = ReflectionUtils.getFieldValue(currentDestination, "mId");
                                Object label = ReflectionUtils.getFieldValue(currentDestination, "mLabel");
                                // The destination id is appended with no separator: class
                                // HomeFragment with id 7 gives NavHostFragment_HomeFragment7, and
                                // a missing id adds nothing.
                                String identifier = new StringBuilder("NavHostFragment_").append(method).append(
                                        didx == null ? "" : ((Integer) didx).intValue()).toString();
                                String title = null;
                                if (label != null) {
                                    title = (String) label;
                                    itemZero = title;
                                }
                                updateScreen(new DeviceScreenHolder(identifier, title, method, DeviceScreenType.FRAGMENT, SystemClock.elapsedRealtime()));
                                return;
                            }
                        }
                    }
                }

                // we could not get any class names or identifiers
                Object viewPager = ReflectionUtils.getFieldValue(item, "mContainer");
                Integer orderId;
                boolean found = true;
                // When the first fragment's mContainer has a non-null mCurItem, it is treated as a
                // pager, and the mItems entry whose position equals mCurItem supplies the
                // fragment. found stays true even if no entry matches, and then nothing is
                // published.
                if (viewPager != null && (orderId = (Integer) ReflectionUtils.getFieldValue(viewPager, "mCurItem")) != null) {
                    int gz = orderId;
                    Object fo = ReflectionUtils.getFieldValue(viewPager, "mItems");
                    List<Object> fi = fo != null && fo instanceof List ? (List<Object>) fo : null;
                    if (fi != null) {
                        for (Object i : fi) {
                            Object n = ReflectionUtils.getFieldValue(i, "position");
                            if (n != null && gz == (Integer) n) {
                                Object fragment = ReflectionUtils.getFieldValue(i, "object");
                                if (fragment != null) {
                                    itemZero = fragment;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // Without a pager the first fragment is the default, replaced by the first
                    // fragment whose isVisible returns true.
                    itemZero = item;
                    found = false;
                }
                if (!found && fragments.size() > 0) {
                    for (Object f : fragments) {
                        Object vl = ReflectionUtils.invokeMethod(f, "isVisible"); // public
                        if (vl != null && (Boolean) vl) {
                            itemZero = f;
                            break;
                        }
                    }
                }
                // The fragment's toString becomes the identifier and its simple class name becomes
                // the class name; no title is set.
                if (itemZero != null && !isIgnoredClass(itemZero.getClass().getSimpleName())) {
                    String title = itemZero.toString();
                    updateScreen(new DeviceScreenHolder(title, null, itemZero.getClass().getSimpleName(), DeviceScreenType.FRAGMENT, SystemClock.elapsedRealtime()));
                }
            }
        }
    }

    /**
     * Publishes only when the identifier differs from the current one, so repeated detection of
     * the same screen sends one event.
     */
    public static void updateScreen(DeviceScreenHolder screen) {
        String previous = currentScreen == null ? null: currentScreen.identifier;
        if (!screen.identifier.equals(previous)) {
            screen.replaceWithPrevious = isSameScreen(currentScreen, screen);
            currentScreen = screen;
            publishScreen(screen);
        }
    }

    /**
     * Returns false when there is no previous screen. Class names are compared through isSameName
     * in every case but one. When a manual screen replaces an automatic one within 500 ms, only
     * the dialog category is compared. Example: an automatic FRAGMENT at tick 1000 followed by a
     * manual ACTIVITY at 1300 counts as the same screen whatever their names.
     */
    public static boolean isSameScreen(DeviceScreenHolder oldScreen, DeviceScreenHolder newScreen) {
        if (oldScreen == null) {
            return false;
        }
        boolean oldMan = oldScreen.manual;
        boolean newMan = newScreen.manual;
        if (oldMan && !newMan || oldMan == newMan) {
            return AppVersions.isSameName(oldScreen.className, newScreen.className);
        }
        long delay = Math.abs(newScreen.systemTick - oldScreen.systemTick);
        if (delay > 500L) {
            return AppVersions.isSameName(oldScreen.className, newScreen.className);
        }
        // Drawer, menu and modal screens form one category.
        boolean oDialog = DeviceScreenType.DRAWER_LAYOUT == oldScreen.type || DeviceScreenType.MENU == oldScreen.type || DeviceScreenType.MODAL == oldScreen.type;
        boolean nDialog = DeviceScreenType.DRAWER_LAYOUT == newScreen.type || DeviceScreenType.MENU == newScreen.type || DeviceScreenType.MODAL == newScreen.type;
        return oDialog == nDialog;
    }

    /**
     * Runs only with two or more windows. Windows whose bounds start at left or top 0 or less are
     * skipped. A non-popup window with a TextView in its decor becomes a MODAL titled by that
     * text. A PopupWindow becomes a MENU only when seen again more than 100 ms after it was first
     * noticed. With one window the background screen is restored without publishing.
     */
    public static void detectPopups(ArrayList<ViewInfo> screens) {
        if (screens.size() > 1) {
            String itemText = null;
            AtomicInteger buttons = null;
            DeviceScreenType touchType = null;
            for (ViewInfo view : screens) {
                Rect bounds = view.bounds;
                if (bounds.left <= 0 || bounds.top <= 0) {
                    continue;
                }
                View content = view.view;
                // The class name is matched case-insensitively against PopupWindow, and other
                // windows are reached through their reflected mWindow field.
                if (!content.getClass().getName().toLowerCase().contains("PopupWindow".toLowerCase())) {
                    Object window = ReflectionUtils.getFieldValue(content, "mWindow");
                    Window w = window == null ? null : (Window) window;
                    View decor = w == null ? null : w.getDecorView();
                    if (decor != null) {
                        View instance = UiHelper.findView(decor, TextView.class);
                        if (instance != null) {
                            touchType = DeviceScreenType.MODAL;
                            itemText = ((TextView) instance).getText().toString();
                            buttons = new AtomicInteger(0);
                            // The value accumulated over the decor view becomes the identifier
                            // code.
                            UiHelper.accumulateTextHash(decor, buttons);
                            break;
                        }
                    }
                    continue;
                }
                long time = System.currentTimeMillis();
                // The first sighting only records the time, and a later call more than 100 ms on
                // reports the menu, so a popup gone before then is never reported.
                if (popupOpenedAt == null) {
                    popupOpenedAt = new AtomicLong(time);
                } else {
                    long el = time - popupOpenedAt.get();
                    if (el > 100) {
                        touchType = DeviceScreenType.MENU;
                        itemText = "PopupMenu";
                        buttons = new AtomicInteger(0);
                        UiHelper.accumulateTextHash(content, buttons);
                        break;
                    }
                }
                // only the first popup window is checked
                break;
            }
            // A code of zero reports nothing. If no window matched, itemText stays null and
            // nothing is reported either.
            if (buttons != null && buttons.get() == 0) {
                return;
            }
            if (itemText != null) {
                String prefix = (DeviceScreenType.MODAL == touchType) ? "AlertDialog" : "Popup";
                int code = buttons.get();
                // A modal with code 12345 gives AlertDialog_12345; the same id again returns
                // without publishing.
                String screenId = prefix + '_' + code;
                DeviceScreenHolder screen;
                if (currentScreen == null) {
                    screen = new DeviceScreenHolder(screenId, itemText, screenId, touchType, SystemClock.elapsedRealtime());
                } else {
                    if (currentScreen.identifier.equals(screenId)) {
                        return;
                    }
                    // Stacked dialogs keep pointing at the original screen behind them, not at the
                    // dialog underneath.
                    DeviceScreenHolder background = currentScreen.backgroundScreen;
                    if (background == null) {
                        background = currentScreen;
                    }
                    screen = new DeviceScreenHolder(
                            screenId,
                            itemText,
                            screenId,
                            touchType,
                            background,
                            SystemClock.elapsedRealtime());
                    screen.replaceWithPrevious = isSameScreen(currentScreen, screen);
                }
                currentScreen = screen;
                publishScreen(screen);
            }
        } else {
            // Clearing the time makes a popup seen later start its 100 ms wait again.
            popupOpenedAt = null;
            // close recently opened dialog
            if (currentScreen != null && currentScreen.backgroundScreen != null) {
                // Replaced without publishing, since collectScreens publishes the restored screen
                // when a modal was active. A missing type defaults to ACTIVITY.
                currentScreen = new DeviceScreenHolder(
                        currentScreen.backgroundScreen.identifier,
                        currentScreen.backgroundScreen.title,
                        currentScreen.backgroundScreen.className,
                        currentScreen.backgroundScreen.type == null ? DeviceScreenType.ACTIVITY : currentScreen.backgroundScreen.type,
                        SystemClock.elapsedRealtime()
                );
            }
        }
    }

    /**
     * Logs the screen and pushes a ScreenStreamEvent carrying its class name, title, type and
     * manual flag.
     */
    public static void publishScreen(DeviceScreenHolder screen) {
        boolean man = screen.manual;
        String fname = screen.className;
        String believe = "screen changed: " + screen.toString();
        UserXLog.logDebugInfo("DeviceScreenObserverService", believe);

        String streamId = EventBus.currentStreamName;
        EventBus.pushEvent(new ScreenStreamEvent(fname, screen.title, screen.type, man));
    }

    /**
     * Logs only when the ignored name differs from the last one logged, then returns true for
     * every ignored name.
     */
    public static boolean isIgnoredClass(String className) {
        if (ignoredClasses.contains(className)) {
            if (!AppVersions.isSameName(lastIgnoredName, className)) {
                lastIgnoredName = className;
                UserXLog.logDebugInfo("DeviceScreenObserverService", "Ignore screen with class: " + className);
            }
            return true;
        }
        return false;
    }

    /**
     * Null or empty titles are ignored. The title serves as identifier, title and class name, and
     * the type and background screen are inherited from the current screen, defaulting to
     * ACTIVITY. Unlike updateScreen, it publishes even when the title matches the current
     * identifier.
     */
    public static void reportManualScreen(String screenTitle) {
        if (!UserXSdk.isSessionRecordingAllowed()) {
            return;
        }
        if (screenTitle == null || screenTitle.isEmpty()) {
            UserXLog.logDebugInfo("DeviceScreenObserverService", "ignore manual screen, title is empty");
            return;
        }
        DeviceScreenHolder screen;
        if (currentScreen == null) {
            screen = new DeviceScreenHolder(screenTitle, screenTitle, screenTitle, DeviceScreenType.ACTIVITY, SystemClock.elapsedRealtime());
        } else {
            screen = new DeviceScreenHolder(screenTitle, screenTitle, screenTitle, currentScreen.type, currentScreen.backgroundScreen, SystemClock.elapsedRealtime());
        }
        screen.manual = true;
        screen.replaceWithPrevious = isSameScreen(currentScreen, screen);
        currentScreen = screen;
        publishScreen(screen);
    }

    /**
     * Drawer screens do not count as modal.
     */
    public static boolean isModalActive() {
        if (!DeviceScreenObserver.observing.get()) {
            return false;
        }
        if (DeviceScreenObserver.currentScreen == null) {
            return false;
        }
        return DeviceScreenType.MODAL == DeviceScreenObserver.currentScreen.type ||
                DeviceScreenType.MENU == DeviceScreenObserver.currentScreen.type;
    }
}
